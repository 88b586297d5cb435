/*
 * Stand-in for GPUImage's view: GPUImage renders with OpenGL ES, which the host lacks, and a
 * renderer is not rebuilt. This view shows the image it is given, unfiltered.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends ImageView, unlike the library's GPUImageView, which is a FrameLayout; setImage here
 * decodes the Uri at once on the calling thread.
 */
public class GPUImageView extends ImageView {
    private final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            gpuImage.bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            gpuImage.bitmap = null;
        }
        setImageBitmap(gpuImage.bitmap);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }
}
