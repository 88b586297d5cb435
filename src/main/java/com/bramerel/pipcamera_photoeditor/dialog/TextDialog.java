/*
 * A full-screen dialog for entering styled text. Typing updates a trimmed preview. A font pick
 * applies a typeface from assets to the preview and passes the index to helper.selectFont. A color
 * pick recolors both the input and the preview. Done, or a tap on the preview, submits
 * helper.getTextFont(), the trimmed text and the current color string to the listener, then
 * dismisses. helper and color are the state shared by these handlers, and helper must exist before
 * onCreateView runs.
 */
package com.bramerel.pipcamera_photoeditor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.adapter.ColorAdapter;
import com.bramerel.pipcamera_photoeditor.adapter.FontAdapter;
import com.bramerel.pipcamera_photoeditor.utils.AdManager;

public class TextDialog extends DialogFragment {
    ColorAdapter colorAdapter;
    RecyclerView colorList;
    private EditText inputField;
    FontAdapter fontAdapter;
    RecyclerView fontList;
    /**
     * Asset paths indexed by font-list position. The same array is given to FontAdapter, so its
     * positions match these 23 indexes. Only index 0 lies under the fonts/ folder.
     */
    public String[] fontPaths = new String[]{"fonts/Roboto-Regular.ttf", "a.ttf", "b.ttf", "c.ttf", "d.ttf", "e.TTF", "f.ttf", "g.TTF", "h.TTF", "i.ttf", "j.ttf", "k.ttf", "l.TTF", "m.TTF", "n.ttf", "o.otf", "p.ttf", "q.TTF", "r.otf", "s.ttf", "t.ttf", "u.ttf", "v.ttf"};
    AdManager helper;
    /**
     * Set through setListener. It must be set before the user can tap Done or the preview with
     * text entered, since both call it directly. The font handler skips its work while it is null.
     */
    OnTextSubmitListener listener;
    TextView doneView;
    TextView previewView;
    LinearLayout textLayout;
    /**
     * A color string parsed with Color.parseColor wherever it is used. It starts as white and is
     * replaced by each string ColorAdapter reports.
     */
    String color = "#FFFFFF";

    public interface OnTextSubmitListener {
        void onSubmit(int font, String text, String color);
    }

    /**
     * The passData value is stored, but onCreate reads nothing from the arguments.
     */
    public static TextDialog newInstance(String passData) {
        TextDialog dialog = new TextDialog();
        Bundle bundle = new Bundle();
        bundle.putString("passData", passData);
        dialog.setArguments(bundle);
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View root = layoutInflater.inflate(R.layout.add_text_dialog, viewGroup, false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AddressDialog;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.textLayout = root.findViewById(R.id.ll_text_dial);
        // helper is created in onCreate. If that has not run before this point, helper is null
        // and this line throws NullPointerException.
        this.helper.setTextFont(0);
        this.inputField = root.findViewById(R.id.edtText);
        // The input and the preview both start in the current color value.
        this.inputField.setTextColor(Color.parseColor(this.color));
        this.previewView = root.findViewById(R.id.tv_preview);
        this.previewView.setTextColor(Color.parseColor(this.color));
        this.doneView = root.findViewById(R.id.tv_done);
        this.inputField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // The preview shows the trimmed text: typing "  hi " shows "hi".
                TextDialog.this.previewView.setText(TextDialog.this.inputField.getText().toString().trim());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.fontList = root.findViewById(R.id.rec_list);
        // false means the layout is not reversed. colorList below uses the same settings.
        this.fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.colorList = root.findViewById(R.id.rec_colour);
        this.colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The click listener is set before the adapter is attached to fontList.
        this.fontAdapter = new FontAdapter(getContext(), this.fontPaths);
        this.fontAdapter.setListener(new FontAdapter.OnFontClickListener() {
            public void onFontClick(int position) {
                // This checks the raw text. Whitespace-only text passes this check but fails the
                // trimmed-length test below, so nothing happens and no toast is shown.
                if (TextDialog.this.inputField.getText().toString().equals("")) {
                    Toast.makeText(TextDialog.this.getContext(), "First Add Text", Toast.LENGTH_SHORT).show();
                } else if (TextDialog.this.inputField.getText().toString().trim().length() > 0 && TextDialog.this.listener != null) {
                    // The Done and preview handlers submit helper.getTextFont(), not this
                    // position, as the font value.
                    TextDialog.this.helper.selectFont(position);
                    // The typeface is loaded from assets on every click. If the file for
                    // fontPaths[position] is missing, createFromAsset throws.
                    TextDialog.this.previewView.setTypeface(Typeface.createFromAsset(TextDialog.this.getContext().getAssets(), TextDialog.this.fontPaths[position]));
                }
            }
        });
        this.fontList.setAdapter(this.fontAdapter);
        this.colorAdapter = new ColorAdapter(getContext());
        this.colorAdapter.setListener(new ColorAdapter.OnColorClickListener() {
            public void onColorClick(String color) {
                TextDialog.this.color = color;
                // There is no text check here, so a color can be picked before anything is typed.
                TextDialog.this.inputField.setTextColor(Color.parseColor(TextDialog.this.color));
                TextDialog.this.previewView.setTextColor(Color.parseColor(TextDialog.this.color));
            }
        });
        this.colorList.setAdapter(this.colorAdapter);
        this.doneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Submits only when the raw text is non-empty. Whitespace-only text is submitted
                // as an empty string after trim. dismiss() runs whether or not anything was
                // submitted.
                if (!TextDialog.this.inputField.getText().toString().equals("")) {
                    TextDialog.this.listener.onSubmit(TextDialog.this.helper.getTextFont(), TextDialog.this.inputField.getText().toString().trim(), TextDialog.this.color);
                }
                TextDialog.this.dismiss();
            }
        });
        this.previewView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same logic as Done, so tapping the preview also confirms and closes.
                if (!TextDialog.this.inputField.getText().toString().equals("")) {
                    TextDialog.this.listener.onSubmit(TextDialog.this.helper.getTextFont(), TextDialog.this.inputField.getText().toString().trim(), TextDialog.this.color);
                }
                TextDialog.this.dismiss();
            }
        });
        // Runs after all views are found, so every view in the inflated tree at this point gets
        // the touch listener.
        setupTouchToHide(root);
        // The keyboard is not shown automatically when the dialog window opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return root;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
        }
        // Must run before onCreateView, which calls helper.setTextFont(0).
        this.helper = new AdManager(getContext());
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public void setListener(OnTextSubmitListener onTextSubmitListener) {
        this.listener = onTextSubmitListener;
    }

    /**
     * Any view attached to the dialog window supplies a usable token. HIDE_NOT_ALWAYS leaves open
     * a keyboard that was shown with SHOW_FORCED.
     */
    protected void hideKeyboard(View view) {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // Hides the keyboard when any view outside an EditText is touched
    public void setupTouchToHide(final View view) {
        // EditText views are skipped so touching the input field does not close the keyboard.
        // ViewGroups themselves still get a listener.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    TextDialog.this.hideKeyboard(view);
                    // Returning false lets the touch carry on to the view's own click handling, so
                    // buttons and list items still respond.
                    return false;
                }
            });
        }
        // Only children present at call time are covered. Rows that a RecyclerView creates later
        // get no listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupTouchToHide(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onResume() {
        // Stretch the dialog over the whole screen
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Written back before super.onResume() so the full-screen size applies each time the
        // dialog resumes.
        getDialog().getWindow().setAttributes(attributes);
        super.onResume();
    }
}
