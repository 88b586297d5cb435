/*
 * Shows each row's sample text in the typeface loaded from one asset path and reports the tapped
 * index, which the caller maps back to its own font list.
 */
package com.bramerel.pipcamera_photoeditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.R;

/**
 * Shows a sample in each asset font; a tap reports the font's position.
 */
public class FontAdapter extends RowAdapter {
    private final Context context;
    private final String[] fontPaths;
    private OnFontClickListener listener;

    public interface OnFontClickListener {
        void onFontClick(int position);
    }

    public FontAdapter(Context context, String[] fontPaths) {
        super(R.layout.item_font, fontPaths.length);
        this.context = context;
        this.fontPaths = fontPaths;
    }

    public void setListener(OnFontClickListener listener) {
        this.listener = listener;
    }

    /**
     * The path is relative to the assets folder, and Typeface.createFromAsset throws when no such
     * asset exists, so every path must name a font file that is there.
     */
    @Override
    void bind(View row, int position) {
        ((TextView) row).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
    }

    @Override
    void onRowClick(int position) {
        listener.onFontClick(position);
    }
}
