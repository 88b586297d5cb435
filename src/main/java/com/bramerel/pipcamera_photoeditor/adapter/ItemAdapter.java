package com.bramerel.pipcamera_photoeditor.adapter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.model.ItemData;

import java.util.List;

/**
 * Rows of pictures, each with a thumbnail and its title; a tap reports the item, where a listener
 * is set.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ItemData> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ItemData item);
    }

    public ItemAdapter(List<ItemData> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemData item = items.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        ((ImageView) holder.itemView.findViewById(R.id.iv_thumb)).setImageBitmap(BitmapFactory.decodeFile(item.getPath(), options));
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onItemClick(items.get(holder.getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
