package com.bramerel.pipcamera_photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.R;

/**
 * Shows each emoji string of a row; a tap reports the emoji's position.
 */
public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int[] emojiIds;
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiClick(int i);
    }

    public EmojiAdapter(Context context, int[] emojiIds) {
        this.context = context;
        this.emojiIds = emojiIds;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(emojiIds[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onEmojiClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojiIds.length;
    }
}
