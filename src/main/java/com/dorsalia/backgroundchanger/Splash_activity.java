/*
 * Shows the splash layout for two seconds, then opens MainActivity and finishes itself so that
 * back does not return here.
 */
package com.dorsalia.backgroundchanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class Splash_activity extends AppCompatActivity {

    public static int AdsCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activity);

        // Posts to the main looper; the method reference calls openMainActivity after 2000 ms.
        new Handler().postDelayed(this::openMainActivity, 2000);
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
