/*
 * Fills one TextView row per string resource id and hands back only the tapped index, so the
 * listener has to look the emoji up in the same array it passed in.
 */
package com.bramerel.pipcamera_photoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.R;

/**
 * Shows each emoji string of a row; a tap reports the emoji's position.
 */
public class EmojiAdapter extends RowAdapter {
    private final int[] emojiIds;
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiClick(int position);
    }

    public EmojiAdapter(Context context, int[] emojiIds) {
        super(R.layout.item_emoji, emojiIds.length);
        this.emojiIds = emojiIds;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * setText(int) treats the value as a string resource id, so each entry must be an R.string id,
     * such as one row of AppConfig.emojis.
     */
    @Override
    void bind(View row, int position) {
        ((TextView) row).setText(emojiIds[position]);
    }

    @Override
    void onRowClick(int position) {
        listener.onEmojiClick(position);
    }
}
