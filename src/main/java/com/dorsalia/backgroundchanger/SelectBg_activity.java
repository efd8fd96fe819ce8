/*
 * Shows sixteen bundled background thumbnails in four themed rows, four "load more" buttons and a
 * gallery button, and passes the user's pick to Setbg_activity, NewBackground_activity or
 * Loadmore_activity. onCreate binds the views first, then readIntentExtras copies the incoming
 * extras into fields, most of them static, and resolves bitmapFile, and then an interstitial ad is
 * requested. The click, gallery-result and back handlers test which of those flags are non-null to
 * pick the next screen and the extras to send. Most routes call finish() so this screen leaves the
 * back stack. A process-wide counter in Splash_activity decides when an ad is shown after clicks
 * and back presses.
 */
package com.dorsalia.backgroundchanger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

/**
 * The activity is its own OnClickListener, so one switch in onClick on the view id handles every
 * view registered in bindViews. The case labels must match the layout ids used there.
 */
public class SelectBg_activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound to R.id.gallery. Tapping it opens the system image picker once the storage permission
     * is granted.
     */
    ImageView galleryImg;
    /**
     * The first sixteen are thumbnails that loadThumbnails fills from drawables. The four
     * load-more views each pass a fixed number to loadMore.
     */
    private ImageView christmasFirstImg, christmasSecondImg, christmasThirdImg, christmasFourthImg, newYearFirstImg,
            newYearSecondImg, newYearThirdImg, newYearFourthImg, loveFirstImg, loveSecondImg, loveThirdImg,
            loveFourthImg, customFirstImg, customSecondImg, customThirdImg, customFourthImg, christmasLoadMore,
            newYearLoadMore, customLoadMore, loveLoadMore;
    /**
     * These are instance fields, unlike the statics below, so each new instance starts from its
     * own intent. Only their presence (non-null) is ever tested, never their text.
     */
    private String mainExtraEmpty, setBgBack, newBgBack;
    /**
     * Static, so it is shared by every instance. It falls back to 0 when the intent has no "pos"
     * extra, and it is sent on unchanged as "pos" by loadMore and the back routes.
     */
    public static int pos;
    /**
     * These fields are static, so they are shared process-wide and outlive this activity after
     * finish(). readIntentExtras overwrites every one of them except bitmapFile, imagebitmap,
     * sendbytes and f1 each time the screen is created.
     */
    public static String image_URL, onlybg, bgwithimageextra, setbgcropbgbitbit,
            setbgNewbgbitbit, selectbgmain, setbgmainextra, setbgact, newbgbit, newbgbitbit,
            bgwithframeextra, cropbgbit, changeimg, doubleimg;
    /**
     * Private but static, so a later instance overwrites them for all instances. newBg chooses the
     * NewBackground_activity and Loadmore_activity routes in onActivityResult, loadMore and
     * onBackPressed.
     */
    private static String newBg, singleImage, multiImage;
    private ScrollView scrollView;
    /**
     * This class never assigns imagebitmap or sendbytes. sendbytes is only read, and it is sent on
     * as the BitmapImage extra by the setBgBack back route and one loadMore branch.
     */
    public static Bitmap imagebitmap;
    public static byte[] sendbytes;
    public static File bitmapFile, f1;
    /**
     * Set asynchronously by the listener in loadInterstitialAd. It stays null until the first ad
     * arrives, and while it is null the StartApp fallback is used instead.
     */
    private AppLovinAd loadedAd;

    /**
     * The order matters: bindViews must run before readIntentExtras, because readIntentExtras ends
     * by calling loadThumbnails. That method loads images into the bound ImageView fields, which
     * would still be null otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bg_activity);

        // A VmPolicy built from an empty builder enables no detections. Setting it replaces any
        // VM-wide StrictMode policy set earlier in the process, and it stays in force after this
        // screen closes.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // This assumes the theme supplies an action bar. getSupportActionBar returns null when it
        // does not, and both calls would then throw.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        // tvTitle belongs to abs_layout, the custom action-bar view set just above, so it can only
        // be found after setCustomView.
        AppCompatTextView tvTitle =
                findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.app_name);

        bindViews();
        readIntentExtras();
        loadInterstitialAd();
    }

    /**
     * Every flag is read as a plain string extra and only its null or non-null state matters
     * later. For example, a caller that sends "onlybg" with any value plus a "BitmapImage" path
     * gets that path in bitmapFile and routes to Setbg_activity on a thumbnail tap.
     */
    private void readIntentExtras() {

        newbgbitbit = getIntent().getStringExtra("Newbgbitbit");
        // newbgbit is read from the "mainextra" key, not from a key spelled like the field.
        newbgbit = getIntent().getStringExtra("mainextra");
        cropbgbit = getIntent().getStringExtra("cropbgbitbit");
        setbgact = getIntent().getStringExtra("setbgact");
        setbgmainextra = getIntent().getStringExtra("setbgmainextra");
        setbgNewbgbitbit = getIntent().getStringExtra("setbgNewbgbitbit");
        setbgcropbgbitbit = getIntent().getStringExtra("setbgcropbgbitbit");
        onlybg = getIntent().getStringExtra("onlybg");
        newBg = getIntent().getStringExtra("newbg");
        mainExtraEmpty = getIntent().getStringExtra("mainextraempty");
        bgwithframeextra = getIntent().getStringExtra("bgwithframeextra");
        changeimg = getIntent().getStringExtra("changeimg");
        multiImage = getIntent().getStringExtra("multiimage");
        singleImage = getIntent().getStringExtra("singleimage");
        doubleimg = getIntent().getStringExtra("doubleimg");
        // The default of 0 applies when the caller sends no "pos". The branches below may read it
        // again but get the same value.
        pos = getIntent().getIntExtra("pos", 0);
        image_URL = getIntent().getStringExtra("image_URL");
        setBgBack = getIntent().getStringExtra("setbgback");
        newBgBack = getIntent().getStringExtra("newbgback");
        selectbgmain = getIntent().getStringExtra("selectbgmain");
        bgwithimageextra = getIntent().getStringExtra("bgwithimageextra");

        // The first matching flag decides where the file path comes from: "BitmapImage" for
        // newbgbit, onlybg or newBgBack, and "Bitmapfile" when setbgmainextra arrives without
        // setbgNewbgbitbit. When no branch matches, the static bitmapFile keeps whatever value it
        // already held.
        if (newbgbit != null || onlybg != null) {
            // new File(String) throws NullPointerException on a null path. Callers that set
            // "mainextra" or "onlybg" must therefore also send "BitmapImage".
            bitmapFile = new File(getIntent().getStringExtra("BitmapImage"));
        } else if (setbgmainextra != null) {
            if (setbgNewbgbitbit != null) {
                bitmapFile = new File(getIntent().getStringExtra("BitmapImage"));
            } else {
                // This branch reads "Bitmapfile", a different key from "BitmapImage". A caller
                // sending setbgmainextra alone must supply that key, or the File constructor
                // throws.
                bitmapFile = new File(getIntent().getStringExtra("Bitmapfile"));
            }
        } else if (mainExtraEmpty != null) {
            // These two reads return the same values already stored above. The branch does not
            // touch bitmapFile, so it keeps whatever the static field already held.
            pos = getIntent().getIntExtra("pos", 0);
            image_URL = getIntent().getStringExtra("image_URL");
        } else if (newBgBack != null) {
            // The "newbgback" route also requires a "BitmapImage" path, for the same reason as the
            // first branch.
            bitmapFile = new File(getIntent().getStringExtra("BitmapImage"));
            pos = getIntent().getIntExtra("pos", 0);
            image_URL = getIntent().getStringExtra("image_URL");
        }
        // Called last, so the thumbnails load only after every extra has been parsed. The views
        // must already be bound.
        loadThumbnails();
    }

    /**
     * Each view is looked up by id and registered with this activity as its click listener.
     * scrollView is the only view bound without a listener.
     */
    private void bindViews() {

        christmasFirstImg = findViewById(R.id.chrisfrstimg);
        christmasFirstImg.setOnClickListener(this);

        christmasSecondImg = findViewById(R.id.chrisscndimg);
        christmasSecondImg.setOnClickListener(this);

        christmasThirdImg = findViewById(R.id.christhirdimg);
        christmasThirdImg.setOnClickListener(this);

        christmasFourthImg = findViewById(R.id.chrisfrthimg);
        christmasFourthImg.setOnClickListener(this);

        newYearFirstImg = findViewById(R.id.newyearfrstimg);
        newYearFirstImg.setOnClickListener(this);

        newYearSecondImg = findViewById(R.id.newyearscndimg);
        newYearSecondImg.setOnClickListener(this);

        newYearThirdImg = findViewById(R.id.newyearthirdimg);
        newYearThirdImg.setOnClickListener(this);

        newYearFourthImg = findViewById(R.id.newyearforthimg);
        newYearFourthImg.setOnClickListener(this);

        loveFirstImg = findViewById(R.id.lovefrstimg);
        loveFirstImg.setOnClickListener(this);

        loveSecondImg = findViewById(R.id.lovescndimg);
        loveSecondImg.setOnClickListener(this);

        loveThirdImg = findViewById(R.id.lovethirdimg);
        loveThirdImg.setOnClickListener(this);

        loveFourthImg = findViewById(R.id.loveforthimg);
        loveFourthImg.setOnClickListener(this);

        customFirstImg = findViewById(R.id.custfrstimg);
        customFirstImg.setOnClickListener(this);

        customSecondImg = findViewById(R.id.custscndimg);
        customSecondImg.setOnClickListener(this);

        customThirdImg = findViewById(R.id.custthirdimg);
        customThirdImg.setOnClickListener(this);

        customFourthImg = findViewById(R.id.custforthimg);
        customFourthImg.setOnClickListener(this);

        christmasLoadMore = findViewById(R.id.chrisloadmore);
        christmasLoadMore.setOnClickListener(this);

        newYearLoadMore = findViewById(R.id.newyearloadmore);
        newYearLoadMore.setOnClickListener(this);

        loveLoadMore = findViewById(R.id.loveloadmore);
        loveLoadMore.setOnClickListener(this);

        customLoadMore = findViewById(R.id.custloadmore);
        customLoadMore.setOnClickListener(this);

        scrollView = findViewById(R.id.scrollview);

        galleryImg = findViewById(R.id.gallery);
        galleryImg.setOnClickListener(this);

    }

    /**
     * The sixteen thumbnail cases all use the same three-way route and differ only in the marker
     * key that names the chosen picture; "image" and "extra" are fixed marker values. After the
     * switch, every tap increments the ad counter, including gallery taps and load-more taps that
     * have already called finish().
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.chrisfrstimg:
                // Resets the shared static MainActivity.globalfile on every thumbnail pick.
                // Gallery and load-more taps leave it as it is.
                MainActivity.globalfile = null;
                // The setbgact and onlybg flags are checked before setbgmainextra, so if both are
                // present the "setbgimg" route wins. These branches read bitmapFile, which must
                // already be non-null.
                if (setbgact != null || onlybg != null) {
                    // Setbg route: sends "setbgimg", the picture marker and the path of
                    // bitmapFile. finish() afterwards keeps this screen out of the back stack.
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("nfirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    // Same destination as the branch above, but it marks the request with
                    // "setbgextraImage" instead of "setbgimg".
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("nfirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    // Fallback route to NewBackground_activity. It is taken when none of setbgact,
                    // onlybg or setbgmainextra arrived, for example when only "newbg" was sent.
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("nfirstimg", "image");
                    // The file path is sent only for these two flags. For example, arriving with
                    // just "newbg" produces an intent carrying "nfirstimg" and nothing else.
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // Same routing as the first Christmas thumbnail, with marker key "nscndimg".
            case R.id.chrisscndimg:
                MainActivity.globalfile = null;

                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("nscndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());

                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("nscndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("nscndimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // Same routing as the first Christmas thumbnail, with marker key "nthirdimg".
            case R.id.christhirdimg:
                MainActivity.globalfile = null;

                if (setbgact != null || onlybg != null) {

                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("nthirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("nthirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("nthirdimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // Same routing as the first Christmas thumbnail, with marker key "nfrthimg".
            case R.id.chrisfrthimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("nfrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("nfrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("nfrthimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // The New Year row uses the same routing, with keys starting with "m"; here it is
            // "mfirstimg".
            case R.id.newyearfrstimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("mfirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("mfirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("mfirstimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // Same routing, with marker key "mscndimg".
            case R.id.newyearscndimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("mscndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("mscndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("mscndimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // Same routing, with marker key "mthirdimg".
            case R.id.newyearthirdimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("mthirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("mthirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("mthirdimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // Same routing, with marker key "mfrthimg".
            case R.id.newyearforthimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("mfrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("mfrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("mfrthimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // The love row uses the same routing; here the marker key is "lovefirstimg".
            case R.id.lovefrstimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("lovefirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("lovefirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("lovefirstimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // Same routing, with marker key "lovescndimg".
            case R.id.lovescndimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("lovescndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("lovescndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("lovescndimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // Same routing, with marker key "lovethirdimg".
            case R.id.lovethirdimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("lovethirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("lovethirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("lovethirdimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // Same routing, with marker key "lovefrthimg".
            case R.id.loveforthimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("lovefrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("lovefrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("lovefrthimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // The custom row uses the same routing; here the marker key is "custfirstimg".
            case R.id.custfrstimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("custfirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("custfirstimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("custfirstimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            // Same routing, with marker key "custscndimg".
            case R.id.custscndimg:
                MainActivity.globalfile = null;
                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("custscndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("custscndimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("custscndimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // Same routing, with marker key "custthirdimg".
            case R.id.custthirdimg:
                MainActivity.globalfile = null;

                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("custthirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("custthirdimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("custthirdimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            // Same routing, with marker key "custfrthimg".
            case R.id.custforthimg:
                MainActivity.globalfile = null;

                if (setbgact != null || onlybg != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("setbgimg", "extra");
                    intent.putExtra("custfrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    startActivity(intent);
                    finish();

                } else if (setbgmainextra != null) {
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    intent.putExtra("custfrthimg", "image");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("setbgextraImage", "extra");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    intent.putExtra("custfrthimg", "image");
                    if (newbgbitbit != null || newBgBack != null) {
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                        intent.putExtra("extraImage", "extra");
                    }
                    startActivity(intent);
                    finish();
                }
                break;


            case R.id.gallery:
                // The picker opens only when WRITE_EXTERNAL_STORAGE is already granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //code requiring permission
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1 is the only code onActivityResult acts on. The chooser title
                    // is the text the user sees.
                    startActivityForResult(Intent.createChooser(i, "Select Image to remove its background"), 1);
                } else {
                    // Asks for the permission with request code 0. The picker is not opened on
                    // this tap.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }

                break;

            // Each load-more button passes a fixed number (3, 4, 10 or 12) that loadMore sends
            // unchanged as the "ID" extra.
            case R.id.chrisloadmore:
                loadMore(3);
                break;

            case R.id.newyearloadmore:
                loadMore(4);
                break;

            case R.id.loveloadmore:
                loadMore(10);
                break;

            case R.id.custloadmore:
                loadMore(12);
                break;

        }

        // Every fourth counted interaction shows an interstitial
        Splash_activity.AdsCounter++;
        // The counter is incremented just above, before this check. Counting from 0, taps 4, 8 and
        // 12 show an ad. The "> 1" test skips a counter value of 0, which would also pass the
        // modulo test.
        if (Splash_activity.AdsCounter > 1) {
            if (Splash_activity.AdsCounter % 4 == 0) {
                // loadInterstitialAd starts a new asynchronous load before showInterstitialAd
                // runs. The show therefore uses the ad loaded earlier, and a later callback
                // replaces loadedAd.
                if (loadedAd != null) {
                    loadInterstitialAd();
                    showInterstitialAd();
                } else {
                    // StartApp is the fallback when no AppLovin ad has arrived yet.
                    StartAppAd.showAd(getApplicationContext());
                }

            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled. A cancelled pick or any other
        // code leaves this screen open and sends nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                Uri imageuri = data.getData();

                // getPath never returns null. When the media store has no file path for the URI,
                // the string "Not found" is logged and sent on as "gallerypath".
                String imgpath = getPath(getApplicationContext(), imageuri);
                Log.d("Picture Path", imgpath);

                // NewBackground_activity is chosen when any of these four flags arrived. For
                // example, arriving with only "setbgact" leads to the else branch and
                // Setbg_activity.
                if (newBg != null || mainExtraEmpty != null || newbgbit != null || newbgbitbit != null) {
                    Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
                    // Only the resolved path goes into the intent, not the URI itself.
                    assert imageuri != null;
                    intent.putExtra("gallerypath", imgpath);
                    // The "file" marker and the path are sent only when bitmapFile is non-null, so
                    // receivers must treat both as optional.
                    if (bitmapFile != null) {
                        // "file" is sent only together with "BitmapImage", so a receiver can test
                        // this marker before reading the path.
                        intent.putExtra("file", "extra");
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // Setbg route for gallery picks. The extras match the NewBackground branch;
                    // only the target class differs.
                    Intent intent = new Intent(SelectBg_activity.this, Setbg_activity.class);
                    assert imageuri != null;
                    intent.putExtra("gallerypath", imgpath);

                    if (bitmapFile != null) {
                        intent.putExtra("file", "extra");
                        intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    }
                    startActivity(intent);
                    finish();
                }

            }
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and reads only the first row. The cursor is
     * closed before returning, and "Not found" is returned when the cursor is null, has no rows or
     * holds a null value. getColumnIndexOrThrow throws IllegalArgumentException if the column is
     * missing from the result.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        if (result == null) {
            result = "Not found";
        }
        return result;
    }


    /**
     * The flags are checked in this order: newBg or setbgact, then mainExtraEmpty, then newbgbit
     * or newBgBack, then the remaining Setbg flags. The first match decides the extras sent with
     * "ID" to Loadmore_activity.
     */
    private void loadMore(int id) {
        // Both flags send the same "newbg" marker and no file path, so Loadmore_activity cannot
        // tell which one arrived.
        if (newBg != null || setbgact != null) {
            Intent intent = new Intent(this, Loadmore_activity.class);
            intent.putExtra("newbg", "extra");
            intent.putExtra("ID", id);
            startActivity(intent);
            finish();
        } else if (mainExtraEmpty != null) {
            // This route sends pos and image_URL with the "natureimg" marker and no file.
            Intent intent = new Intent(this, Loadmore_activity.class);
            intent.putExtra("ID", id);
            intent.putExtra("mainextraempty", "extra");
            intent.putExtra("natureimg", "extra");
            intent.putExtra("pos", pos);
            intent.putExtra("image_URL", image_URL);
            startActivity(intent);
            finish();
        } else {
            // This branch reads bitmapFile, which readIntentExtras sets for both of these flags.
            // The marker sent is lowercase "newbgbitbit", unlike the "Newbgbitbit" key read in
            // readIntentExtras.
            if (newbgbit != null || newBgBack != null) {
                // bitmapFile must be non-null here. readIntentExtras sets it from "BitmapImage"
                // whenever "mainextra" or "newbgback" arrived.
                Intent intent = new Intent(this, Loadmore_activity.class);
                intent.putExtra("ID", id);
                intent.putExtra("newbgbitbit", "extra");
                intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                intent.putExtra("natureimg", "extra");
                intent.putExtra("pos", pos);
                intent.putExtra("image_URL", image_URL);
                startActivity(intent);
                finish();
            } else {
                // Each request from this route carries "natureimg" and "setbgback". If none of the
                // inner flags matches, only those two markers and "ID" are sent.
                Intent intent = new Intent(this, Loadmore_activity.class);
                intent.putExtra("ID", id);
                intent.putExtra("natureimg", "extra");
                intent.putExtra("setbgback", "extra");
                if (setbgact != null) {
                    intent.putExtra("BitmapImage", sendbytes);
                    intent.putExtra("setbgimg", "extra");

                } else if (onlybg != null) {
                    // For onlybg, readIntentExtras already set bitmapFile from "BitmapImage".
                    intent.putExtra("onlybgextra", "extra");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                } else if (setbgNewbgbitbit != null) {
                    // bitmapFile is resolved from "BitmapImage" for this flag only when
                    // setbgmainextra also arrived. Otherwise this reads whatever the static field
                    // held before.
                    intent.putExtra("setbgNewbgbitbit", "extra");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", pos);
                    intent.putExtra("image_URL", image_URL);
                } else if (setbgmainextra != null) {
                    // This sends the same "onlybgextra" marker as the onlybg branch, but the file
                    // here came from the "Bitmapfile" key.
                    intent.putExtra("onlybgextra", "extra");
                    intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                    intent.putExtra("pos", pos);
                    intent.putExtra("image_URL", image_URL);
                }
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Picasso.get() returns the shared instance, and each load decodes its drawable off the main
     * thread and sets it on the view later. The custom row shows the drawables car1 to car4.
     */
    private void loadThumbnails() {

        Picasso.get().load(R.drawable.chris1).into(christmasFirstImg);
        Picasso.get().load(R.drawable.chris2).into(christmasSecondImg);
        Picasso.get().load(R.drawable.chris3).into(christmasThirdImg);
        Picasso.get().load(R.drawable.chris4).into(christmasFourthImg);
        Picasso.get().load(R.drawable.newyear1).into(newYearFirstImg);
        Picasso.get().load(R.drawable.newyear2).into(newYearSecondImg);
        Picasso.get().load(R.drawable.newyear3).into(newYearThirdImg);
        Picasso.get().load(R.drawable.newyear4).into(newYearFourthImg);
        Picasso.get().load(R.drawable.love1).into(loveFirstImg);
        Picasso.get().load(R.drawable.love2).into(loveSecondImg);
        Picasso.get().load(R.drawable.love3).into(loveThirdImg);
        Picasso.get().load(R.drawable.love4).into(loveFourthImg);
        Picasso.get().load(R.drawable.car1).into(customFirstImg);
        Picasso.get().load(R.drawable.car2).into(customSecondImg);
        Picasso.get().load(R.drawable.car3).into(customThirdImg);
        Picasso.get().load(R.drawable.car4).into(customFourthImg);
    }


    /**
     * The flags are checked in a fixed order, and the first non-null one decides where Back goes.
     * Several cases, including the final else, simply restart MainActivity.
     */
    @Override
    public void onBackPressed() {

        if (onlybg != null) {
            startActivity(new Intent(SelectBg_activity.this, MainActivity.class));
            finish();
        } else if (setbgact != null) {
            startActivity(new Intent(SelectBg_activity.this, MainActivity.class));
            finish();
        } else if (newBg != null) {
            startActivity(new Intent(SelectBg_activity.this, MainActivity.class));
            // This branch ends with super.onBackPressed() instead of finish(); the default back
            // handling also closes this activity.
            super.onBackPressed();
        } else if (mainExtraEmpty != null) {
            // Returns to NewBackground_activity with "mainextraempty", pos and image_URL, so that
            // screen gets back the state it sent here.
            Intent intent = new Intent(SelectBg_activity.this, NewBackground_activity.class);
            intent.putExtra("mainextraempty", "extra");
            intent.putExtra("pos", pos);
            intent.putExtra("image_URL", image_URL);
            startActivity(intent);
            finish();

        } else if (newbgbit != null || newBgBack != null) {
            Intent intent = new Intent(this, NewBackground_activity.class);
            intent.putExtra("newbgback", "extra");
            // Reads pos and image_URL from the intent again instead of the static fields. This
            // gives this instance's own values even if another instance has overwritten the
            // statics.
            intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
            // bitmapFile is non-null for both flags, because readIntentExtras sets it for
            // "mainextra" and "newbgback".
            intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
            intent.putExtra("image_URL", getIntent().getStringExtra("image_URL"));
            startActivity(intent);
            finish();
        } else if (setbgmainextra != null) {
            // Mirrors the bitmapFile choice in readIntentExtras: with setbgNewbgbitbit the path
            // goes back to Setbg_activity, and without it the user goes to MainActivity.
            if (setbgNewbgbitbit != null) {
                Intent intent = new Intent(this, Setbg_activity.class);
                intent.putExtra("setbgback", "extra");
                intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
                intent.putExtra("BitmapImage", bitmapFile.getAbsolutePath());
                intent.putExtra("image_URL", getIntent().getStringExtra("image_URL"));
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(SelectBg_activity.this, MainActivity.class));
                finish();
            }
        } else if (setBgBack != null) {
            Intent intent = new Intent(this, Setbg_activity.class);
            intent.putExtra("setbgback", "extra");
            intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
            // This sends the byte array under the same "BitmapImage" key that other routes use for
            // a path string, so the receiver must know which type to expect.
            intent.putExtra("BitmapImage", sendbytes);
            intent.putExtra("image_URL", getIntent().getStringExtra("image_URL"));
            startActivity(intent);
            finish();
        } else if (selectbgmain != null) {
            // Gives the same result as the final else; both restart MainActivity.
            startActivity(new Intent(SelectBg_activity.this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(SelectBg_activity.this, MainActivity.class));
            finish();
        }


        // Same counter and ad rule as in onClick, so clicks and back presses count together. For
        // example, three taps followed by Back bring the counter from 0 to 4 and show an ad.
        Splash_activity.AdsCounter++;
        if (Splash_activity.AdsCounter > 1) {
            if (Splash_activity.AdsCounter % 4 == 0) {
                if (loadedAd != null) {
                    loadInterstitialAd();
                    showInterstitialAd();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        }
    }


    /**
     * Called once in onCreate and again before each show. Each successful callback replaces
     * loadedAd.
     */
    private void loadInterstitialAd() {
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // The callback runs some time after the call returns, so loadedAd stays null until
                // it fires.
                loadedAd = appLovinAd;
            }

            // A failed load leaves loadedAd as it was: null, or the last ad received.
            @Override
            public void failedToReceiveAd(int i) {

            }
        });
    }

    /**
     * Callers check that loadedAd is non-null first. The dialog is created for this activity and
     * renders the stored ad.
     */
    private void showInterstitialAd() {
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.showAndRender(loadedAd);
    }

}
