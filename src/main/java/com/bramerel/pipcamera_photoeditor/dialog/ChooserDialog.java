/*
 * A full-screen, untitled dialog with three tap targets. Tapping the outer ll_main_dial layout,
 * the ll_cam layout or the ll_gal layout dismisses the dialog and passes 0, 1 or 2 to the listener
 * given to setListener. The click handlers read the listener field at tap time. A listener set at
 * any point before a tap is the one called, and with none set every tap is ignored.
 */
package com.bramerel.pipcamera_photoeditor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bramerel.pipcamera_photoeditor.R;

public class ChooserDialog extends DialogFragment {
    LinearLayout cameraLayout;
    LinearLayout galleryLayout;
    LinearLayout mainLayout;
    /**
     * Null until setListener runs. Each of the three click handlers checks it before doing
     * anything.
     */
    OnChooseListener listener;

    /**
     * The code is 0 for the outer layout, 1 for ll_cam and 2 for ll_gal. Receivers tell the taps
     * apart by this number alone.
     */
    public interface OnChooseListener {
        void onChoose(int code);
    }

    /**
     * The attached Bundle is empty. onCreate checks getArguments() but reads nothing from it.
     */
    public static ChooserDialog newInstance() {
        ChooserDialog dialog = new ChooserDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_dialog, viewGroup, false);
        // Sets the window's enter and exit animation style. requestFeature must run before the
        // dialog's content view is set, which is why both window tweaks are made here rather than
        // in onResume.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.LangDialog;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return root;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mainLayout = view.findViewById(R.id.ll_main_dial);
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If no listener is set, the tap does nothing at all, and dismiss() is not called
                // either.
                if (ChooserDialog.this.listener != null) {
                    // dismiss() runs first, so onChoose is called while the dialog is already on
                    // its way out.
                    ChooserDialog.this.dismiss();
                    ChooserDialog.this.listener.onChoose(0);
                }
            }
        });
        this.cameraLayout = view.findViewById(R.id.ll_cam);
        this.galleryLayout = view.findViewById(R.id.ll_gal);
        // setOnClickListener makes these views clickable. If they sit inside mainLayout, a tap on
        // them is handled here and does not also report 0.
        this.cameraLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ChooserDialog.this.listener != null) {
                    ChooserDialog.this.dismiss();
                    ChooserDialog.this.listener.onChoose(1);
                }
            }
        });
        this.galleryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ChooserDialog.this.listener != null) {
                    ChooserDialog.this.dismiss();
                    ChooserDialog.this.listener.onChoose(2);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Because the handlers read the field on each click, this can
     * be called before or after the view is created.
     */
    public void setListener(OnChooseListener onChooseListener) {
        this.listener = onChooseListener;
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * The window size is rewritten every time onResume() runs, before super.onResume() is called.
     */
    public void onResume() {
        // Stretch the dialog over the whole screen
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The edited attributes are written back with setAttributes so the MATCH_PARENT size takes
        // effect.
        getDialog().getWindow().setAttributes(attributes);
        super.onResume();
    }
}
