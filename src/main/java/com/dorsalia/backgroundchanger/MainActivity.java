package com.dorsalia.backgroundchanger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

/**
 * Home screen: starts each flow whose first screen nothing else starts, and closes the app when
 * it is reopened with the "EXIT" extra.
 */
public class MainActivity extends AppCompatActivity {

    /** A gallery picture chosen as the background, kept between screens; null when there is none. */
    public static File globalfile;

    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;
    private final File cameraFile = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent with FLAG_ACTIVITY_CLEAR_TOP, so the screens above are gone and finishing closes the app.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // As the other screens do, lets the camera app take a file Uri.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        findViewById(R.id.gallerybtn).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE));
        findViewById(R.id.camerabtn).setOnClickListener(v -> {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(camera, TAKE_PHOTO);
        });
        findViewById(R.id.backgroundbtn).setOnClickListener(v -> startActivity(
                new Intent(this, SelectBg_activity.class).putExtra("newbg", "extra")));
        findViewById(R.id.framesbtn).setOnClickListener(v -> startActivity(
                new Intent(this, Selectframe_activity.class).putExtra("backintent", "extra").putExtra("bgwithframe", "extra")));
        findViewById(R.id.creationsbtn).setOnClickListener(v -> startActivity(
                new Intent(this, Gallery_activity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
            startActivity(new Intent(this, Background_activity.class)
                    .putExtra("gallerypath", data.getData().toString()));
        } else if (requestCode == TAKE_PHOTO) {
            startActivity(new Intent(this, Background_activity.class)
                    .putExtra("cameraextra", "extra")
                    .putExtra("camerapath", cameraFile.getAbsolutePath()));
        }
    }
}
