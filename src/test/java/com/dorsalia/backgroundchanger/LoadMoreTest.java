/*
 * Exercises Loadmore_activity, which lists a category's pictures fetched from a local ImageServer
 * over HTTP. Before each test a fresh temporary folder is served on a port chosen by the OS, and
 * the system property imageserver.url points the app at it. After the test the server is stopped
 * and the property cleared, so no test sees another test's server. Pictures are written into
 * subfolders named by category ID. The answer arrives in real time, so waitFor alternates
 * advancing the main looper with real sleeps until the grid or image shows up.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import imageserver.ImageServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The background picker's load-more against the image server stand-in, and its failures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadMoreTest {

    private HttpServer server;
    private File pictures;

    @Before
    public void startServer() throws Exception {
        pictures = Files.createTempDirectory("pictures").toFile();
        // Port 0 lets the OS choose a free port, which is read back for the URL below.
        server = ImageServer.start(pictures, 0);
        // Must be set before any activity is built, since the screen reads this address when it
        // loads.
        System.setProperty("imageserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/get_images/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("imageserver.url");
    }

    @Test
    public void eachLoadMoreButtonShowsItsCategoryAndATapOpensTheEditorOnThatPicture() throws Exception {
        // Each row holds a button id, the category ID it must request and the title it must show.
        int[][] buttons = {{R.id.chrisloadmore, 3, R.string.chris}, {R.id.newyearloadmore, 4, R.string.newyear},
                {R.id.loveloadmore, 10, R.string.love}, {R.id.custloadmore, 12, R.string.sports}};
        for (int[] button : buttons) {
            // Writes ID % 3 + 1 pictures: 1 for ID 3, 2 for ID 4, 2 for ID 10 and 1 for ID 12, so
            // a request for the wrong category can show the wrong count.
            for (int n = 0; n <= button[1] % 3; n++) {
                // Colours differ by picture (green 40 + n) and category (blue ID * 10), so ID 12,
                // n 0 is rgb(200, 40, 120).
                picture(button[1] + "/" + n + ".png", Color.rgb(200, 40 + n, button[1] * 10));
            }
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.backgroundbtn).performClick();
            SelectBg_activity picker = Robolectric.buildActivity(SelectBg_activity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            picker.findViewById(button[0]).performClick();
            Loadmore_activity more = Robolectric.buildActivity(Loadmore_activity.class,
                    shadowOf(picker).getNextStartedActivity()).setup().get();
            assertEquals(more.getString(button[2]), ((TextView) more.findViewById(R.id.tvTitle)).getText().toString());
            GridView grid = more.findViewById(R.id.background);
            // The adapter is set only once the answer has come back, so its presence marks the end
            // of loading.
            waitFor(() -> grid.getAdapter() != null);
            assertEquals(button[1] % 3 + 1, grid.getAdapter().getCount());
        }

        // Builds the screen directly with the extras newbg and ID = 12; folder 12 still holds the
        // one picture 0.png from the loop.
        Loadmore_activity more = (Loadmore_activity) Robolectric.buildActivity(Loadmore_activity.class,
                new Intent().putExtra("newbg", "extra").putExtra("ID", 12)).setup().get();
        GridView grid = more.findViewById(R.id.background);
        waitFor(() -> grid.getAdapter() != null);
        // getView builds the first cell, and a click on its thumbnail has to start the editor on
        // that picture.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.video_thumbnail_image_view).performClick();
        Intent editor = shadowOf(more).getNextStartedActivity();
        assertEquals(NewBackground_activity.class.getName(), editor.getComponent().getClassName());
        NewBackground_activity shown = Robolectric.buildActivity(NewBackground_activity.class, editor).setup().get();
        ImageView background = shown.findViewById(R.id.bgimg);
        waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The editor's centre pixel must be the colour of 12/0.png, rgb(200, 40, 120).
        assertEquals(Color.rgb(200, 40, 120), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void withNoNetworkItSaysSoAndOkGoesHome() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen must show a dialog instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Loadmore_activity more = Robolectric.buildActivity(Loadmore_activity.class,
                new Intent().putExtra("newbg", "extra").putExtra("ID", 3)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted, which starts the home screen and finishes this one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }

    @Test
    public void anEmptyCategoryOrAnErrorLeavesAnEmptyGrid() throws Exception {
        // No folder 17 exists in this test's fresh directory; the grid still has to get an
        // adapter, with zero items.
        Loadmore_activity empty = Robolectric.buildActivity(Loadmore_activity.class,
                new Intent().putExtra("newbg", "extra").putExtra("ID", 17)).setup().get();
        GridView grid = empty.findViewById(R.id.background);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());

        // Points the app at a path the server does not serve, so the load fails.
        System.setProperty("imageserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        Loadmore_activity failed = Robolectric.buildActivity(Loadmore_activity.class,
                new Intent().putExtra("newbg", "extra").putExtra("ID", 3)).setup().get();
        // No adapter is expected on failure, so waitFor cannot be used; this gives a fixed 40
        // rounds of about 50 ms each, about two seconds, to fail.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, ((GridView) failed.findViewById(R.id.background)).getCount());
        assertTrue(!failed.isFinishing());
        // The last dialog shown must be closed after the failure, and the screen must stay open.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load the pictures", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 40x40 PNG of one colour, creating the category folder first.
     */
    private void picture(String name, int color) throws Exception {
        File file = new File(pictures, name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Polls up to 200 rounds of 50 ms looper time plus 50 ms of real sleep, about 10 s of real
     * time, then fails if the condition still does not hold. PictureFirstTest uses it as well.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("waited 10 s", condition.getAsBoolean());
    }
}
