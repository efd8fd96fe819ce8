/*
 * Drives the editor through real activities: home, background picker, editor, eraser and back.
 * Each next screen is built from the Intent the previous one started. Photos are solid PHOTO
 * bitmaps written to files and handed back with receiveResult, either as a camera through its
 * EXTRA_OUTPUT path or as a gallery through a media-store Uri. Results are checked on pixels,
 * taken from the bitmaps the ImageViews hold or from views drawn into bitmaps, and on files and
 * Intents. Loading and saving run off the main thread, so waitFor, next and idle alternate between
 * advancing the main looper and real sleeps.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11, jobs 1 to 4: the background-first editor, from the home screen on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    /**
     * A solid colour whose channels sit away from 0 and 255, so each filter's effect on every
     * channel can be traced.
     */
    private static final int PHOTO = Color.rgb(20, 160, 60);

    @Before
    public void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void job1BackgroundFirstThenCameraPictureErasedShowsOverPreset() throws Exception {
        // With camera set to true, the photo arrives through the capture Intent's output file.
        NewBackground_activity editor = editorWithCutOut(true);
        Bitmap cutOut = shown(editor, R.id.stickerimgreal);
        // (150, 100) is the middle of the 300×200 photo, which the eraser stroke cleared to alpha
        // 0; the corner at (20, 20) keeps PHOTO.
        assertEquals(0, Color.alpha(cutOut.getPixel(150, 100)));
        assertEquals(PHOTO, cutOut.getPixel(20, 20));
        Bitmap picture = capture(editor.findViewById(R.id.imagerelate));
        Bitmap background = capture(editor.findViewById(R.id.bgimg));
        // Both views are sampled at the picture's centre, so the check relies on them being laid
        // out over the same area.
        int cx = picture.getWidth() / 2, cy = picture.getHeight() / 2;
        assertEquals(background.getPixel(cx, cy), picture.getPixel(cx, cy)); // through the erased hole
        // To the left of the hole, the photo is still opaque PHOTO.
        assertEquals(PHOTO, picture.getPixel(40, 20));
    }

    @Test
    public void job2CutOutMovesTurnsBarsChangeItsPixelsEditAndChangeBackgroundKeepIt() throws Exception {
        NewBackground_activity editor = editorWithCutOut(false);
        View cutOut = editor.findViewById(R.id.stickerimgreal);
        ((SeekBar) editor.findViewById(R.id.contrsrtseek)).setProgress(100);
        // With progress 100 the contrast scale is 2 and the offset is −128, so PHOTO's (20, 160,
        // 60) becomes (−88, 192, −8), which clamps to (0, 192, 0).
        assertEquals(Color.rgb(0, 192, 0), capture(cutOut).getPixel(40, 20));      // contrast doubled
        ((SeekBar) editor.findViewById(R.id.sharpseek)).setProgress(100);
        // The expected colour is saturation 2 applied to PHOTO itself. With the luminance weights
        // 0.213, 0.715 and 0.072, green becomes 1.285 × 160 − 0.213 × 20 − 0.072 × 60 ≈ 197, while
        // red and blue fall below 0; assertNear allows for rounding.
        assertNear(Color.rgb(0, 197, 0), capture(cutOut).getPixel(40, 20));        // saturation doubled

        // A one-finger drag by (30, 20) must show up as the translation in the image matrix.
        touch(cutOut, MotionEvent.ACTION_DOWN, 100, 100);
        touch(cutOut, MotionEvent.ACTION_MOVE, 130, 120);
        touch(cutOut, MotionEvent.ACTION_UP, 130, 120);
        float[] moved = matrix(cutOut);
        assertEquals(30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(20, moved[Matrix.MTRANS_Y], 0.01);
        touch(cutOut, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down at index 1, which is encoded in the pointer-index bits of
        // the action; the two fingers then span (100, 0).
        touch(cutOut, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(cutOut, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);  // twice as far apart, turned 90 degrees
        // Moving the second finger to (100, 300) turns the span from (100, 0) into (0, 200). The
        // matrix therefore becomes a scale of 2 times a 90° rotation, giving 2 × cos 90° = 0 in
        // MSCALE_X and 2 × sin 90° = 2 in MSKEW_Y.
        float[] turned = matrix(cutOut);
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01);
        assertEquals(2, turned[Matrix.MSKEW_Y], 0.01);

        // Edit opens the eraser on the cut-out; its Done must return to an editor that still has
        // the chris2 preset and the opaque cut-out.
        editor.findViewById(R.id.editlinear).performClick();
        Background_activity eraser = start(Background_activity.class, next(editor));
        eraser.findViewById(R.id.iv_done).performClick();
        NewBackground_activity back = start(NewBackground_activity.class, next(eraser));
        // The background loads asynchronously, so the check first waits for a drawable.
        waitFor(() -> ((ImageView) back.findViewById(R.id.bgimg)).getDrawable() != null);
        assertTrue(shown(back, R.id.bgimg).sameAs(BitmapFactory.decodeResource(back.getResources(), R.drawable.chris2)));
        assertEquals(PHOTO, shown(back, R.id.stickerimgreal).getPixel(40, 20));

        // Changing the background through the picker's third love preset must swap in love3 and
        // keep the cut-out.
        back.findViewById(R.id.changebglinear).performClick();
        SelectBg_activity picker = start(SelectBg_activity.class, next(back));
        picker.findViewById(R.id.lovethirdimg).performClick();
        NewBackground_activity changed = start(NewBackground_activity.class, shadowOf(picker).getNextStartedActivity());
        // Waits on the cut-out rather than the background before checking both.
        waitFor(() -> ((ImageView) changed.findViewById(R.id.stickerimgreal)).getDrawable() != null);
        assertTrue(shown(changed, R.id.bgimg).sameAs(BitmapFactory.decodeResource(back.getResources(), R.drawable.love3)));
        assertEquals(PHOTO, shown(changed, R.id.stickerimgreal).getPixel(40, 20));
    }

    @Test
    public void job2TextInPickedColourAndFontIsCommittedOntoPicture() throws Exception {
        NewBackground_activity editor = editorWithCutOut(false);
        editor.findViewById(R.id.done).performClick();           // places the cut-out
        editor.findViewById(R.id.addtxtlinear).performClick();
        ((EditText) editor.findViewById(R.id.edittxt)).setText("Hello");
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        // The text shows on the sticker view at once, and more than 20 exactly red pixels show
        // that it starts red.
        assertTrue(count(capture(stickers), Color.RED) > 20);
        editor.findViewById(R.id.color).performClick();
        // Calls the editor's colour callback directly with blue, in place of an answer from the
        // colour picker's dialog.
        editor.onColorSelected(0, Color.BLUE);                  // as the colour picker answers
        Bitmap before = capture(stickers);
        assertTrue(count(before, Color.BLUE) > 20);
        editor.findViewById(R.id.chossefont).performClick();
        // The font choice is an AlertDialog list holding 25 fonts.
        ListView fonts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(25, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 7, 0);                     // Chicago
        // Any change in how the sticker draws counts as the font having been applied.
        assertFalse(capture(stickers).sameAs(before));
        editor.findViewById(R.id.done).performClick();
        // Done commits the text: the sticker view is left with no stickers, and the blue text must
        // now be drawn in the picture itself.
        assertEquals(0, stickers.getStickerCount());
        assertTrue(count(capture(editor.findViewById(R.id.imagerelate)), Color.BLUE) > 20);
    }

    @Test
    public void job3SaveWritesJpegOfPictureAndGoesHomeShareOpensChooser() throws Exception {
        NewBackground_activity editor = editorWithCutOut(false);
        editor.findViewById(R.id.done).performClick();              // places the cut-out
        // Lets the placed cut-out settle before the picture is captured as the reference.
        idle();
        Bitmap picture = capture(editor.findViewById(R.id.imagerelate));
        editor.findViewById(R.id.saveimg).performClick();
        assertEquals(MainActivity.class.getName(), next(editor).getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(editor.getString(R.string.app_name)));
        // Exactly one file must be in the app-named folder on external storage; it must end in
        // .jpg and decode as image/jpeg.
        File[] saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        int cx = picture.getWidth() / 2, cy = picture.getHeight() / 2;
        // assertNear is used because JPEG is lossy; the centre must match the captured picture,
        // and (40, 20) must match the cut-out.
        assertNear(picture.getPixel(cx, cy), jpeg.getPixel(cx, cy));   // the background
        assertNear(PHOTO, jpeg.getPixel(40, 20));                      // the cut-out

        // Sharing must wrap an ACTION_SEND Intent in a chooser; the shared picture is read through
        // its content Uri and checked at the same two points.
        editor.findViewById(R.id.shareimg).performClick();
        Intent chooser = next(editor);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Bitmap shared = readShared(editor, send);
        assertNear(PHOTO, shared.getPixel(40, 20));
        assertNear(picture.getPixel(cx, cy), shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        assertSaveCannotWrite(editorWithCutOut(false));
    }

    /** With a file where the creations folder should be, save says so and the editor stays. */
    static void assertSaveCannotWrite(Activity editor) throws Exception {
        // createNewFile returning true means the name was free, and a plain file now stands where
        // the folder would be created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        // Cleared so that the count below sees only toasts from this save.
        ShadowToast.reset();
        editor.findViewById(R.id.saveimg).performClick();
        // waitFor gives the save up to ten seconds to report before failing.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // When the save fails, the editor must not start any screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cameraPhotosSurviveRecreationAndARetakeKeepsThePreset() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.backgroundbtn).performClick();
        SelectBg_activity picker = start(SelectBg_activity.class, shadowOf(home).getNextStartedActivity());
        picker.findViewById(R.id.chrisscndimg).performClick();
        ActivityController<NewBackground_activity> editor = Robolectric.buildActivity(NewBackground_activity.class,
                shadowOf(picker).getNextStartedActivity()).setup();
        // Each photo arrives only after its screen was recreated, so the new instance must still
        // find it.
        editor.get().findViewById(R.id.addimglinear).performClick();
        takePhotoWhileRecreated(editor);
        Intent first = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(Background_activity.class.getName(), first.getComponent().getClassName());

        ActivityController<Background_activity> eraser = Robolectric.buildActivity(Background_activity.class, first).setup();
        eraser.get().findViewById(R.id.extractlinear).performClick();
        takePhotoWhileRecreated(eraser);
        Background_activity retaken = start(Background_activity.class, shadowOf(eraser.get()).getNextStartedActivity());
        retaken.findViewById(R.id.iv_done).performClick();
        Intent back = next(retaken);
        assertEquals(NewBackground_activity.class.getName(), back.getComponent().getClassName());
        // The Intent back to the editor must carry, as drwaimg, the value that the first Intent to
        // the eraser carried as cameradrawpos.
        assertEquals(first.getIntExtra("cameradrawpos", -1), back.getIntExtra("drwaimg", -1));
    }

    /** The dialog's camera row; the camera writes its photo while the screen is recreated. */
    private static void takePhotoWhileRecreated(ActivityController<? extends Activity> screen) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.camerarelate).performClick();
        Intent capture = shadowOf(screen.get()).getNextStartedActivity();
        Bitmap made = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        made.eraseColor(PHOTO);
        // The photo is written to the path that the capture Intent named in EXTRA_OUTPUT, before
        // the screen is recreated.
        write(made, new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // recreate destroys the activity and builds a new instance from its saved state;
        // screen.get() then returns the new instance.
        screen.recreate();
        // No data Intent is passed, so the result carries only RESULT_OK and request code 0.
        shadowOf(screen.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
    }

    @Test
    public void job4PickerGalleryPhotoBecomesEditorsBackground() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.backgroundbtn).performClick();
        SelectBg_activity picker = start(SelectBg_activity.class, shadowOf(home).getNextStartedActivity());
        picker.findViewById(R.id.gallery).performClick();
        // The file sits in the picker's cache directory and reaches the picker as the media-store
        // Uri from inGallery.
        File photo = new File(picker.getCacheDir(), "background.png");
        Bitmap made = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        made.eraseColor(PHOTO);
        write(made, photo);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(inGallery(photo)));
        NewBackground_activity editor = start(NewBackground_activity.class, shadowOf(picker).getNextStartedActivity());
        waitFor(() -> ((ImageView) editor.findViewById(R.id.bgimg)).getDrawable() != null);
        // The bitmap held by the background view must equal the 200×100 source pixel for pixel.
        assertTrue(shown(editor, R.id.bgimg).sameAs(made));
    }

    /** Home, choose a background, the second preset, add picture, erase its middle, Done. */
    static NewBackground_activity editorWithCutOut(boolean camera) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.backgroundbtn).performClick();
        SelectBg_activity picker = start(SelectBg_activity.class, shadowOf(home).getNextStartedActivity());
        picker.findViewById(R.id.chrisscndimg).performClick();
        NewBackground_activity editor = start(NewBackground_activity.class, shadowOf(picker).getNextStartedActivity());
        // The second chris preset must already be the editor's background before a photo is added.
        assertTrue(shown(editor, R.id.bgimg).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.chris2)));

        editor.findViewById(R.id.addimglinear).performClick();
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap made = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        made.eraseColor(PHOTO);
        // With camera set to true, the capture Intent is answered by writing to its EXTRA_OUTPUT
        // file; with false, the gallery row is used and the file is handed back as a media-store
        // Uri.
        if (camera) {
            ShadowDialog.getLatestDialog().findViewById(R.id.camerarelate).performClick();
            Intent capture = shadowOf(editor).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            write(made, new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            // receiveResult is given the Intent that was started, so the result goes to the
            // request that asked for it.
            shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        } else {
            ShadowDialog.getLatestDialog().findViewById(R.id.galleryrealte).performClick();
            write(made, photo);
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(inGallery(photo)));
        }
        Background_activity eraser = start(Background_activity.class, shadowOf(editor).getNextStartedActivity());
        View drawing = eraser.findViewById(R.id.drawingImageView);
        int w = drawing.getWidth(); // the photo is fitted to this width at the top; the brush erases 150 px above the finger
        // A 300×200 photo fitted to width w is 2w/3 high, so its middle row is at w/3 and the
        // finger runs 150 px lower. On a 1080-px view the stroke goes from (270, 510) to (810,
        // 510) and erases around row 360.
        stroke(drawing, w / 4f, w / 3f + 150, w * 3 / 4f, w / 3f + 150);
        eraser.findViewById(R.id.iv_done).performClick();
        return start(NewBackground_activity.class, next(eraser));
    }

    /** The picture a share hands on, read as the receiving app reads it. */
    static Bitmap readShared(Activity activity, Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must be a content Uri and the Intent must carry a read grant, since a receiving
        // app needs both to open it.
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The picture's content Uri in the media store (MediaStoreStandIn), as a gallery answers. */
    static Uri inGallery(File picture) {
        ContentValues row = new ContentValues();
        // The row carries only the DATA column, which is the file's path; insert returns the new
        // row's Uri.
        row.put(MediaStore.Images.Media.DATA, picture.getPath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        // Fails if no Intent was started or if it targets another class, then builds the screen
        // through setup and lets pending work run.
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen an activity starts, waiting for its worker thread. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the Intent it polls for; the assignment inside
        // the condition also ends the loop.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls the condition and fails after ten seconds of wall time; each round advances the
        // main looper by 50 ms, then sleeps 20 ms so worker threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso batches its results every 200 ms
            Thread.sleep(20);
        }
    }

    static void idle() throws InterruptedException {
        // Ten rounds give 500 ms of looper time and about 300 ms of real sleep, with no condition
        // to stop early.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
    }

    static float[] matrix(View view) {
        // The nine values come in the row-major order of Matrix and are indexed by constants such
        // as MTRANS_X.
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        return values;
    }

    static long count(Bitmap bitmap, int colour) {
        // Counts only exact ARGB matches, so anti-aliased edge pixels are left out; callers
        // therefore use thresholds such as more than 20.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.stream(pixels).filter(p -> p == colour).count();
    }

    static void assertNear(int expected, int actual) {
        // Sums the absolute differences of red, green and blue and requires the total to be under
        // 20, ignoring alpha; (20, 160, 60) against (24, 158, 60) differs by 6 and passes.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual)) < 20);
    }

    static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException unless the view is an ImageView holding a BitmapDrawable, and
        // NullPointerException if it has no drawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    static Bitmap capture(View view) {
        // Draws the view at its laid-out size; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels read back unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void stroke(View view, float x0, float y0, float x1, float y1) {
        // Sends one DOWN, then five MOVEs at even fifths of the way, then an UP at the end point.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Sends one event with a finger at each (x, y) pair. */
    static void touch(View view, int action, float... xy) {
        // An odd trailing value is ignored; pointer ids run from 0 to n − 1, matching the pointer
        // index that callers encode in ACTION_POINTER_DOWN.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, and the event is recycled right after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
