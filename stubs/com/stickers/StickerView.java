/*
 * Stand-in for the sticker view library, which no registry serves: a View that draws the text
 * stickers added to it, one under another from the top, and renders them alone into a bitmap.
 * No gestures.
 */
package com.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<String> texts = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(String text, Typeface typeface, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(getResources().getDisplayMetrics().density * 32);
        paint.setTextAlign(Paint.Align.CENTER);
        texts.add(text);
        paints.add(paint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = 0;
        for (int i = 0; i < texts.size(); i++) {
            y += paints.get(i).getFontSpacing();
            canvas.drawText(texts.get(i), getWidth() / 2f, y, paints.get(i));
        }
    }

    /** The stickers on a transparent ground, of this view's size. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
