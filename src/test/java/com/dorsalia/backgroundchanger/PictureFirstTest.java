/*
 * Tests the picture-first route using shared helpers. picker() writes an 80x80 cut-out whose left
 * half is cleared, starts Setbg_activity with it as "stickerpicture" plus "onlybg", and follows on
 * to the background picker. next() takes the next intent an activity started, checks which screen
 * it targets, and builds that screen from the same intent, so each test can follow the chain
 * screen by screen. The checks compare centre pixels, and assertCutOut reads the cut-out's pixels
 * on either side of the middle. The server test starts and stops its own ImageServer, because only
 * that test needs one.
 */
package com.dorsalia.backgroundchanger;

import static com.dorsalia.backgroundchanger.LoadMoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import imageserver.ImageServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The picture-first route: the eraser's Done (a cut-out with no background yet) goes through
 * Setbg_activity to the background picker, and each way of choosing a background ends in the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureFirstTest {

    /**
     * The colour of the cut-out's kept right half.
     */
    private static final int CUT = Color.rgb(250, 200, 0);

    @Test
    public void aPresetPutsTheCutOutOnItAndChangingTheBackgroundKeepsIt() throws Exception {
        SelectBg_activity picker = picker();
        picker.findViewById(R.id.chrisfrstimg).performClick();
        // A background chosen on the picture-first route passes through Setbg_activity before the
        // editor opens.
        NewBackground_activity editor = next(next(picker, Setbg_activity.class), NewBackground_activity.class);
        // The editor's background must show the same centre pixel as the chris1 drawable decoded
        // from resources.
        assertEquals(color(R.drawable.chris1), center(editor, R.id.bgimg));
        assertCutOut(editor);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in ends
        editor.findViewById(R.id.changebglinear).performClick();
        // Clicking change-background finishes the editor, possibly after a delay, so the test
        // waits for it.
        waitFor(editor::isFinishing);
        SelectBg_activity again = next(editor, SelectBg_activity.class);
        again.findViewById(R.id.newyearfrstimg).performClick();
        // On this second choice the picker opens the editor directly, without Setbg_activity in
        // between.
        NewBackground_activity changed = next(again, NewBackground_activity.class);
        assertEquals(color(R.drawable.newyear1), center(changed, R.id.bgimg));
        assertCutOut(changed);
    }

    @Test
    public void aGalleryPhotoBecomesTheBackground() throws Exception {
        File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), Color.rgb(10, 90, 160));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        // The insert goes to MediaStoreStandIn, which records the DATA path and returns the images
        // Uri with an id counting the rows inserted so far; picking that Uri later resolves back
        // to this file.
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        SelectBg_activity picker = picker();
        // Storage permission is granted before the gallery click, which that route needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picker.findViewById(R.id.gallery).performClick();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));
        NewBackground_activity editor = next(next(picker, Setbg_activity.class), NewBackground_activity.class);
        // The photo is decoded through the MediaStore Images shadow, so its real colour reaches
        // the editor.
        assertEquals(Color.rgb(10, 90, 160), center(editor, R.id.bgimg));
        assertCutOut(editor);
    }

    @Test
    public void aServerPictureBecomesTheBackground() throws Exception {
        File pictures = Files.createTempDirectory("pictures").toFile();
        // Folder 3 is the category that chrisloadmore requests.
        new File(pictures, "3").mkdirs();
        picture(new File(pictures, "3/a.png"), Color.rgb(120, 20, 200));
        HttpServer server = ImageServer.start(pictures, 0);
        System.setProperty("imageserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/get_images/");
        try {
            SelectBg_activity picker = picker();
            picker.findViewById(R.id.chrisloadmore).performClick();
            Loadmore_activity more = next(picker, Loadmore_activity.class);
            GridView grid = more.findViewById(R.id.background);
            waitFor(() -> grid.getAdapter() != null);
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.video_thumbnail_image_view).performClick();
            // A server picture chosen from load-more also passes through Setbg_activity on this
            // route.
            NewBackground_activity editor = next(next(more, Setbg_activity.class), NewBackground_activity.class);
            waitFor(() -> ((ImageView) editor.findViewById(R.id.bgimg)).getDrawable() instanceof BitmapDrawable);
            assertEquals(Color.rgb(120, 20, 200), center(editor, R.id.bgimg));
            assertCutOut(editor);
        } finally {
            server.stop(0);
            System.clearProperty("imageserver.url");
        }
    }

    /** What the eraser's Done opens: its cut-out, the left half erased, with no background yet. */
    private static SelectBg_activity picker() throws Exception {
        Bitmap cut = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        cut.eraseColor(CUT);
        Canvas canvas = new Canvas(cut);
        // Clips drawing to the left 40 of the 80 columns, so CLEAR makes only that half
        // transparent.
        canvas.clipRect(0, 0, 40, 80);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The cut-out is written to the external cache dir as image.png and passed by absolute
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Setbg_activity setbg = Robolectric.buildActivity(Setbg_activity.class, new Intent()
                .putExtra("stickerpicture", file.getAbsolutePath()).putExtra("onlybg", "extra")).setup().get();
        return next(setbg, SelectBg_activity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Measured from the shown bitmap's own size, so it works at any scale: at 80 wide, x = 37 must
     * be transparent and x = 43 must be CUT.
     */
    private static void assertCutOut(NewBackground_activity editor) throws Exception {
        ImageView sticker = editor.findViewById(R.id.stickerimgreal);
        waitFor(() -> sticker.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        // The erased left half is clear up to the middle, where the kept half begins.
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2 - 3, shown.getHeight() / 2)));
        assertEquals(CUT, shown.getPixel(shown.getWidth() / 2 + 3, shown.getHeight() / 2));
    }

    /**
     * Waits for the image to load, then returns the pixel at the centre of its bitmap.
     */
    private static int center(Activity activity, int id) throws Exception {
        ImageView view = activity.findViewById(id);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Decodes the resource itself to get the centre pixel the editor should show.
     */
    private static int color(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Unlike LoadMoreTest's helper, this one does not create parent folders; callers make them
     * first.
     */
    private static File picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
