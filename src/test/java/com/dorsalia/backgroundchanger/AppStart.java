/*
 * Builds a folder of small solid-colour PNGs, serves it over HTTP from an ImageServer on a free
 * local port, and publishes that address in the imageserver.url system property. It then resolves
 * the app's launch Intent and builds that activity through setup. It advances the main looper two
 * seconds and, if the activity started another screen, builds that one instead. The final screen's
 * visible texts are printed depth-first, and its decor view is drawn into a bitmap saved as PNG.
 * The server is stopped in a finally block whatever happens.
 */
package com.dorsalia.backgroundchanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import imageserver.ImageServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README: mvn -B test -Dtest=AppStart), not one of the tests: starts the
 * image server stand-in, runs the launcher activity, prints the screen it leads to and its texts,
 * and writes target/start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File pictures = new File("target/start-pictures");
        // Each number becomes a subfolder name under target/start-pictures, holding three pictures
        // named 1.png to 3.png.
        int[] categories = {1, 2, 3, 4, 10, 12, 13, 14, 15, 16, 17, 18};
        for (int category : categories) {
            new File(pictures, String.valueOf(category)).mkdirs();
            for (int n = 1; n <= 3; n++) {
                Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                // Hue is category × 20 degrees and saturation rises with n, so each of the 36
                // pictures differs; category 3 with n 2 gives hue 60 and saturation 0.6.
                picture.eraseColor(Color.HSVToColor(new float[]{category * 20f, 0.3f * n, 0.9f}));
                try (FileOutputStream out = new FileOutputStream(new File(pictures, category + "/" + n + ".png"))) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        // Port 0 lets the system choose a free port, which the next line reads back from the
        // server's bound address.
        HttpServer server = ImageServer.start(pictures, 0);
        // Set before any activity is built, so code that reads this property during startup
        // already sees the server's address.
        System.setProperty("imageserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/get_images/");
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class name comes from the package manager, so this follows whatever activity the
            // manifest marks as the launcher; asSubclass throws ClassCastException if that class
            // is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            System.out.println("Started: " + screen.getClass().getSimpleName());
            // Runs main-looper work posted up to two seconds ahead, so a screen started after a
            // short delay is recorded before the check below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only one hop is followed; if nothing was started, the launcher itself is printed and
            // captured.
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("Shows: " + screen.getClass().getSimpleName());
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            // The decor view has its size only after setup; a width or height of 0 would make
            // createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the tree depth-first in child order. A TextView, including subclasses such as Button
     * and EditText, is printed only if it and its ancestors are visible; views that are neither
     * kind are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
