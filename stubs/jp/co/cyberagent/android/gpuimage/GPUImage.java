/*
 * Stand-in for GPUImage, which renders with OpenGL ES, which the host lacks: it holds the image
 * that GPUImageView shows and hands it back with no filter applied.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImage {
    Bitmap bitmap;

    public Bitmap getBitmapWithFilterApplied() {
        return bitmap;
    }
}
