/*
 * Binds each entry of the text_colors string array to one row painted in that colour, and hands
 * the raw colour string to the listener on a tap; RowAdapter supplies the inflating, the fixed row
 * count and the click wiring.
 */
package com.bramerel.pipcamera_photoeditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bramerel.pipcamera_photoeditor.R;

/**
 * Shows a swatch of each text colour (#RRGGBB); a tap reports the colour string.
 */
public class ColorAdapter extends RowAdapter {
    private final String[] colors;
    private OnColorClickListener listener;

    public interface OnColorClickListener {
        void onColorClick(String color);
    }

    public ColorAdapter(Context context) {
        this(context.getResources().getStringArray(R.array.text_colors));
    }

    private ColorAdapter(String[] colors) {
        super(R.layout.item_color, colors.length);
        this.colors = colors;
    }

    public void setListener(OnColorClickListener listener) {
        this.listener = listener;
    }

    @Override
    void bind(View row, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so every
        // text_colors entry must be a form such as #RRGGBB.
        row.setBackgroundColor(Color.parseColor(colors[position]));
    }

    @Override
    void onRowClick(int position) {
        // The listener is called unguarded, so setListener must run before any row can be tapped.
        listener.onColorClick(colors[position]);
    }
}
