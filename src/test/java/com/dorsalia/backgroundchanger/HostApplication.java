package com.dorsalia.backgroundchanger;

import android.app.Application;
import android.provider.MediaStore;

import android.support.v4.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application under Robolectric (robolectric.properties): at the start it creates what a
 * device creates and Robolectric leaves out, Picasso's provider from the manifest and a media store.
 * FileProvider keeps the folders it resolved in a static cache, which would still point at the
 * storage of an earlier test; a device's storage never moves, so the cache starts empty each time.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
