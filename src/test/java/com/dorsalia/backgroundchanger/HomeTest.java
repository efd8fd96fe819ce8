/*
 * Robolectric tests for the launch screen's timed hand-off, the target of each home-screen button,
 * the EXIT launch and the shared ad counter. Each test builds a real activity, clicks its views or
 * feeds it activity results through the shadow, then reads the intents it started.
 * getNextStartedActivity hands those intents back one at a time, so every click is checked before
 * the next one. Splash_activity.AdsCounter is static state that the last test resets before it
 * counts.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, the home screen's buttons and the app's exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // Advances the main looper's clock to just under two seconds; the delayed start must not
        // have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // 200 ms more brings the clock to 2100 ms, past the two-second mark, so the queued start
        // to MainActivity runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachHomeButtonOpensItsFlow() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The gallery button has to ask for a picture with ACTION_PICK; the result handling below
        // depends on that intent.
        home.findViewById(R.id.gallerybtn).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Only this Uri's string has to reach the eraser under "gallerypath"; the file itself is
        // never written.
        Uri picked = Uri.fromFile(new File(home.getCacheDir(), "photo.png"));
        // receiveResult passes the result to home's onActivityResult with the request code of the
        // pick intent, as the system would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent eraser = shadowOf(home).getNextStartedActivity();
        assertEquals(Background_activity.class.getName(), eraser.getComponent().getClassName());
        assertEquals(picked.toString(), eraser.getStringExtra("gallerypath"));

        home.findViewById(R.id.camerabtn).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names the file it will write; the home screen must remember this path
        // for the result.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Creates an empty file at that path as the camera app would, then returns RESULT_OK with
        // no data, so the path can only come from the home screen itself.
        new FileOutputStream(output.getPath()).close();
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        eraser = shadowOf(home).getNextStartedActivity();
        assertEquals(Background_activity.class.getName(), eraser.getComponent().getClassName());
        assertEquals(output.getPath(), eraser.getStringExtra("camerapath"));
        // Only the presence of "cameraextra" is checked, not its value.
        assertTrue(eraser.hasExtra("cameraextra"));

        home.findViewById(R.id.backgroundbtn).performClick();
        Intent backgrounds = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectBg_activity.class.getName(), backgrounds.getComponent().getClassName());
        assertTrue(backgrounds.hasExtra("newbg"));

        home.findViewById(R.id.framesbtn).performClick();
        Intent frames = shadowOf(home).getNextStartedActivity();
        assertEquals(Selectframe_activity.class.getName(), frames.getComponent().getClassName());
        assertTrue(frames.hasExtra("backintent"));

        home.findViewById(R.id.creationsbtn).performClick();
        assertEquals(Gallery_activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitClosesHome() {
        // A launch carrying EXIT=true must finish the home screen during setup.
        Intent exit = new Intent(Intent.ACTION_MAIN).putExtra("EXIT", true);
        assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void everyFourthCountedActionAsksForAnAdAndGoesOnWithoutOne() {
        // The counter is static, so it is reset to give a known start of zero.
        Splash_activity.AdsCounter = 0;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.backgroundbtn).performClick();
        SelectBg_activity picker = Robolectric.buildActivity(SelectBg_activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Four taps on a preset each have to open the editor at once, with no ad in between, and
        // each tap adds one to the counter (0 becomes 4).
        for (int action = 1; action <= 4; action++) {
            picker.findViewById(R.id.chrisfrstimg).performClick();
            assertEquals(NewBackground_activity.class.getName(),
                    shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(4, Splash_activity.AdsCounter);
    }
}
