/*
 * Runs the photo editor screen. A photo is loaded into the GPU view, either from the "path" extra
 * or from a camera capture, then text and emoji stickers are layered on it and the result is saved
 * as a PNG. onButtonClick handles every editor button and hands off to the chooser, text and emoji
 * dialogs, the save task and the album. Camera capture depends on photoUri: openCamera fills it
 * before starting the capture with request code 103, and onActivityResult loads that same Uri.
 * SaveImageTask grabs the views on the UI thread, merges and writes the image in the background,
 * then reports back on the UI thread.
 */
package com.bramerel.pipcamera_photoeditor.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bramerel.pipcamera_photoeditor.R;
import com.bramerel.pipcamera_photoeditor.dialog.ChooserDialog;
import com.bramerel.pipcamera_photoeditor.dialog.EmojiDialog;
import com.bramerel.pipcamera_photoeditor.dialog.TextDialog;
import com.bramerel.pipcamera_photoeditor.progress.ProgressHud;
import com.bramerel.pipcamera_photoeditor.utils.AdManager;
import com.bramerel.pipcamera_photoeditor.utils.AppConfig;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.stickers.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class CameraActivity extends AppCompatActivity {
    /**
     * Set to this activity by setActivity in onCreate, and used as the Context for intents, the
     * content resolver and toasts.
     */
    Activity activity;
    File pipImageDir;
    private AlertDialog alertDialog;
    AdManager adManager;
    Uri photoUri;
    ProgressHud progressHud;
    GPUImageView gpuImageView;
    ImageView imageView;
    /**
     * When true, a successful save stays in the editor instead of jumping to the album.
     */
    boolean keepOpen;
    RewardedVideoAd rewardedAd;
    StickerView stickerView;
    RelativeLayout photoLayout;
    /** Puts the emoji that EmojiPageFragment broadcasts as "IMOGIES" on the sticker view. */
    private final BroadcastReceiver emojiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras pick a row ("main") and a column ("pos") in AppConfig.emojis, each
            // defaulting to 0. getString then resolves the string resource stored there; for
            // example main=2, pos=5 reads emojis[2][5]. An index outside the table throws.
            String emoji = getString(AppConfig.emojis[intent.getIntExtra("main", 0)][intent.getIntExtra("pos", 0)]);
            stickerView.addSticker(emoji, Typeface.DEFAULT, Color.WHITE);
        }
    };

    public CameraActivity() {
        // This is the same PIP_IMAGE folder that SaveImageTask writes to. It is built in the
        // constructor, so it exists before onCreate.
        this.pipImageDir =  new File(Environment.getExternalStorageDirectory(), "/PIP_IMAGE/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Must run before any code that reads activity or adManager.
        setActivity(this);
        // Creates the HUD that SaveImageTask shows and dismisses, so it has to exist before the
        // first save.
        initProgressHud();
        gpuImageView = findViewById(R.id.gpu_image);
        imageView = findViewById(R.id.iv_photo);
        stickerView = findViewById(R.id.sticker_view);
        photoLayout = findViewById(R.id.rl_photo);
        // GalleryActivity opens the editor on the picked image.
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            gpuImageView.setImage(Uri.fromFile(new File(path)));
        }
        // Registered here and unregistered in onDestroy, so emoji picks are only delivered while
        // this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(emojiReceiver, new IntentFilter("IMOGIES"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(emojiReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code openCamera uses, and photoUri already points at the file the
        // camera wrote. If the capture is cancelled, the current image stays.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            gpuImageView.setImage(photoUri);
        }
    }

    /** The editor's buttons, joined by android:onClick in the EditorButton style. */
    public void onButtonClick(View button) {
        switch (button.getId()) {
            case R.id.btn_photo:
                ChooserDialog chooser = ChooserDialog.newInstance();
                chooser.setListener(new ChooserDialog.OnChooseListener() {
                    public void onChoose(int code) {
                        // Code 1 takes a photo and code 2 opens the gallery; any other code does
                        // nothing.
                        if (code == 1) {
                            openCamera();
                        } else if (code == 2) {
                            openSection("pip");
                        }
                    }
                });
                chooser.show(getSupportFragmentManager(), "chooser");
                break;
            case R.id.btn_text:
                final TextDialog textDialog = TextDialog.newInstance("");
                textDialog.setListener(new TextDialog.OnTextSubmitListener() {
                    public void onSubmit(int font, String text, String color) {
                        // font indexes textDialog.fontPaths to load an asset typeface. color must
                        // be a string Color.parseColor accepts, such as "#FF0000", or it throws.
                        // textDialog is final so this listener can capture it.
                        stickerView.addSticker(text, Typeface.createFromAsset(getAssets(), textDialog.fontPaths[font]), Color.parseColor(color));
                    }
                });
                textDialog.show(getSupportFragmentManager(), "text");
                break;
            case R.id.btn_emoji:
                // No listener is set: the chosen emoji comes back through the "IMOGIES" broadcast
                // to emojiReceiver.
                EmojiDialog.newInstance("").show(getSupportFragmentManager(), "emoji");
                break;
            case R.id.btn_save:
                // A new task is created on each click, because an AsyncTask instance can only be
                // executed once.
                new SaveImageTask(stickerView, photoLayout, gpuImageView).execute();
                break;
            case R.id.btn_album:
                openSection("alb");
                break;
        }
    }

    /**
     * The height becomes the larger of minHeight and 55% of height, and the width follows from
     * ratio. For example, height 2000 with minHeight 1080 gives max(1080, 1100) = 1100; with ratio
     * 0.75 the width is 825.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int minHeight, int height, double ratio) {
        int targetHeight = (int)Math.max(minHeight, height * 0.55d);
        return Bitmap.createScaledBitmap(bitmap, (int)(targetHeight * ratio), targetHeight, true);
    }

    /**
     * Scales only when a dimension is below its limit; width is checked against compareHeight and
     * height against compareWidth, so with 1080 for both the order does not matter. For example,
     * 720x1280: 720 < 1080, so scaleBitmap gets max(1080, 704) = 1080 and width 1080 × 0.5625 =
     * 607. A bitmap at least 1080 on both sides comes back unchanged.
     */
    private Bitmap fitBitmap(Bitmap bitmap, int bmpWidth, int bmpHeight, double rateW, double rateH, int compareWidth, int compareHeight){
        if(bmpWidth < compareHeight || bmpHeight < compareWidth){
            return scaleBitmap(bitmap, compareWidth, bmpHeight, rateW);
        }else{
            return bitmap;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.adManager = new AdManager(activity);
    }

    public void openSection(String which) {
        // READ_EXTERNAL_STORAGE does not exist below Jelly Bean. Any other value of which still
        // plays the transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // "pip" passes which on to GalleryActivity, while "alb" opens AlbumActivity with no
            // extras.
            if (which.equals("pip")) {
                Intent intent = new Intent(activity, GalleryActivity.class);
                intent.putExtra("which", which);
                startActivity(intent);
            } else if (which.equals("alb")) {
                startActivity(new Intent(activity, AlbumActivity.class));
            }
            overridePendingTransition(R.anim.right_in, R.anim.hold);
            return;

        }
        // Asks for the permission with request code 101; the section is not opened on this call.
        requestPermission("android.permission.READ_EXTERNAL_STORAGE", getString(R.string.permission_read_storage_rationale), 101);
    }

    /**
     * When the system says a rationale should be shown, the request waits for the user to press OK
     * in the dialog. Cancel has a null listener, so it only closes the dialog.
     */
    protected void requestPermission(String permission, String rationale, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(CameraActivity.this, new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    protected void showDialog(String title, String message, android.content.DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveText, android.content.DialogInterface.OnClickListener onNegativeButtonClickListener, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // Kept in a field so onStop can dismiss a dialog that is still showing.
        alertDialog = builder.show();
    }

    /**
     * Adds a MediaStore row for a PNG at imagePath, stamped with the current time. The returned
     * Uri is discarded. SaveImageTask calls this from its background thread.
     */
    public void insertImageIntoGallery(String imagePath) {
        ContentValues values = new ContentValues();
        values.put("datetaken", System.currentTimeMillis());
        values.put("mime_type", "image/png");
        values.put(Media.DATA, imagePath);
        activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns null if the folder cannot be created or type is not MEDIA_TYPE_IMAGE. Names only have
     * second resolution, so two captures in the same second share a name.
     */
    public File createOutputFile(int type) {
        // Output goes to Pictures/<FOLDER_NAME>/CAM/. The file is named "IMG_" plus a
        // yyyyMMdd_HHmmss stamp in the default locale.
        File dir = new File(Environment.getExternalStoragePublicDirectory("Pictures"), AppConfig.FOLDER_NAME + "/CAM/");
        File output = null;
        if (dir.exists() || dir.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            if (type == FileColumns.MEDIA_TYPE_IMAGE) {
                output = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
            }
        }
        return output;
    }

    public Uri getOutputUri(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, "com.bramerel.pipcamera_photoeditor.provider", createOutputFile(type));
        }
        return Uri.fromFile(createOutputFile(type));
    }

    public void initProgressHud() {
        // The spinner dims the screen by half and cannot be cancelled, so the user cannot dismiss
        // it while a save is running.
        progressHud = ProgressHud.create(this).setStyle(ProgressHud.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        progressHud.setCancellable(false);
    }

    public boolean hasCameraPermissions() {
        // Both permissions are needed: the camera, and write access for the capture file in the
        // public Pictures folder.
        return ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public void openCamera() {
        if (hasCameraPermissions()) {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Stored in a field so onActivityResult loads the same Uri the camera app writes to
            // through the "output" extra.
            photoUri = getOutputUri(FileColumns.MEDIA_TYPE_IMAGE);
            cameraIntent.putExtra("output", photoUri);
            startActivityForResult(cameraIntent, 103);
            overridePendingTransition(R.anim.right_in, R.anim.hold);
            return;
        }
        // Requests both permissions together with code 103; the capture itself is not started on
        // this call.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 103);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Combines the captured view with the sticker overlay and writes it as a PNG under PIP_IMAGE.
     * It then registers the file with MediaStore and opens the album unless keepOpen is set. A
     * failed write leaves no file and keeps the editor open.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null if the write fails, which onPostExecute uses to show the failure toast.
         */
        File savedFile;
        FrameLayout layout;
        Bitmap stickerBitmap = null;
        Bitmap photoBitmap = null;
        /**
         * The constructor sets this to "pip", which selects the GPU snapshot branch in
         * onPreExecute.
         */
        String msg = "";
        StickerView sticker;
        RelativeLayout view;
        GPUImageView gpuImageView;

        public SaveImageTask(StickerView sticker, RelativeLayout view, GPUImageView gpuImageView) {
            this.sticker = sticker;
            this.view = view;
            this.gpuImageView = gpuImageView;
            this.msg = "pip";
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // photoBitmap is read in onPreExecute on the UI thread. It must be non-null before this
            // runs.
            Bitmap temp = photoBitmap;
            int bmpWidth = temp.getWidth();
            int bmpHeight = temp.getHeight();
            // Width over height; for example, 1080x1920 gives 0.5625.
            double rateW = (double) bmpWidth / bmpHeight;
            double rateH = (double) bmpHeight / bmpWidth;
            temp = fitBitmap(temp, bmpWidth, bmpHeight, rateW, rateH, 1080,1080);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (stickerBitmap != null) {
                // The sticker layer is scaled using the photo's dimensions and ratio, not its own.
                // It is therefore resized exactly when the photo is, to the same size.
                stickerBitmap = fitBitmap(stickerBitmap, bmpWidth, bmpHeight, rateW, rateH, 1080, 1080);
                // The canvas takes the photo's size. The sticker layer is drawn second at the
                // origin, so it lies on top.
                Bitmap merged = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(merged);
                canvas.drawBitmap(temp, new Matrix(), null);
                canvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, null);
                // PNG is lossless, so the quality value 100 has no effect.
                merged.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            } else {
                temp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            }
            try {
                File dir = new File(Environment.getExternalStorageDirectory() + "/PIP_IMAGE/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file name is the current time in milliseconds, which keeps saves distinct
                // unless two land in the same millisecond.
                savedFile = new File(dir, System.currentTimeMillis() + ".png");
                savedFile.setReadable(true);
                savedFile.setWritable(true);
                FileOutputStream fo = new FileOutputStream(savedFile);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
                // The file is registered only after the stream has been closed.
                insertImageIntoGallery(savedFile.getAbsolutePath());
            } catch (IOException e) {
                System.out.print("File Exception ...>>>... " + e.getMessage());
                // Removes any partly written file and clears savedFile so onPostExecute reports
                // the failure.
                savedFile.delete();
                savedFile = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            if (pipImageDir.isDirectory()) {
                pipImageDir.listFiles();
            }
            // Closes the HUD that onPreExecute showed, on both the success and the failure path.
            progressHud.dismiss();
            if (savedFile == null) {
                Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
            } else if (!keepOpen) {
                Intent intent = new Intent(activity, AlbumActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing back stack, so the album
                // becomes the root; finish() then closes the editor.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.hold, R.anim.right_out);
                adManager.setAlbumChanged(true);
                adManager.setAdPending(true);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressHud.show();
            if (msg.equals("pip")) {
                // Copies the filtered pixels into the plain ImageView and hides the GPU view. The
                // layout's drawing cache, taken below, then renders the photo through ordinary
                // view drawing.
                imageView.setImageBitmap(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
                gpuImageView.setVisibility(View.GONE);
            }
            // The drawing cache must be enabled before getDrawingCache; that call, and
            // sticker.createBitmap, run here because views are read on the UI thread.
            view.setDrawingCacheEnabled(true);
            view.setVisibility(View.VISIBLE);
            layout = findViewById(R.id.fl_saveLayout);
            stickerBitmap = sticker.createBitmap();
            photoBitmap = view.getDrawingCache();
        }
    }
}
