/*
 * Drives the My creations flow from the home screen. The gallery lists the JPEGs in the app-named
 * folder on external storage, newest first by modification time. A tapped item opens a ViewPager
 * viewer at that index, which can share the picture and return to the gallery, and a long-press
 * selection is deleted only after the dialog's yes button. Helpers write timestamped JPEGs,
 * synthesise long presses and swipes from raw MotionEvents, and reach the grid's selection
 * ActionMode by reflection. A second test checks that a plain file in the folder's place yields an
 * empty grid.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 11, job 5: My creations, its viewer and deleting from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

    @Test
    public void newestFirstViewerSwipesSharesAndGoesBackLongPressDeletesAfterAsking() throws Exception {
        // The gallery is opened through the home screen's creations button and built from the
        // Intent that the button started.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.creationsbtn).performClick();
        Intent creations = shadowOf(home).getNextStartedActivity();
        // Built once before the folder exists; at that point the latest toast must be the folder
        // string.
        Robolectric.buildActivity(Gallery_activity.class, creations).setup();
        assertEquals(home.getString(R.string.folder), ShadowToast.getTextOfLatestToast());

        File folder = new File(Environment.getExternalStorageDirectory(), home.getString(R.string.app_name));
        folder.mkdirs();
        // Written in the order old, newest, middle, with modification times of 1, 3 and 2 million
        // ms, so the grid order checked below can come only from the times, not from the names or
        // the order of writing.
        File old = save(folder, "IMG_1.jpg", Color.RED, 1_000_000L);
        File newest = save(folder, "IMG_3.jpg", Color.BLUE, 3_000_000L);
        File middle = save(folder, "IMG_2.jpg", Color.GREEN, 2_000_000L);
        // A fresh gallery is built because the first one ran before these files existed.
        ActivityController<Gallery_activity> gallery = Robolectric.buildActivity(Gallery_activity.class, creations).setup();
        GridView grid = gallery.get().findViewById(R.id.imagelist);
        assertEquals(newest, grid.getItemAtPosition(0));
        assertEquals(middle, grid.getItemAtPosition(1));
        assertEquals(old, grid.getItemAtPosition(2));

        // Item 1 is middle, so the viewer opens at index 1; one left swipe moves it to index 2,
        // old, which is therefore the picture the share hands on.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        ActivityController<ShowImage_activity> viewer = Robolectric.buildActivity(ShowImage_activity.class,
                shadowOf(gallery.get()).getNextStartedActivity()).setup();
        ViewPager pager = viewer.get().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        viewer.get().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Compared with old decoded from disk, not with the source colour, because JPEG
        // compression changes pixels.
        assertTrue(EditorJobsTest.readShared(viewer.get(), send).sameAs(BitmapFactory.decodeFile(old.getPath())));
        viewer.get().onBackPressed();
        // Back must start Gallery_activity, which is checked through the next started Intent.
        assertEquals(Gallery_activity.class.getName(),
                shadowOf(viewer.get()).getNextStartedActivity().getComponent().getClassName());

        // Rebuilt so the grid starts with no selection after the trip through the viewer.
        gallery = Robolectric.buildActivity(Gallery_activity.class, creations).setup();
        grid = gallery.get().findViewById(R.id.imagelist);
        // The long press on item 0, newest, starts the multi-choice mode; the tap then adds item
        // 2, old, so two items are checked.
        longPress(grid, grid.getChildAt(0));
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertEquals(2, grid.getCheckedItemCount());
        delete(grid, R.id.tvOk);                                 // no
        // Refusing must leave all three files on disk, so the same two items are selected again
        // before answering yes.
        assertTrue(newest.exists() && middle.exists() && old.exists());

        longPress(grid, grid.getChildAt(0));
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        delete(grid, R.id.tvOk2);                                // yes
        // Yes removes exactly the two checked files, newest and old.
        assertTrue(middle.exists() && !newest.exists() && !old.exists());
        // Looked up again on the same gallery to read the refreshed list, which must hold only
        // middle.
        GridView rest = gallery.get().findViewById(R.id.imagelist);
        assertEquals(1, rest.getCount());
        assertEquals(middle, rest.getItemAtPosition(0));
    }

    @Test
    public void aFileWhereTheFolderShouldBeLeavesTheGridEmpty() throws Exception {
        // createNewFile must return true, so the name was free and now belongs to a plain file;
        // the gallery must then show an empty grid instead of listing it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name)).createNewFile());
        GridView grid = Robolectric.buildActivity(Gallery_activity.class).setup().get().findViewById(R.id.imagelist);
        assertEquals(0, grid.getCount());
    }

    /**
     * Writes a 60×40 solid-colour JPEG at quality 90 and sets its modification time in
     * milliseconds since the epoch; the grid order above depends on these times.
     */
    private static File save(File folder, String name, int colour, long modified) throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Presses the delete action of the selection mode, then a button of the dialog it asks with. */
    private static void delete(GridView grid, int button) {
        // Reads the private mChoiceActionMode field of AbsListView by name, because the grid
        // offers no public getter for its selection mode.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        // The dialog is the latest one shown, and button is either tvOk or tvOk2.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Runs whatever the button posted to the main looper before the caller checks the files.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longPress(View list, View item) {
        // The centre of item is given in list coordinates, because the item's left and top are
        // relative to the list.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of looper time passes between down and up, which is longer than the
        // platform's long-press timeout, so the long press fires before the up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Drags from 20 px inside the right edge to 20 px from the left edge in ten equal MOVE steps,
     * 10 ms of looper time apart; on a 1080-px pager each step is 104 px. The final one-second
     * idle lets the pager settle on the next index.
     */
    private static void swipeLeft(View pager) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() - 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    pager.getWidth() - 20 - i * (pager.getWidth() - 40) / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
