/*
 * Drives the background eraser screen under Robolectric with native graphics, reaching it as a
 * user would: from the home screen's gallery or camera button, or from launch extras. Helpers
 * write two-colour PNGs to the cache directory and feed them through started intents and activity
 * results. The tests then read the drawing view's bitmap back and check colours and alpha. Strokes
 * are built as a down, ten moves and an up through EditorJobsTest.touch. done() polls the main
 * looper until the screen finishes, because saving runs on another thread.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dorsalia.backgroundchanger.EditorJobsTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: the eraser, opened from home, erases strokes, zooms, undoes, closes and saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    /**
     * Opaque test colours; an erased pixel is told from them by alpha 0, never by colour.
     */
    private static final int BLUE = Color.rgb(20, 60, 200);
    private static final int GREEN = Color.rgb(30, 180, 40);

    @Test
    public void pickedPhotoIsShownWithBrushAboveFinger() {
        // A 300 px photo is narrower than the 320 px view, so it should be shown at its own size,
        // not scaled up.
        Background_activity eraser = openFromGallery(photo(300, 200, BLUE, BLUE));
        Bitmap shown = shown(eraser);
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Samples a sparse grid in steps of 37 and 29 rather than every pixel, starting at 1 to
        // keep off the edges.
        for (int x = 1; x < 300; x += 37) {
            for (int y = 1; y < 200; y += 29) {
                assertEquals(BLUE, shown.getPixel(x, y));
            }
        }
        View drawing = eraser.findViewById(R.id.drawingImageView);
        // A single finger down at view point (150, 250) draws the brush preview; the checks below
        // read the circle at y 100, 150 px higher.
        touch(drawing, MotionEvent.ACTION_DOWN, 150, 250);
        View brush = eraser.findViewById(R.id.brushContainingView);
        // Renders the brush overlay into its own ARGB bitmap, so areas it leaves undrawn read back
        // as alpha 0.
        Bitmap preview = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(preview));
        assertRed(preview.getPixel(150, 100));      // the brush circle, 150 px above the finger
        assertRed(preview.getPixel(150 + 30, 100)); // radius 35 (width 70)
        // x 195 is 45 px from the circle's centre, beyond the 35 px radius, so it must be
        // transparent.
        assertEquals(0, Color.alpha(preview.getPixel(150 + 45, 100)));
        assertRed(preview.getPixel(150, 250));      // the dot under the finger
        // 10 px above the finger is already outside the dot, so the dot's radius is under 10.
        assertEquals(0, Color.alpha(preview.getPixel(150, 240)));
    }

    @Test
    public void strokeErasesLineAboveFingerWithBarsWidthAndOffset() {
        Background_activity eraser = openFromGallery(photo(300, 200, BLUE, BLUE));
        View drawing = eraser.findViewById(R.id.drawingImageView);
        // Trace: finger y 290 minus offset 150 gives row 140; width 70 gives half-width 35, so
        // rows 110 and 170 are erased and rows 98 and 182, 42 away, are not.
        stroke(drawing, 60, 290, 240, 290);          // default width 70, offset 150: row 140
        Bitmap shown = shown(eraser);
        assertErased(shown, 150, 140);
        assertErased(shown, 150, 140 - 30);
        assertErased(shown, 150, 140 + 30);
        assertEquals(BLUE, shown.getPixel(150, 140 - 42));
        assertEquals(BLUE, shown.getPixel(150, 140 + 42));

        ((SeekBar) eraser.findViewById(R.id.sb_width)).setProgress(10);  // width 30
        ((SeekBar) eraser.findViewById(R.id.sb_offset)).setProgress(50);
        // Width progress 10 gives 30 px and offset progress 50 gives 50 px, so finger y 90 erases
        // row 40 with half-width 15: rows 28 and 52 go, rows 20 and 60 stay.
        stroke(drawing, 60, 90, 240, 90);            // row 40
        // shown was fetched before this stroke, so these checks expect the same bitmap to be
        // edited in place.
        assertErased(shown, 150, 40);
        assertErased(shown, 150, 40 - 12);
        assertErased(shown, 150, 40 + 12);
        assertEquals(BLUE, shown.getPixel(150, 40 - 20));
        assertEquals(BLUE, shown.getPixel(150, 40 + 20));
        // The finger's own row stays blue; only the offset point is erased.
        assertEquals(BLUE, shown.getPixel(150, 90)); // under the finger
    }

    @Test
    public void undoRedoAndOnlyTenStrokesUndoable() {
        Background_activity eraser = openFromGallery(photo(300, 200, BLUE, BLUE));
        View drawing = eraser.findViewById(R.id.drawingImageView);
        ((SeekBar) eraser.findViewById(R.id.sb_width)).setProgress(0);   // width 20
        // Width progress 0 gives 20 px; eleven vertical strokes at x 20, 45 … 270 take fingers
        // from y 180 to 320, erasing rows 30 to 170 at the default offset.
        for (int i = 0; i < 11; i++) {
            stroke(drawing, 20 + 25 * i, 180, 20 + 25 * i, 320);        // rows 30..170
        }
        Bitmap shown = shown(eraser);
        for (int i = 0; i < 11; i++) {
            assertErased(shown, 20 + 25 * i, 100);
        }
        View undo = eraser.findViewById(R.id.iv_undo);
        View redo = eraser.findViewById(R.id.iv_redo);
        // One undo restores only the newest stroke at x 270; x 245 stays erased until more undos.
        undo.performClick();
        assertEquals(BLUE, shown.getPixel(270, 100));
        assertErased(shown, 245, 100);
        redo.performClick();
        assertErased(shown, 270, 100);

        // After the redo, the history holds the ten newest strokes, so of eleven undos only ten
        // have work and the first stroke at x 20 stays erased.
        for (int i = 0; i < 11; i++) {
            undo.performClick();
        }
        assertErased(shown, 20, 100);                // the first stroke fell out of the history
        for (int i = 1; i < 11; i++) {
            assertEquals(BLUE, shown.getPixel(20 + 25 * i, 100));
        }
    }

    @Test
    public void strokeAfterPinchAndPanErasesWhereFingerPointsOnZoomedPicture() {
        Background_activity eraser = openFromGallery(photo(300, 200, BLUE, BLUE));
        View drawing = eraser.findViewById(R.id.drawingImageView);
        // Two fingers 100 px apart at y 200 spread to 200 px apart, zoom 2 about their midpoint,
        // then both move by (20, 30) to pan.
        touch(drawing, MotionEvent.ACTION_DOWN, 100, 200);
        touch(drawing, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
        touch(drawing, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);   // zoom 2 about (150, 200)
        touch(drawing, MotionEvent.ACTION_MOVE, 70, 230, 270, 230);   // pan by (20, 30)
        touch(drawing, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 70, 230, 270, 230);
        touch(drawing, MotionEvent.ACTION_UP, 70, 230);
        Bitmap shown = shown(eraser);
        // A two-finger gesture must not erase; bitmap point (150, 100) stays blue.
        assertEquals(BLUE, shown.getPixel(150, 100));  // the gesture erased nothing

        // Screen = 2 * bitmap - (130, 170); the finger is 150 px below the erase point.
        stroke(drawing, 70, 220, 170, 220);          // bitmap row 120, columns 100..150
        // Trace: erase point is finger y 220 minus 150, so y 70; bitmap y = (70 + 170) / 2 = 120,
        // and x runs from (70 + 130) / 2 = 100 to (170 + 130) / 2 = 150.
        assertErased(shown, 125, 120);
        assertErased(shown, 125, 120 + 15);          // width 70 / zoom 2 = 35
        // Half-width in bitmap pixels is 35 / 2 = 17.5, so 25 below the line is outside it.
        assertEquals(BLUE, shown.getPixel(125, 120 + 25));
        assertEquals(BLUE, shown.getPixel(125, 70));   // where the unzoomed picture would be
        // x 40 lies left of the stroke's start at bitmap x 100.
        assertEquals(BLUE, shown.getPixel(40, 120));
    }

    @Test
    public void closeAsksAndYesGoesHome() {
        Background_activity eraser = openFromGallery(photo(300, 200, BLUE, BLUE));
        eraser.findViewById(R.id.close).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the dialog button before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(eraser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(eraser.isFinishing());
    }

    @Test
    public void doneSavesCutOutAtPhotoSizeAndOpensNextScreen() throws Exception {
        // A 640x400 photo, blue left and green right, is shown at half size to fit the view.
        Background_activity eraser = openFromGallery(photo(640, 400, BLUE, GREEN));
        Bitmap shown = shown(eraser);
        assertEquals(320, shown.getWidth());          // fitted to the 320 px wide view
        // Shown row 100 is photo row 200; the 70 px brush covers 35 shown rows each side, which is
        // 70 photo rows, so photo row 255 is still inside.
        stroke(eraser.findViewById(R.id.drawingImageView), 40, 250, 280, 250);  // shown row 100
        Intent next = done(eraser);
        assertEquals(Setbg_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("onlybg"));
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("stickerpicture"));
        assertEquals(640, saved.getWidth());
        assertEquals(400, saved.getHeight());
        assertErased(saved, 160, 200);
        assertErased(saved, 480, 200);
        assertErased(saved, 320, 200 + 55);
        // Points far from the stroke keep each half's colour in the full-size save.
        assertEquals(BLUE, saved.getPixel(200, 40));
        assertEquals(GREEN, saved.getPixel(440, 360));
    }

    @Test
    public void cameraPhotoIsErasedAndSaved() throws Exception {
        // Camera path: the home screen names the output file in EXTRA_OUTPUT and the test writes
        // the photo there itself.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.camerabtn).performClick();
        Intent camera = shadowOf(home.get()).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(photo(300, 200, GREEN, BLUE), new File(output.getPath()));
        home.recreate();                             // as when the camera app is in front for long
        // The result carries no data, so only the file written at the camera's output path can
        // supply the photo.
        shadowOf(home.get()).callOnActivityResult(2, Activity.RESULT_OK, null);
        Background_activity eraser = Robolectric.buildActivity(Background_activity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        assertEquals(GREEN, shown(eraser).getPixel(100, 100));
        assertEquals(BLUE, shown(eraser).getPixel(200, 100));

        // Finger y 250 minus offset 150 erases row 100 across x 60 to 240, which crosses both
        // colour halves.
        stroke(eraser.findViewById(R.id.drawingImageView), 60, 250, 240, 250);  // row 100
        Bitmap saved = BitmapFactory.decodeFile(done(eraser).getStringExtra("stickerpicture"));
        assertEquals(300, saved.getWidth());
        assertErased(saved, 100, 100);
        assertErased(saved, 200, 100);
        assertEquals(GREEN, saved.getPixel(100, 20));
        assertEquals(BLUE, saved.getPixel(200, 180));
    }

    @Test
    public void aRetakenPhotoKeepsItsModesKeysAndTheLoadMorePicture() throws Exception {
        // first.png is what the launch extras point at; each retake supplies an all-green photo,
        // so green in the result shows the new photo replaced it.
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first.png");
        write(photo(300, 200, BLUE, BLUE), first);
        Intent camera = new Intent(RuntimeEnvironment.getApplication(), Background_activity.class)
                .putExtra("setbgcameraextrabg", "extra").putExtra("setbgcamerapathbg", first.getPath());
        assertEquals(GREEN, shown(retake(camera, true)).getPixel(100, 100));

        // Copies the camera launch, adds a gallery path and drops the camera extra, so this launch
        // is of the gallery kind but keeps the camera path extra.
        Intent gallery = new Intent(camera).putExtra("setbggallerypath", Uri.fromFile(first).toString());
        gallery.removeExtra("setbgcameraextrabg");
        assertEquals(GREEN, shown(retake(gallery.putExtra("setbgnewbackgroundimg", "extra"), false)).getPixel(100, 100));

        Intent loadMore = new Intent(RuntimeEnvironment.getApplication(), Background_activity.class).putExtra("newbgimg", "extra")
                .putExtra("gallerypath", Uri.fromFile(first).toString()).putExtra("loadmore", "extra").putExtra("image_URL", "http://127.0.0.1/3/a.png");
        // After Done, the next screen is expected to receive the picture URL and the loadmore
        // extra back from this launch.
        Intent editor = done(retake(loadMore, false));
        assertEquals(NewBackground_activity.class.getName(), editor.getComponent().getClassName());
        assertEquals("http://127.0.0.1/3/a.png", editor.getStringExtra("image_URL"));
        assertTrue(editor.hasExtra("loadmore"));
    }

    @Test
    public void editLaunchWithAPictureFileShowsIt() {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
        write(photo(300, 200, BLUE, GREEN), picture);
        // Launches directly with the edit extras, pointing both at the same file by path and by
        // URI.
        Background_activity eraser = Robolectric.buildActivity(Background_activity.class, new Intent()
                .putExtra("editextra", "extra").putExtra("editbit", picture.getPath())
                .putExtra("imageuri", Uri.fromFile(picture).toString())).setup().get();
        assertEquals(BLUE, shown(eraser).getPixel(100, 100));
        assertEquals(GREEN, shown(eraser).getPixel(200, 100));
    }

    /** Opens the eraser with these extras, takes a new green photo through its extract dialog, and opens the screen that starts. */
    private static Background_activity retake(Intent launch, boolean camera) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Builds the eraser from the given launch, then opens the extract dialog and picks its
        // camera or gallery row.
        Background_activity eraser = Robolectric.buildActivity(Background_activity.class, launch).setup().get();
        eraser.findViewById(R.id.extractlinear).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.camerarelate : R.id.galleryrealte).performClick();
        Intent request = shadowOf(eraser).getNextStartedActivity();
        // A camera request carries its output file, which the test fills; a gallery pick instead
        // gets a cache file handed back as the result's data URI.
        File photo = camera ? new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : new File(eraser.getCacheDir(), "picked.png");
        write(photo(300, 200, GREEN, GREEN), photo);
        shadowOf(eraser).receiveResult(request, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        // The screen started in answer to the result is built fresh from its intent.
        return Robolectric.buildActivity(Background_activity.class, shadowOf(eraser).getNextStartedActivity()).setup().get();
    }

    private static Background_activity openFromGallery(Bitmap photo) {
        // photo.png is overwritten on each call, so each test sees only its own picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        write(photo, file);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.gallerybtn).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // Answers the gallery request with the file's URI, as a picker app would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Background_activity.class, next).setup().get();
    }

    /** Left half one colour, right half the other. */
    private static Bitmap photo(int width, int height, int left, int right) {
        // The right half starts at width / 2 by integer division, so for an odd width the right
        // half is one pixel wider.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        new Canvas(photo).drawRect(width / 2, 0, width, height, paint);
        return photo;
    }

    private static void write(Bitmap photo, File file) {
        // Lossless PNG, so colours read back exactly; any IO failure fails the test.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Bitmap shown(Background_activity eraser) {
        // Expects a BitmapDrawable; tests reuse the returned bitmap after later strokes, relying
        // on it being the one edited.
        return ((BitmapDrawable) ((ImageView) eraser.findViewById(R.id.drawingImageView)).getDrawable()).getBitmap();
    }

    private static Intent done(Background_activity eraser) throws InterruptedException {
        eraser.findViewById(R.id.iv_done).performClick();
        // Done saves on another thread, so the main looper is idled every 20 ms until the screen
        // finishes or ten seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (!eraser.isFinishing() && System.currentTimeMillis() < end) {  // saved on a thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs anything posted as the screen finished, before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertNotNull("Done opened no screen", next);
        return next;
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Ten even steps; e.g. x 60 to 240 advances 18 px per move, ending exactly at the end
        // point.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }


    private static void assertErased(Bitmap bitmap, int x, int y) {
        // Checks alpha only, since an erased pixel may keep any colour channels.
        assertEquals("alpha at " + x + "," + y, 0, Color.alpha(bitmap.getPixel(x, y)));
    }

    private static void assertRed(int pixel) {
        // Accepts near-pure red with alpha of at least 190, leaving room for blending; on failure
        // the message shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) >= 190 && Color.red(pixel) >= 240
                && Color.green(pixel) < 20 && Color.blue(pixel) < 20);
    }
}
