/*
 * Asks MediaStore for the file path and display name of every external image and shows them
 * through ItemAdapter with itself as listener; a tap starts CameraActivity with that file's path
 * in the path extra.
 */
package com.bramerel.pipcamera_photoeditor.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.adapter.ItemAdapter;
import com.bramerel.pipcamera_photoeditor.model.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images from MediaStore; a tap opens the editor on that image.
 */
public class GalleryActivity extends AppCompatActivity implements ItemAdapter.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<ItemData> items = new ArrayList<>();
        // No selection and no sort order, so every image comes back in the provider's default
        // order; the projection fixes column 0 as the path and column 1 as the name.
        Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[]{Media.DATA, Media.DISPLAY_NAME}, null, null, null);
        // query returns null when the provider can't be reached, and then the list stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ItemData item = new ItemData();
                item.setPath(cursor.getString(0));
                item.setTitle(cursor.getString(1));
                items.add(item);
            }
            cursor.close();
        }
        RecyclerView list = findViewById(R.id.rv_items);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ItemAdapter(items, this));
    }

    @Override
    public void onItemClick(ItemData item) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("path", item.getPath());
        startActivity(intent);
    }
}
