package com.dorsalia.backgroundchanger;

import android.app.Application;
import android.provider.MediaStore;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The application under Robolectric (robolectric.properties): at the start it creates what a
 * device creates and Robolectric leaves out, Picasso's provider from the manifest and a media store.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }
}
