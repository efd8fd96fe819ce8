/*
 * Shows a two-tab pager of frame-picking fragments and sends the back button to the screen the
 * user came from. onCreate reads the launch extras into fields, most of them public static. Which
 * branch runs depends on which of those extras are non-null. onBackPressed builds an Intent for
 * Bgwithframes_activity or MainActivity that carries the same position, URL and file paths back.
 * It then counts the press toward an interstitial ad, shown on every fourth count from a preloaded
 * AppLovin ad, or from StartApp when none has arrived.
 */
package com.dorsalia.backgroundchanger;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import unnamed.FramePagerAdapter;

public class Selectframe_activity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FramePagerAdapter pagerAdapter;
    private String bgWithFrame, backIntent;
    /**
     * Static fields keep their values across launches of this activity. readIntentExtras reassigns
     * the first five string fields and singleframe on each launch, getting null when an extra is
     * absent. image_URL, pos and the files are reassigned only inside the branch that matches.
     */
    public static String singlechangeimg, simplechangeimg, mul2changeimg, multichangeimg, image_URL, singleframe;
    /**
     * No code in this class assigns these fields. readIntentExtras and onBackPressed only read
     * them, so they hold whatever value they had before this activity started.
     */
    public static String multichangeimgback, singlechangeimgback, mul2changeimgback;
    /**
     * Index passed back and forth with Bgwithframes_activity; it defaults to 0 when the "pos"
     * extra is missing.
     */
    public static int pos;
    /**
     * Built from the "BitmapImage" path extra. The back-press branches that call getAbsolutePath
     * on it need it to be non-null.
     */
    public static File bitmapFile;
    public static File bitmapFile2;
    /**
     * Stays null until the AppLovin load callback delivers an ad; onBackPressed uses it to choose
     * between AppLovin and StartApp.
     */
    private AppLovinAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectframe_activity);

        // Sets a default title, which readIntentExtras replaces when any frame-change extra is
        // present.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        AppCompatTextView title = findViewById(R.id.tvTitle);
        title.setText("Select Photo Frames");

        // initViews has to run first because readIntentExtras uses viewPager and tabLayout, and
        // both would still be null otherwise.
        initViews();
        readIntentExtras();
        // Starts the ad request early so that an ad may already be held by the time the user
        // presses back.
        loadInterstitialAd();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
    }

    private void readIntentExtras() {
        backIntent = getIntent().getStringExtra("backintent");
        bgWithFrame = getIntent().getStringExtra("bgwithframe");
        singlechangeimg = getIntent().getStringExtra("singlechangeimg");
        simplechangeimg = getIntent().getStringExtra("simplechangeimg");
        multichangeimg = getIntent().getStringExtra("multichangeimg");
        mul2changeimg = getIntent().getStringExtra("mul2changeimg");
        singleframe = getIntent().getStringExtra("singleframe");

        // When every listed value is null, the pager never gets an adapter and the tabs keep
        // whatever visibility the layout gives them.
        if (bgWithFrame != null || singlechangeimg != null || simplechangeimg != null || mul2changeimg != null || multichangeimg != null || singlechangeimgback != null || mul2changeimgback != null || multichangeimgback != null) {
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.abs_layout);
            AppCompatTextView title = findViewById(R.id.tvTitle);
            title.setText("Select Background Frames");

            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            pagerAdapter = new FramePagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new Singleframe_fragment(), "Single Frame", 0);
            pagerAdapter.addFragment(new Multipleframe_fragment(), "Multiple Frame", 1);
            // A limit of 3 is more than the two pages, so both fragments stay attached while the
            // user switches tabs.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

            // Only the first matching extra is used. new File throws a NullPointerException if the
            // "BitmapImage" extra is missing in these branches.
            if (singlechangeimg != null) {
                bitmapFile = new File(getIntent().getStringExtra("BitmapImage"));
                pos = getIntent().getIntExtra("pos", 0);
                image_URL = getIntent().getStringExtra("image_URL");
            } else if (mul2changeimg != null) {
                bitmapFile = new File(getIntent().getStringExtra("BitmapImage"));
                pos = getIntent().getIntExtra("pos", 0);
                image_URL = getIntent().getStringExtra("image_URL");
            } else if (multichangeimg != null) {
                bitmapFile = new File(getIntent().getStringExtra("BitmapImage"));
                bitmapFile2 = new File(getIntent().getStringExtra("BitmapImage2"));
                pos = getIntent().getIntExtra("pos", 0);
                image_URL = getIntent().getStringExtra("image_URL");
            } else if (simplechangeimg != null) {
                // Reads the same extra that was already read into singleframe above, so the value
                // does not change.
                singleframe = getIntent().getStringExtra("singleframe");
                pos = getIntent().getIntExtra("pos", 0);
                image_URL = getIntent().getStringExtra("image_URL");
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The checks run in a fixed priority order. backIntent wins first, and the static *back
        // flags are checked before the current-launch flags.
        if (backIntent != null) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else if (simplechangeimg != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("image_URL", image_URL);
            i.putExtra("simplechangeimg", "extra");

            // pos is sent either way; the only difference is the "singleframe" flag.
            if (singleframe != null) {
                i.putExtra("pos", pos);
                i.putExtra("singleframe", "extra");
            } else {
                i.putExtra("pos", pos);
            }
            startActivity(i);
            finish();
        } else if (singlechangeimgback != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("cfrst", "extra");
            i.putExtra("singleframe", "extra");
            i.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            i.putExtra("pos", pos);
            i.putExtra("image_URL", image_URL);
            i.putExtra("singlechangeimgback", "extra");
            startActivity(i);
            finish();
        } else if (mul2changeimgback != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("cfrst", "extra");
            i.putExtra("mul2changeimgback", "extra");
            i.putExtra("pos", pos);
            i.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            i.putExtra("image_URL", image_URL);
            startActivity(i);
            finish();
        } else if (multichangeimgback != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("cfrst", "extra");
            i.putExtra("multichangeimgback", "extra");
            i.putExtra("pos", pos);
            i.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            i.putExtra("BitmapImage2", bitmapFile2.getAbsolutePath());
            i.putExtra("image_URL", image_URL);
            startActivity(i);
            finish();
        } else if (singlechangeimg != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("cfrst", "extra");
            i.putExtra("singleframe", "extra");
            i.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            i.putExtra("pos", pos);
            i.putExtra("image_URL", image_URL);
            i.putExtra("singlechangeimgback", "extra");
            startActivity(i);
            finish();
        } else if (mul2changeimg != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("cfrst", "extra");
            i.putExtra("mul2changeimgback", "extra");
            i.putExtra("pos", pos);
            i.putExtra("image_URL", image_URL);
            i.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            startActivity(i);
            finish();
        } else if (multichangeimg != null) {
            Intent i = new Intent(this, Bgwithframes_activity.class);
            i.putExtra("cfrst", "extra");
            i.putExtra("multichangeimgback", "extra");
            i.putExtra("pos", pos);
            i.putExtra("image_URL", image_URL);
            i.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            i.putExtra("BitmapImage2", bitmapFile2.getAbsolutePath());
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
        // Each back press counts, whichever branch ran. With the condition below, going from 3 to
        // 4 shows an ad, 5 through 7 do not, and 8 shows one again.
        Splash_activity.AdsCounter++;

        if (Splash_activity.AdsCounter > 1 && Splash_activity.AdsCounter % 4 == 0) {
            // When an AppLovin ad is held, this requests a new one for later presses, and the show
            // call uses whatever ad the field holds at that moment.
            if (interstitialAd != null) {
                loadInterstitialAd();
                showInterstitialAd();
            } else {
                StartAppAd.showAd(getApplicationContext());
            }
        }
    }
    /**
     * A received ad replaces the field. A failure leaves the field unchanged, so it stays null or
     * keeps the earlier ad.
     */
    private void loadInterstitialAd(){
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Selectframe_activity.this.interstitialAd=appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
    }

    /**
     * Expects interstitialAd to be non-null; onBackPressed checks this before calling.
     */
    private void showInterstitialAd() {
        AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this),this).showAndRender(interstitialAd);
    }
}
