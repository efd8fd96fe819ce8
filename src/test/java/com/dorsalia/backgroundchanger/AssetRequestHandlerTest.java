package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AssetRequestHandler;

/** Issue 11, job 6: the asset handler, handed to a Picasso.Builder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetRequestHandlerTest {
    /** A picture among the assets the app's AssetManager holds (the framework's). */
    private static final String ASSET = "images/android-logo-mask.png";

    @Test
    public void picassoLoadsAssetPictureThroughItAndItDeclinesOtherUris() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger loads = new AtomicInteger();
        AssetRequestHandler handler = new AssetRequestHandler(context) {
            @Override
            public Result load(Request request, int networkPolicy) throws java.io.IOException {
                loads.incrementAndGet();
                // Delegates, so the picture still comes from the real handler; the subclass adds
                // only the count.
                return super.load(request, networkPolicy);
            }
        };
        // Built with the handler added, so Picasso can route the asset Uri to it.
        Picasso picasso = new Picasso.Builder(context).addRequestHandler(handler).build();
        Bitmap[] loaded = new Bitmap[1];
        Thread worker = new Thread(() -> { // Picasso's get() must not run on the main thread
            try {
                loaded[0] = picasso.load("file:///android_asset/" + ASSET).get();
            } catch (Exception e) {
                // The error ends only the worker thread; loaded[0] stays null, so the checks after
                // join fail instead.
                throw new AssertionError(e);
            }
        });
        worker.start();
        worker.join();
        // Exactly one call shows that Picasso sent the asset request through this handler, and
        // only once.
        assertEquals(1, loads.get());
        try (InputStream in = context.getAssets().open(ASSET)) {
            assertTrue(loaded[0].sameAs(BitmapFactory.decodeStream(in)));
        }

        // Any asset path is accepted, not only pictures, as this font file shows.
        assertTrue(handler.canHandleRequest(request("file:///android_asset/font/Benza.ttf")));
        // The rejected cases show that the scheme must be file and android_asset must be the first
        // path segment: a deeper android_asset, an empty path, and content or http Uris are all
        // declined.
        assertFalse(handler.canHandleRequest(request("file:///sdcard/android_asset/a.png")));
        assertFalse(handler.canHandleRequest(request("file:///")));
        assertFalse(handler.canHandleRequest(request("content://media/external/images/media/1")));
        assertFalse(handler.canHandleRequest(request("http://example.com/android_asset/a.png")));
    }

    /**
     * Builds a bare Request without a Picasso instance, which is enough to pass to
     * canHandleRequest.
     */
    private static Request request(String uri) {
        return new Request.Builder(Uri.parse(uri)).build();
    }
}
