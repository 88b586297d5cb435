/*
 * Builds a list of the PNG files in the PIP_IMAGE folder at the external storage root, read once
 * in onCreate and ordered by modification time, and shows it through ItemAdapter with no listener,
 * so tapping a row does nothing.
 */
package com.bramerel.pipcamera_photoeditor.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.adapter.ItemAdapter;
import com.bramerel.pipcamera_photoeditor.model.ItemData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the PNGs that SaveImageTask wrote under PIP_IMAGE, newest first.
 */
public class AlbumActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        List<ItemData> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "/PIP_IMAGE/").listFiles();
        // listFiles returns null when the folder is missing or is not a directory, and then the
        // list stays empty.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File a, File b) {
                    // Comparing b to a sorts descending: with 0.png at 1000000 ms and 1.png at
                    // 2000000 ms, 1.png comes first; Long.compare avoids the overflow that
                    // subtracting the times could cause.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The check is case sensitive, so a.PNG is left out; files of other kinds are
                // sorted too, but skipped here.
                if (file.getName().endsWith(".png")) {
                    ItemData item = new ItemData();
                    item.setPath(file.getPath());
                    item.setTitle(file.getName());
                    items.add(item);
                }
            }
        }
        RecyclerView list = findViewById(R.id.rv_items);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ItemAdapter(items, null));
    }
}
