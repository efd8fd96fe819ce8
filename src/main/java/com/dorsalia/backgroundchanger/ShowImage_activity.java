/*
 * Shows the image files passed in by the launching screen as a swipeable pager and shares the one
 * on screen. onCreate takes the File array and starting index from the intent. Sharing reads the
 * pager's current item at click time, turns that file into a FileProvider content Uri and opens a
 * chooser. Back always leads to Gallery_activity.
 */
package com.dorsalia.backgroundchanger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import java.io.File;

import unnamed.SliderAdapter;

public class ShowImage_activity extends AppCompatActivity {

    private ViewPager viewPager;
    private File[] files;
    private File currentFile;
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_activity);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        AppCompatTextView title = findViewById(R.id.tvTitle);
        title.setText(R.string.creation);
        viewPager = findViewById(R.id.viewpager);
        FloatingActionButton share_btn = findViewById(R.id.share);

        share_btn.setOnClickListener(v -> onShareClicked(v));

        // The "array" extra must be a non-null File array. An empty array throws when
        // files[currentPosition] is read.
        files = (File[]) getIntent().getSerializableExtra("array");
        int pos = getIntent().getIntExtra("pos", 0);

        SliderAdapter adapter = new SliderAdapter(this, files);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
        // The position is read back from the pager instead of using pos, because ViewPager clamps
        // an out-of-range index to the last page.
        currentPosition = viewPager.getCurrentItem();
        currentFile = files[currentPosition];

    }

    private void onShareClicked(View view) {
        shareCurrentImage();
    }

    private void shareCurrentImage() {
        // Reads the position again because the user may have swiped since onCreate. getUriForFile
        // needs a provider declared with the authority built from the package name, and it throws
        // if the file is outside that provider's configured paths.
        currentPosition = viewPager.getCurrentItem();
        currentFile = files[currentPosition];
        // A content Uri that the receiving app is granted to read.
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", currentFile);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The read grant lets the app the user picks open the content Uri without storage
        // permission.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/jpg");
        startActivity(Intent.createChooser(intent, "Share it via"));
    }

    @Override
    public void onBackPressed() {
        // This always returns to the gallery; finish removes this screen so back does not return
        // to it.
        Intent i = new Intent(this, Gallery_activity.class);
        startActivity(i);
        finish();

    }
}
