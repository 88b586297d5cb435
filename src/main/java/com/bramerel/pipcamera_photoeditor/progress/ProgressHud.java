/*
 * Wraps a Dialog whose only content is a ProgressBar; create builds it, and the setters return the
 * instance for chaining, except setCancellable, which returns nothing and so has to come last.
 */
package com.bramerel.pipcamera_photoeditor.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * A plain dialog with an indeterminate spinner over a dimmed screen.
 */
public class ProgressHud extends Dialog {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private ProgressHud(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public static ProgressHud create(Context context) {
        return new ProgressHud(context);
    }

    /** SPIN_INDETERMINATE, the only style, is the spinner the hud always shows. */
    public ProgressHud setStyle(Style style) {
        return this;
    }

    public ProgressHud setDimAmount(float dimAmount) {
        // The dim amount only takes effect with FLAG_DIM_BEHIND set; 0 leaves the screen as it is
        // and 1 darkens it fully.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(dimAmount);
        return this;
    }

    public void setCancellable(boolean cancellable) {
        setCancelable(cancellable);
    }
}
