/*
 * Walks each frame job from the home screen's frames button, through the picker's two tabs, into
 * the frame editor, under Robolectric with native graphics. Photos are 1000 px single-colour PNGs
 * written to a temporary folder or to the camera's output path and answered through activity
 * results. Much of the work is asynchronous, so waitFor polls the main looper and waitStarted
 * drains started intents until the wanted screen or action appears. Saved output is read as the
 * single IMG_*.jpg in the app-named external directory and compared within 16 per channel.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dorsalia.backgroundchanger.EditorJobsTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import imageserver.ImageServer;

/** The frame jobs, each walked from the home screen's frames button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameJobsTest {
    /**
     * Two distinct opaque colours, so the left and right photos of a two-photo frame can be told
     * apart when saved.
     */
    private static final int WARM = Color.rgb(200, 120, 60), COLD = Color.rgb(60, 120, 200);
    /**
     * A fresh folder per test for gallery picks and served pictures.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void singleFrameTileEditsSavesAndShares() throws Exception {
        Bgwithframes_activity editor = openEditor(Singleframe_fragment.class, R.id.chrisfrstimg);
        ImageView frame = editor.findViewById(R.id.bgimg1), photo = editor.findViewById(R.id.backimgsingle);
        assertTrue(shows(frame, R.drawable.chrisbgframe1));

        // Camera: the app names the file, the camera writes it.
        Intent camera = addImage(editor, R.id.camerarelate);
        // The camera writes to the file the editor named, so the test fills that path.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()), WARM);
        // A camera result has no data; the photo comes only from the named file.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> photo.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in

        // A one-finger drag of (30, 20) should translate the image matrix by the same amount.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 130, 120);
        touch(photo, MotionEvent.ACTION_UP, 130, 120);
        float[] v = values(photo.getImageMatrix());
        assertEquals(30f, v[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, v[Matrix.MTRANS_Y], 0.01f);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger starts 100 px right, then moves to 150 px below the first: 150 / 100
        // gives scale 1.5, and horizontal to vertical gives 90 degrees.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 250); // 150 apart, turned by 90 degrees
        v = values(photo.getImageMatrix());
        // Scale is the length of the matrix's first column and the angle its direction; abs
        // accepts either sign of rotation.
        assertEquals(1.5, Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), 0.01);
        assertEquals(90, Math.abs(Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]))), 0.5);

        ((SeekBar) editor.findViewById(R.id.contrsrtseek)).setProgress(60);
        // The contrast slider must set a colour filter, and the sharpness slider must then replace
        // it with a different one.
        ColorFilter contrast = photo.getColorFilter();
        assertNotNull(contrast);
        ((SeekBar) editor.findViewById(R.id.sharpseek)).setProgress(40);
        assertNotEquals(contrast, photo.getColorFilter());

        Bitmap saved = save(editor);
        // 1% of the width at mid-height should fall in the frame border; frameColour samples the
        // drawable at (0, 100).
        assertNear(frameColour(R.drawable.chrisbgframe1), saved.getPixel(saved.getWidth() / 100, saved.getHeight() / 2));
        // Ensures the filter changes WARM, so the next check cannot pass on an unfiltered photo.
        assertNotEquals(WARM, filtered(WARM, photo.getColorFilter()));
        // The centre should show the photo with the view's current filter baked in.
        assertNear(filtered(WARM, photo.getColorFilter()), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        share(editor);
    }

    @Test
    public void multipleFrameTileTakesTwoPhotos() throws Exception {
        Bgwithframes_activity editor = openEditor(Multipleframe_fragment.class, R.id.naturefrstimg);
        assertTrue(shows(editor.findViewById(R.id.bgimg1), R.drawable.naturemulframe1));
        ImageView left = editor.findViewById(R.id.backimg), right = editor.findViewById(R.id.backimg2);
        // Two gallery picks should fill the left photo, then the right one.
        galleryPick(editor, WARM);
        galleryPick(editor, COLD);
        assertNotNull(left.getDrawable());
        assertNotNull(right.getDrawable());

        touch(right, MotionEvent.ACTION_DOWN, 50, 50);
        touch(right, MotionEvent.ACTION_MOVE, 40, 55);
        touch(right, MotionEvent.ACTION_UP, 40, 55);
        // Dragging (-10, 5) moves the right photo's matrix 10 px left.
        assertEquals(-10f, values(right.getImageMatrix())[Matrix.MTRANS_X], 0.01f);
        ((SeekBar) editor.findViewById(R.id.contrsrtseek)).setProgress(50);
        // One contrast change is expected to filter both photos.
        assertNotNull(left.getColorFilter());
        assertNotNull(right.getColorFilter());

        Bitmap saved = save(editor);
        int w = saved.getWidth(), h = saved.getHeight();
        assertNear(frameColour(R.drawable.naturemulframe1), saved.getPixel(w / 100, h / 2));
        // Quarter and three-quarter width points fall in the left and right photos.
        assertNear(filtered(WARM, left.getColorFilter()), saved.getPixel(w / 4, h / 2));
        assertNear(filtered(COLD, right.getColorFilter()), saved.getPixel(3 * w / 4, h / 2));

        share(editor);
    }

    @Test
    public void loadMoreOpensServerPictureAsFrame() throws Exception {
        File pictures = tmp.newFolder("pictures");
        picture(new File(pictures, "2/a.png"), Color.GREEN);
        // Port 0 lets the system pick a free port; the server's URL then goes into the
        // imageserver.url system property.
        HttpServer server = ImageServer.start(pictures, 0);
        System.setProperty("imageserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/get_images/");
        try {
            Selectframe_activity picker = openPicker();
            fragment(picker, Singleframe_fragment.class).getView().findViewById(R.id.chrisloadmore).performClick();
            Loadmore_activity more = Robolectric.buildActivity(Loadmore_activity.class,
                    waitStarted(picker, Loadmore_activity.class.getName())).setup().get();
            GridView grid = more.findViewById(R.id.background);
            // Waits until the grid lists the single served picture.
            waitFor(() -> grid.getChildCount() == 1);
            grid.getChildAt(0).findViewById(R.id.video_thumbnail_image_view).performClick();

            Bgwithframes_activity editor = Robolectric.buildActivity(Bgwithframes_activity.class,
                    waitStarted(more, Bgwithframes_activity.class.getName())).setup().get();
            ImageView frame = editor.findViewById(R.id.bgimg1);
            waitFor(() -> frame.getDrawable() != null);
            // The centre of the 1000 px green picture, now shown as the frame.
            assertEquals(Color.GREEN, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(500, 500));
            galleryPick(editor, WARM);
            assertNotNull(((ImageView) editor.findViewById(R.id.backimgsingle)).getDrawable());
        } finally {
            // Stops the server and clears the property even when an assertion fails, so later
            // tests see neither.
            server.stop(0);
            System.clearProperty("imageserver.url");
        }
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        // Reuses the shared check from EditorJobsTest for a save that cannot write.
        EditorJobsTest.assertSaveCannotWrite(openEditor(Singleframe_fragment.class, R.id.chrisfrstimg));
    }

    @Test
    public void cameraPhotoArrivesAfterTheEditorIsRecreated() throws Exception {
        // Rebuilds the editor from the same launch intent inside a controller, so it can be
        // recreated.
        ActivityController<Bgwithframes_activity> editor = Robolectric.buildActivity(Bgwithframes_activity.class,
                openEditor(Singleframe_fragment.class, R.id.chrisfrstimg).getIntent()).setup();
        Intent camera = addImage(editor.get(), R.id.camerarelate);
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), WARM);
        editor.recreate();
        // The result is passed straight to the recreated instance with no data, so the photo must
        // still be found at the output path named before the recreate.
        editor.get().onActivityResult(0, Activity.RESULT_OK, null);
        ImageView photo = editor.get().findViewById(R.id.backimgsingle);
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void backLeadsHome() {
        Selectframe_activity picker = openPicker();
        // Back on the picker returns to the home screen and finishes.
        picker.onBackPressed();
        waitStarted(picker, MainActivity.class.getName());
        assertTrue(picker.isFinishing());

        Bgwithframes_activity editor = openEditor(Singleframe_fragment.class, R.id.lovefrstimg);
        assertTrue(shows(editor.findViewById(R.id.bgimg1), R.drawable.lovebgframe1));
        editor.onBackPressed();
        idle();
        // Back on the editor asks first: it stays open with a dialog showing until yes is pressed.
        assertTrue(!editor.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitStarted(editor, MainActivity.class.getName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pickerShowsBothTabsWithTheirFrames() {
        Selectframe_activity picker = openPicker();
        TabLayout tabs = picker.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        // Tab titles are compared as plain text.
        assertEquals("Single Frame", tabs.getTabAt(0).getText().toString());
        assertEquals("Multiple Frame", tabs.getTabAt(1).getText().toString());
        assertNotNull(fragment(picker, Singleframe_fragment.class).getView().findViewById(R.id.chrisfrstimg));
        // Both tabs' layouts hold a view with this id, so each fragment is checked separately.
        assertNotNull(fragment(picker, Multipleframe_fragment.class).getView().findViewById(R.id.chrisfrstimg));
    }

    private static Selectframe_activity openPicker() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.framesbtn).performClick();
        // Builds the picker from the intent the frames button started.
        return Robolectric.buildActivity(Selectframe_activity.class,
                waitStarted(home, Selectframe_activity.class.getName())).setup().get();
    }

    private static Bgwithframes_activity openEditor(Class<? extends Fragment> tab, int tile) {
        Selectframe_activity picker = openPicker();
        ((ViewPager) picker.findViewById(R.id.viewpager)).setCurrentItem(tab == Singleframe_fragment.class ? 0 : 1);
        // Idles so the page's fragment has a view before its tile is clicked.
        idle();
        fragment(picker, tab).getView().findViewById(tile).performClick();
        return Robolectric.buildActivity(Bgwithframes_activity.class,
                waitStarted(picker, Bgwithframes_activity.class.getName())).setup().get();
    }

    private static Fragment fragment(Selectframe_activity picker, Class<? extends Fragment> type) {
        // Finds the fragment by type among those the support manager holds; fails if none matches.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Add image, then the dialog's camera or gallery row; returns the intent started for a result. */
    private static Intent addImage(Bgwithframes_activity editor, int row) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage write is granted first; then add image opens the dialog whose row is clicked.
        editor.findViewById(R.id.addimglinear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        idle();
        // The row starts an activity for a result; its intent is returned so the caller can answer
        // it.
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    private void galleryPick(Bgwithframes_activity editor, int colour) throws Exception {
        Intent pick = addImage(editor, R.id.galleryrealte);
        // Each call writes a new temporary file in the colour and returns its URI as the pick's
        // data.
        File file = picture(tmp.newFile(), colour);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static Bitmap save(Bgwithframes_activity editor) {
        // Save is complete once the home screen starts; the directory must then hold exactly one
        // IMG_*.jpg, which is decoded and deleted so a later save also finds one.
        File dir = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        editor.findViewById(R.id.saveimg).performClick();
        waitStarted(editor, MainActivity.class.getName());
        File[] files = dir.listFiles((d, name) -> name.startsWith("IMG_") && name.endsWith(".jpg"));
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertTrue(files[0].delete());
        return saved;
    }

    private static void share(Bgwithframes_activity editor) throws Exception {
        editor.findViewById(R.id.shareimg).performClick();
        // Share opens a chooser; the wrapped send intent must yield a non-null read from
        // EditorJobsTest.readShared.
        Intent send = waitStarted(editor, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(EditorJobsTest.readShared(editor, send));
    }

    private static boolean shows(ImageView view, int drawable) {
        // Compares pixel for pixel with the drawable decoded afresh; sameAs also needs equal size
        // and config.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    private static File picture(File file, int colour) throws Exception {
        // Makes parent directories first, needed for a nested path such as the served folder's
        // subdirectory.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int frameColour(int drawable) {
        // The drawable's pixel at column 0, row 100 stands for its border colour.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 100);
    }

    private static int filtered(int colour, ColorFilter filter) {
        // Draws one pixel through the filter to learn what the view shows for a colour.
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(colour);
        paint.setColorFilter(filter);
        new Canvas(one).drawRect(0, 0, 1, 1, paint);
        return one.getPixel(0, 0);
    }

    private static void assertNear(int expected, int actual) {
        // Takes the largest per-channel difference, ignoring alpha; e.g. (200,120,60) against
        // (210,110,60) differs by 10 and passes.
        int d = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.max(
                Math.abs(Color.green(expected) - Color.green(actual)), Math.abs(Color.blue(expected) - Color.blue(actual))));
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual), d <= 16);
    }


    private static float[] values(Matrix m) {
        float[] v = new float[9];
        // Matrix values in row-major order, read by the MSCALE_X, MTRANS_X and other index
        // constants.
        m.getValues(v);
        return v;
    }

    /** The next intent the activity started whose component or action is what, waiting for it. */
    private static Intent waitStarted(Activity activity, String what) {
        // A one-element array lets the lambda hand back the match.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains started intents; any that do not match are discarded, not kept for a later
            // call.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Matches the action, as for the chooser, or an explicit component's class name;
                // && binds tighter than ||, so a null component is skipped.
                if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        // Each pass checks the condition, fails after 30 seconds, advances the main looper 100 ms
        // and sleeps 20 ms so background threads can progress.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever was posted as the condition came true.
        idle();
    }

    private static void idle() {
        // Runs every task due now on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
