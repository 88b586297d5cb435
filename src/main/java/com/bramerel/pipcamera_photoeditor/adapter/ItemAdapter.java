/*
 * Binds ItemData entries to rows, decoding each file path into a downsampled thumbnail beside its
 * title; the listener may be null, and then taps do nothing, which AlbumActivity relies on.
 */
package com.bramerel.pipcamera_photoeditor.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.model.ItemData;

import java.util.List;

/**
 * Rows of pictures, each with a thumbnail and its title; a tap reports the item, where a listener
 * is set.
 */
public class ItemAdapter extends RowAdapter {
    private final List<ItemData> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ItemData item);
    }

    public ItemAdapter(List<ItemData> items, OnItemClickListener listener) {
        // The count is taken from items.size() here, so entries added to the list afterwards are
        // never shown.
        super(R.layout.item_data, items.size());
        this.items = items;
        this.listener = listener;
    }

    @Override
    void bind(View row, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 8 keeps every eighth pixel in each direction, so a 4000x3000 photo decodes
        // to 500x375 at about 1/64 of the memory; a path that can't be decoded gives a null bitmap
        // and an empty image.
        options.inSampleSize = 8;
        ((ImageView) row.findViewById(R.id.iv_thumb)).setImageBitmap(BitmapFactory.decodeFile(items.get(position).getPath(), options));
        ((TextView) row.findViewById(R.id.tv_title)).setText(items.get(position).getTitle());
    }

    @Override
    void onRowClick(int position) {
        if (listener != null) {
            listener.onItemClick(items.get(position));
        }
    }
}
