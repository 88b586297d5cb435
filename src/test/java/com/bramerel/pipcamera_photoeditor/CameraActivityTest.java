/*
 * Robolectric tests that drive the app the way a user would, starting from the activity the
 * launcher intent resolves to. Before each test, start points external storage at the parent of
 * the public Pictures folder and builds CameraActivity into fields that the tests share.
 * Interaction goes through tap, which clicks and then idles the main looper, so posted fragment
 * commits, dialog changes and local broadcasts have run before anything is asserted. Outcomes are
 * read from Robolectric shadows, files on disk and the ad_manager preferences; native graphics
 * mode gives bitmaps real pixels for inkedPixels to count.
 */
package com.bramerel.pipcamera_photoeditor;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bramerel.pipcamera_photoeditor.ui.AlbumActivity;
import com.bramerel.pipcamera_photoeditor.ui.CameraActivity;
import com.bramerel.pipcamera_photoeditor.ui.GalleryActivity;
import com.bramerel.pipcamera_photoeditor.utils.AdManager;
import com.bramerel.pipcamera_photoeditor.utils.AppConfig;
import com.stickers.StickerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** What the app does, each from CameraActivity as the launcher intent starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    private Intent launch;
    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    @Before
    public void start() {
        // With the storage root set to the parent of Pictures, paths built from either Environment
        // call share one root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("Pictures").getParentFile().toPath());
        Context app = RuntimeEnvironment.getApplication();
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out before any tap.
        controller = Robolectric.buildActivity(CameraActivity.class, launch).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private void tapItem(View root, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so only
        // positions on screen can be tapped.
        tap(((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView);
    }

    private View dialogView(int button, String tag) {
        tap(activity.findViewById(button));
        // The tap's idle lets the DialogFragment commit before the lookup by tag; the decor view
        // keeps findViewById inside the dialog rather than the activity.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private void tapChooser(int area) {
        tap(dialogView(R.id.btn_photo, "chooser").findViewById(area));
        // Every chooser area must dismiss the chooser, whatever else it does.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chooser"));
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private Intent started() {
        // Consumes a started intent, so each one is seen once; null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void writePng(OutputStream out, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // PNG is lossless, so the quality of 100 has no effect; the stream is closed here, so each
        // caller passes a fresh one.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static int inkedPixels(Bitmap bitmap, int top, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // A pixel counts when its RGB is not zero and it is not fully transparent: opaque
                // red 0xFFFF0000 counts, while opaque black 0xFF000000 and transparent 0x00FF0000
                // do not.
                count += (bitmap.getPixel(x, y) & 0xFFFFFF) != 0 && Color.alpha(bitmap.getPixel(x, y)) != 0 ? 1 : 0;
            }
        }
        return count;
    }

    private int stickerInk() {
        // Only the sticker layer is rendered, so the photo never adds ink and 0 means no sticker
        // has been drawn.
        Bitmap stickers = ((StickerView) activity.findViewById(R.id.sticker_view)).createBitmap();
        return inkedPixels(stickers, 0, stickers.getHeight());
    }

    @Test
    public void launcherOpensEditorScreen() {
        assertEquals(CameraActivity.class.getName(), launch.getComponent().getClassName());
        ViewGroup saveLayout = activity.findViewById(R.id.fl_saveLayout);
        // Child order matters: the photo group comes first and the StickerView second, so stickers
        // draw over the photo.
        ViewGroup photo = (ViewGroup) saveLayout.getChildAt(0);
        assertTrue(photo.getChildAt(0) instanceof GPUImageView);
        assertEquals(R.id.iv_photo, photo.getChildAt(1).getId());
        assertTrue(saveLayout.getChildAt(1) instanceof StickerView);
        String words = "";
        for (int id : new int[]{R.id.btn_photo, R.id.btn_text, R.id.btn_emoji, R.id.btn_save, R.id.btn_album}) {
            words += ((Button) activity.findViewById(id)).getText() + " ";
        }
        assertEquals("Photo Text Emoji Save Album ", words);
    }

    @Test
    public void chooserAreasCloseItAndOpenCameraOrGallery() {
        grant(READ_EXTERNAL_STORAGE);
        // With read access granted, the main area only closes the chooser, neither starting an
        // activity nor asking for a permission.
        tapChooser(R.id.ll_main_dial);
        assertNull(started());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Without its permissions the camera asks for them; FileProvider keeps the first test's
        // storage root, so only cameraAsksForPermissionsThenShowsTheCapturedPhoto makes its uri.
        tapChooser(R.id.ll_cam);
        assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);
        tapChooser(R.id.ll_gal);
        assertEquals(GalleryActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void cameraAsksForPermissionsThenShowsTheCapturedPhoto() throws Exception {
        // No permission is granted yet, so this call only requests CAMERA and
        // WRITE_EXTERNAL_STORAGE under code 103.
        activity.openCamera();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(103, request.requestCode);
        assertArrayEquals(new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        grant(CAMERA, WRITE_EXTERNAL_STORAGE);
        activity.openCamera();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, capture.requestCode);
        // "output" is the key of MediaStore.EXTRA_OUTPUT, the FileProvider uri the camera app
        // would write the photo to.
        Uri output = capture.intent.getParcelableExtra("output");
        assertEquals("com.bramerel.pipcamera_photoeditor.provider", output.getAuthority());
        assertTrue(output.getPath(), output.getPath().matches(".*/Pictures/" + AppConfig.FOLDER_NAME + "/CAM/IMG_\\d{8}_\\d{6}\\.png"));

        // Writing a 40 by 30 red PNG to the uri plays the camera's part; after RESULT_OK, a width
        // of 40 shows the file reached the GPUImageView.
        writePng(activity.getContentResolver().openOutputStream(output), 40, 30, Color.RED);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        GPUImageView gpuImageView = activity.findViewById(R.id.gpu_image);
        assertEquals(40, gpuImageView.getGPUImage().getBitmapWithFilterApplied().getWidth());
    }

    @Test
    public void galleryListsImagesAndOpensTheTappedOne() throws Exception {
        activity.openSection("pip");
        // Without read access, the pip section asks for it under code 101 and starts nothing.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(READ_EXTERNAL_STORAGE);
        activity.openSection("pip");
        Intent intent = started();
        assertEquals("pip", intent.getStringExtra("which"));

        final String[] paths = new String[2];
        // Widths 20 and 21 tell the two images apart once one is loaded into the editor.
        for (int i = 0; i < 2; i++) {
            paths[i] = new File(Environment.getExternalStorageDirectory(), "image" + i + ".png").getPath();
            writePng(new FileOutputStream(paths[i]), 20 + i, 10, Color.BLUE);
        }
        shadowOf(activity.getContentResolver()).setCursor(new BaseCursor() {
            // The cursor starts before the first row, so moveToNext yields rows 0 and 1, then
            // false; getString follows GalleryActivity's projection, column 0 the path and any
            // other the title image0 or image1.
            int row = -1;

            @Override
            public boolean moveToNext() {
                return ++row < paths.length;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? paths[row] : "image" + row;
            }

            @Override
            public void close() {
            }
        });
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        View list = gallery.findViewById(R.id.rv_items);
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
        // Tapping position 1 must send paths[1], the 21-pixel-wide image, to the editor.
        tapItem(list, R.id.rv_items, 1);

        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(paths[1], editor.getStringExtra("path"));
        CameraActivity opened = Robolectric.buildActivity(CameraActivity.class, editor).setup().get();
        assertEquals(21, ((GPUImageView) opened.findViewById(R.id.gpu_image)).getGPUImage().getBitmapWithFilterApplied().getWidth());
    }

    @Test
    public void albumListsSavedPngsNewestFirst() throws Exception {
        grant(READ_EXTERNAL_STORAGE);
        tap(activity.findViewById(R.id.btn_album));
        Intent intent = started();
        RecyclerView list = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get().findViewById(R.id.rv_items);
        // PIP_IMAGE doesn't exist yet, so the album is empty.
        assertEquals(0, list.getAdapter().getItemCount());

        File dir = new File(Environment.getExternalStorageDirectory(), "PIP_IMAGE");
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            File png = new File(dir, i + ".png");
            writePng(new FileOutputStream(png), 10, 10, Color.GREEN);
            // 1.png gets the later time, 2000000 ms against 1000000 ms, so newest first puts it at
            // position 0.
            png.setLastModified(1000000L * (i + 1));
        }
        // AlbumActivity reads the folder only in onCreate, so a fresh instance is needed to see
        // the new files.
        list = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get().findViewById(R.id.rv_items);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1.png", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void rationaleDialogRequestsReadPermissionAndCloses() {
        // With a rationale due, openSection shows an explanation dialog and requests nothing until
        // its positive button is tapped.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        activity.openSection("alb");
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        tap(((android.support.v7.app.AlertDialog) rationale).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.openSection("alb");
        // Stopping the activity while the rationale dialog is open must dismiss it.
        controller.pause().stop();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textDialogChoosesFontAndColourAndAddsSticker() {
        View text = dialogView(R.id.btn_text, "text");
        // Picking a font before any text is typed only shows the toast.
        tapItem(text, R.id.rec_list, 2);
        assertEquals("First Add Text", ShadowToast.getTextOfLatestToast());

        TextView field = text.findViewById(R.id.edtText);
        TextView preview = text.findViewById(R.id.tv_preview);
        field.setText("  Hi  ");
        assertEquals("Hi", preview.getText().toString());
        Object typeface = preview.getTypeface();
        tapItem(text, R.id.rec_list, 2);
        // The second tap on font 2, now with text present, gives the preview a different Typeface
        // object.
        assertNotSame(typeface, preview.getTypeface());
        tapItem(text, R.id.rec_colour, 2);
        // Entry 2 of text_colors is parsed as ColorAdapter does; it must colour both the field and
        // the preview.
        int red = Color.parseColor(activity.getResources().getStringArray(R.array.text_colors)[2]);
        assertEquals(red, field.getCurrentTextColor());
        assertEquals(red, preview.getCurrentTextColor());

        assertEquals(0, stickerInk());
        tap(text.findViewById(R.id.tv_done));
        // Done stores the chosen font index in AdManager and draws the text as a sticker.
        assertEquals(2, new AdManager(activity).getTextFont());
        assertTrue(stickerInk() > 0);
    }

    @Test
    public void emojiDialogShowsNineTabsAndPutsTappedEmojiOnStickers() {
        View emoji = dialogView(R.id.btn_emoji, "emoji");
        TabLayout tabs = emoji.findViewById(R.id.tabs);
        // Tab i is labelled with emojis[i][columns[i]]: the first entry of most rows, the last of
        // rows 3, 4 and 8.
        int[] columns = {0, 0, 0, 21, 10, 0, 0, 0, 12};
        assertEquals(9, tabs.getTabCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(activity.getString(AppConfig.emojis[i][columns[i]]), tabs.getTabAt(i).getText());
        }
        final Intent[] sent = new Intent[1];
        // Catches the IMOGIES local broadcast sent by the emoji tap, whose pos is the emoji's
        // index and main the tab's.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = intent;
            }
        }, new android.content.IntentFilter("IMOGIES"));
        tapItem(emoji, R.id.recycle_emoji, 4);
        assertEquals(4, sent[0].getIntExtra("pos", -1));
        assertEquals(0, sent[0].getIntExtra("main", -1));
        assertTrue(stickerInk() > 0);
        tap(emoji.findViewById(R.id.tv_close_));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("emoji"));
    }

    @Test
    public void saveWritesPhotoWithStickersAndOpensAlbum() {
        // Sending IMOGIES directly adds emoji 0 of page 0 as a sticker without the dialog; idle
        // delivers it, since LocalBroadcastManager posts to the main thread.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("IMOGIES").putExtra("main", 0).putExtra("pos", 0));
        idle();
        // Running AsyncTask work inline makes the save finish within the tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tap(activity.findViewById(R.id.btn_save));

        File[] saved = new File(Environment.getExternalStorageDirectory(), "PIP_IMAGE").listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved PNG is 1080 pixels high, and ink in its top 200 rows shows the sticker was
        // saved with the photo.
        assertEquals(1080, png.getHeight());
        assertTrue(inkedPixels(png, 0, 200) > 0);
        assertEquals(saved[0].getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        Intent album = started();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The flags must match exactly: the album replaces the whole task, and the editor
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, album.getFlags());
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences("ad_manager", 0).getBoolean("album_changed", false));
        assertTrue(activity.getSharedPreferences("ad_manager", 0).getBoolean("ad_pending", false));
    }

    @Test
    public void saveThatCannotWriteStaysInEditor() throws Exception {
        // A plain file named PIP_IMAGE stops the folder from being created, so the save fails.
        new File(Environment.getExternalStorageDirectory(), "PIP_IMAGE").createNewFile();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tap(activity.findViewById(R.id.btn_save));

        assertNull(started());
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("ad_manager", 0).getBoolean("album_changed", false));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
