/*
 * Base for the app's single-layout lists: a subclass gives a layout id and a fixed row count,
 * fills each inflated row in bind and handles taps in onRowClick, while this class inflates rows,
 * sets a click listener on every bind and reports the count.
 */
package com.bramerel.pipcamera_photoeditor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list of rows of one layout; a tap on a row reports its position.
 */
abstract class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layout;
    private final int count;

    RowAdapter(int layout, int count) {
        this.layout = layout;
        this.count = count;
    }

    abstract void bind(View row, int position);

    abstract void onRowClick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot false gives the
        // row the parent's layout params without adding it to the parent, which RecyclerView does
        // itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read when the tap happens, so the row reports where it sits now
                // rather than where it was when bound.
                onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
