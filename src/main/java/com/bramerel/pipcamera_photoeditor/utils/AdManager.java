/*
 * Reads and writes a few keys in the private preferences file ad_manager; each setter uses apply,
 * which updates the in-memory values at once and writes to disk in the background, so a getter
 * called right after sees the new value.
 */
package com.bramerel.pipcamera_photoeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences: the text font and the album and ad flags.
 */
public class AdManager {
    private final SharedPreferences preferences;

    public AdManager(Context context) {
        this.preferences = context.getSharedPreferences("ad_manager", Context.MODE_PRIVATE);
    }

    public void setTextFont(int font) {
        preferences.edit().putInt("text_font", font).apply();
    }

    /** The font the user picked; getTextFont returns it. */
    public void selectFont(int font) {
        setTextFont(font);
    }

    public int getTextFont() {
        // 0 until a font has been stored.
        return preferences.getInt("text_font", 0);
    }

    public void setAlbumChanged(boolean changed) {
        preferences.edit().putBoolean("album_changed", changed).apply();
    }

    public void setAdPending(boolean pending) {
        preferences.edit().putBoolean("ad_pending", pending).apply();
    }
}
