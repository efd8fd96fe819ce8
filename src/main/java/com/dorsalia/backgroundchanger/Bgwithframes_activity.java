/*
 * Builds a photo-on-frame editor: onCreate reads intent extras, picks one setup path and loads a
 * frame into bgImage1 from a URL or a bundled drawable, while the user's photos go into either one
 * image view or a pair of them. Touch handlers move, pinch-scale and rotate those photos through
 * Matrix fields, two seek bars apply color filters, and gallery or camera results fill photo slots
 * in onActivityResult. Change-background captures the photo views to files and passes their paths
 * to SelectBg_activity; save and share capture imageRelate to a file off the main thread.
 * backImage and backImageSingle share one matrix and gesture state, and all three photo views
 * share the rotation fields.
 */
package com.dorsalia.backgroundchanger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.xiaopo.flying.sticker.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ImageFilters;

/**
 * Handles taps for the share and save buttons and the bottom tool rows itself; onClick dispatches
 * on the view id.
 */
public class Bgwithframes_activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it belongs to the class, but onCreate reassigns it from the intent on every
     * creation before reading it.
     */
    private static String selectBgBack;
    private String changeImg;
    private String changeImgDouble;
    private String multiChangeImg;
    private String mul1ChangeImg;
    private String mul2ChangeImg;
    private String changeImageExtra;
    private String loadMore;
    private String multiFrame;
    private String singleFrame;
    private String bgWithImageExtra;
    private String selectBgExtra;
    private String selectBgExtra2;
    /**
     * Frame image location from the image_URL extra; when present it is loaded instead of a
     * bundled frame drawable, and it is forwarded to SelectBg_activity along with pos.
     */
    private String imageUrl;
    private StickerView stickerView;
    private ImageView backImageSingle,bgImage1,backImage,backImage2;
    private SeekBar contrastSeek,sharpSeek;
    private LinearLayout imgLinear,changeBgLinear,addImgLinear,editLinear,beautyLinear,addTxtLinear,seekLinear;
    private RelativeLayout relateLayout,imageRelate;
    /**
     * Most recent capture of a photo view, written by the change-background thread before the file
     * paths are sent on.
     */
    private Bitmap savedBitmap;
    private File imgFile;
    private File filesDir;
    /**
     * Index of the chosen frame, from the pos extra or set by loadDefaultFrame;
     * applyFrameForPosition turns it back into a drawable, and it is forwarded as pos to
     * SelectBg_activity.
     */
    private int position;
    private ImageButton shareButton,saveButton;
    private File picturesFile;
    /**
     * Set by launchCamera and read by onActivityResult under request code 0 to locate the captured
     * photo.
     */
    private Uri captureUri;
    private Bitmap viewBitmap;
    private LinearLayout linearLayout;
    /**
     * Shown while change-background, save or share work runs; hidden by onResume and after a save
     * result.
     */
    private ProgressBar progressBar;
    private ImageView bgImage;
    private ProgressDialog progressDialog;
    /**
     * Last interstitial delivered by loadInterstitial; stays null until a load succeeds, which
     * sends the ad step to StartAppAd instead.
     */
    private AppLovinAd interstitialAd;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectbgframe_activity);
        // Restores the capture target first, since the camera result can arrive right after a
        // recreation.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Must run before the setup paths below: they use the views it binds, and loadDefaultFrame
        // and applyFrameForPosition read the singleFrame and multiFrame values it fills.
        initViews();

        changeImageExtra = getIntent().getStringExtra("changeimageextra");
        loadMore = getIntent().getStringExtra("bgwithframe");
        changeImg = getIntent().getStringExtra("changeimg");
        changeImgDouble = getIntent().getStringExtra("changeimgdouble");
        mul1ChangeImg = getIntent().getStringExtra("mul1changeimg");
        mul2ChangeImg = getIntent().getStringExtra("mul2changeimg");
        selectBgBack=getIntent().getStringExtra("selectbgback");
        selectBgExtra = getIntent().getStringExtra("selectbgextra");
        selectBgExtra2 = getIntent().getStringExtra("selectbgextra2");
        multiChangeImg = getIntent().getStringExtra("multichangeimg");
        String bgWithFrameExtra = getIntent().getStringExtra("bgwithframeextra");
        bgWithImageExtra= getIntent().getStringExtra("bgwithimageextra");

        // Exactly one setup path runs, chosen by the first of these extras present in this order;
        // with none of them, loadDefaultFrame decides from the frame-group extras.
        if(loadMore!=null){

            // This path reads no pos extra, so position keeps its default of 0 for anything
            // forwarded later.
            imageUrl=getIntent().getStringExtra("image_URL");
            // Picasso loads asynchronously, so the frame appears later; the layout changes below
            // do not wait for it.
            Picasso.get().load(imageUrl).into(bgImage1);

            relateLayout.setVisibility(View.VISIBLE);
            beautyLinear.setVisibility(View.VISIBLE);
            addImgLinear.setVisibility(View.VISIBLE);
            addTxtLinear.setVisibility(View.GONE);
            changeBgLinear.setVisibility(View.VISIBLE);
            seekLinear.setVisibility(View.VISIBLE);
            // Pins the image area below the top bar and above the seek bar row. getLayoutParams
            // returns the same params object both times, so the second rule is added beside the
            // first; this pair of rules recurs after every path that shows the seek bars.
            android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
            relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
            imageRelate.setLayoutParams(relativeParams);
            android.widget.RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
            relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
            imageRelate.setLayoutParams(relativeParams2);


        }
        else if(changeImg!=null){

            // FIT_XY stretches the photo over the single slot until the first touch switches the
            // view to MATRIX.
            backImageSingle.setAdjustViewBounds(true);
            backImageSingle.setScaleType(ImageView.ScaleType.FIT_XY);
            // In this path BitmapImage carries a file path written by the previous screen.
            String imgUrl=getIntent().getStringExtra("BitmapImage");
            File file=new File(imgUrl);
            Picasso.get().load(file).into(backImageSingle);


            imageUrl=getIntent().getStringExtra("image_URL");
            position = getIntent().getIntExtra("pos",0);
            getIntent().getStringExtra("multiframe");
            getIntent().getStringExtra("singleframe");
            imageUrl=getIntent().getStringExtra("image_URL");
            position = getIntent().getIntExtra("pos",0);

            // A frame URL wins; without one, loadDefaultFrame picks a bundled frame from the group
            // extras and may leave this screen.
            if(imageUrl!=null) {

                Picasso.get().load(imageUrl).into(bgImage1);
            }
            else{
                loadDefaultFrame();
            }

            relateLayout.setVisibility(View.VISIBLE);
            beautyLinear.setVisibility(View.VISIBLE);
            addImgLinear.setVisibility(View.VISIBLE);
            addTxtLinear.setVisibility(View.GONE);
            changeBgLinear.setVisibility(View.VISIBLE);
            // Marks the beauty row as the selected tool and the other two as idle.
            changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
            addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
            beautyLinear.setBackgroundColor(getResources().getColor(R.color.btnclick));
            seekLinear.setVisibility(View.VISIBLE);
            android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
            relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
            imageRelate.setLayoutParams(relativeParams);
            android.widget.RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
            relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
            imageRelate.setLayoutParams(relativeParams2);

        }
        else if(selectBgExtra!=null){

            // A visible imgLinear selects the two-photo layout; the seek bar listeners and cancel
            // check this visibility to decide which views to change.
            imgLinear.setVisibility(View.VISIBLE);
            imageUrl=getIntent().getStringExtra("image_URL");
            position = getIntent().getIntExtra("pos",0);
            getIntent().getStringExtra("multiframe");
            getIntent().getStringExtra("singleframe");

            backImage.setAdjustViewBounds(true);
            backImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if(imageUrl!=null) {

                Picasso.get().load(imageUrl).into(bgImage1);
            }
            else{
                // Without a URL the frame comes from the numeric position here, unlike the
                // changeImg path, which reads the frame-group extras.
                applyFrameForPosition();
            }
            // Here BitmapImage carries encoded image bytes rather than a path, so the same key has
            // a different type per path; decodeByteArray returns null for bytes it cannot decode,
            // which leaves backImage empty.
            byte[] byteArray = getIntent().getByteArrayExtra("BitmapImage");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            backImage.setImageBitmap(bmp);


        }
        else if(selectBgExtra2!=null){

            // Same as the previous path, but the decoded photo goes into the second slot of the
            // pair.
            imgLinear.setVisibility(View.VISIBLE);
            imageUrl=getIntent().getStringExtra("image_URL");
            position = getIntent().getIntExtra("pos",0);
            getIntent().getStringExtra("multiframe");
            getIntent().getStringExtra("singleframe");

            backImage2.setAdjustViewBounds(true);
            backImage2.setScaleType(ImageView.ScaleType.FIT_XY);
            if(imageUrl!=null) {

                Picasso.get().load(imageUrl).into(bgImage1);
            }
            else{
                applyFrameForPosition();
            }
            byte[] byteArray = getIntent().getByteArrayExtra("BitmapImage");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            backImage2.setImageBitmap(bmp);


        }
        else if(selectBgBack!=null || bgWithFrameExtra!=null) {

            imageUrl=getIntent().getStringExtra("image_URL");
            position = getIntent().getIntExtra("pos",0);
            getIntent().getStringExtra("multiframe");
            getIntent().getStringExtra("singleframe");
            String imgUrl=getIntent().getStringExtra("BitmapImage");
            File file=new File(imgUrl);
            Picasso.get().load(file).into(backImageSingle);

            if(imageUrl!=null) {

                Picasso.get().load(imageUrl).into(bgImage1);
            }
            else{
                applyFrameForPosition();
            }
        }
        else if(bgWithImageExtra!=null){

            // Refills slots from files: multichangeimg with two paths fills both pair slots, while
            // changeimg switches to the single-photo layout and fills only that view.
            imgLinear.setVisibility(View.VISIBLE);
            multiChangeImg = getIntent().getStringExtra("multichangeimg");
            multiFrame = getIntent().getStringExtra("multiframe");
            changeImg = getIntent().getStringExtra("changeimg");
            multiChangeImg = getIntent().getStringExtra("multichangeimg");

            if(multiChangeImg!=null){

                String imgUrl2=getIntent().getStringExtra("BitmapImage2");
                File file2=new File(imgUrl2);

                String imgUrl=getIntent().getStringExtra("BitmapImage");
                File file=new File(imgUrl);

                Picasso.get().load(file2).into(backImage2);
                Picasso.get().load(file).into(backImage);
            }
            else if(changeImg!=null) {

                // Hiding imgLinear makes the seek bars and cancel act on the single view instead
                // of the pair.
                imgLinear.setVisibility(View.GONE);
                String imgUrl = getIntent().getStringExtra("BitmapImage");
                File file = new File(imgUrl);
                Picasso.get().load(file).into(backImageSingle);
            }

            imageUrl = getIntent().getStringExtra("image_URL");
            position = getIntent().getIntExtra("pos", 0);

            if (imageUrl != null) {
                Picasso.get().load(imageUrl).into(bgImage1);
            } else {
                loadDefaultFrame();
            }
        }
        else{
            // No recognised extra: the frame-group extras decide, or the screen hands over to
            // SelectBg_activity.
            loadDefaultFrame();
        }

        // Preloads an ad now so interstitialAd may already be set when the save or back counter
        // reaches a showing.
        loadInterstitial();
    }

    private void initViews() {

        // Read here rather than in onCreate so both are set before any setup path calls
        // loadDefaultFrame or applyFrameForPosition.
        multiFrame = getIntent().getStringExtra("multiframe");
        singleFrame = getIntent().getStringExtra("singleframe");

        ImageView specialImage = (ImageView) findViewById(R.id.specialimg);
        imgLinear = (LinearLayout)findViewById(R.id.imglinear);
        bgImage1 = (ImageView)findViewById(R.id.bgimg1);
        backImage = (ImageView)findViewById(R.id.backimg);
        // Each photo view gets its own handler, but backImage and backImageSingle drive the same
        // imageMatrix and gesture fields.
        backImage.setOnTouchListener((v, event) -> onBackImageTouch(v,event));
        backImage2 = (ImageView)findViewById(R.id.backimg2);
        backImage2.setOnTouchListener((v, event) -> onBackImage2Touch(v,event));
        backImageSingle = (ImageView)findViewById(R.id.backimgsingle);
        backImageSingle.setOnTouchListener((v, event) -> onSingleImageTouch(v,event));
        relateLayout = (RelativeLayout) findViewById(R.id.relate);
        linearLayout=(LinearLayout)findViewById(R.id.linear);
        shareButton=(ImageButton)findViewById(R.id.shareimg);
        shareButton.setOnClickListener(this);
        saveButton=(ImageButton)findViewById(R.id.saveimg);
        saveButton.setOnClickListener(this);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        bgImage = (ImageView) findViewById(R.id.bgimage);
        changeBgLinear=(LinearLayout)findViewById(R.id.changebglinear);
        changeBgLinear.setOnClickListener(this);
        addImgLinear=(LinearLayout)findViewById(R.id.addimglinear);
        addImgLinear.setOnClickListener(this);
        editLinear=(LinearLayout)findViewById(R.id.editlinear);
        editLinear.setOnClickListener(this);
        beautyLinear=(LinearLayout)findViewById(R.id.beautylinear);
        beautyLinear.setOnClickListener(this);
        addTxtLinear=(LinearLayout)findViewById(R.id.addtxtlinear);
        addTxtLinear.setOnClickListener(this);
        imageRelate=(RelativeLayout)findViewById(R.id.imagrelate);
        seekLinear=(LinearLayout)findViewById(R.id.seeklinear);

        progressBar = (ProgressBar)findViewById(R.id.prog);

        // Both bars start at zero and are wired here, so they work in every setup path.
        contrastSeek=(SeekBar)findViewById(R.id.contrsrtseek);
        contrastSeek.setProgress(0);
        contrastSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progressChanged, boolean fromUser) {

                // Each change builds a new filter from the progress value and replaces the view's
                // current color filter, so the contrast and sharpness bars do not combine:
                // whichever bar moved last sets the look.
                if(imgLinear.getVisibility()==View.VISIBLE){

                    backImage.setColorFilter(ImageFilters.contrastFilter(progressChanged));
                    backImage2.setColorFilter(ImageFilters.contrastFilter(progressChanged));
                }
                else{

                    backImageSingle.setColorFilter(ImageFilters.contrastFilter(progressChanged));
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sharpSeek=(SeekBar)findViewById(R.id.sharpseek);
        sharpSeek.setProgress(0);
        sharpSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progressChanged, boolean fromUser) {

                // Same target choice as the contrast bar, keyed on whether the two-photo layout is
                // showing.
                if(imgLinear.getVisibility()==View.VISIBLE){

                    backImage.setColorFilter(ImageFilters.sharpnessFilter(progressChanged));
                    backImage2.setColorFilter(ImageFilters.sharpnessFilter(progressChanged));
                }
                else{

                    backImageSingle.setColorFilter(ImageFilters.sharpnessFilter(progressChanged));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Drag, pinch-zoom and twist for the first photo of the pair. touchMode 1 is a one-finger
     * drag, 2 a two-finger scale and rotate, 0 idle. Each drag move, and each pinch move with two
     * fingers down, rebuilds imageMatrix from the snapshot taken at gesture start plus the total
     * change since then, so transforms do not compound per event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onBackImageTouch(View v, MotionEvent rawEvent) {

        // MATRIX is needed for setImageMatrix below to take effect; an untouched identity matrix
        // draws the photo at its intrinsic size from the top-left corner instead of the earlier
        // scale type.
        backImage.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        logTouchEvent(rawEvent);

        switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
            // One finger down: snapshot the current transform and take the touch point as the drag
            // origin.
            case MotionEvent.ACTION_DOWN:
                savedImageMatrix.set(imageMatrix);
                startPoint.set(rawEvent.getX(), rawEvent.getY());
                touchMode = 1;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Second finger: pinch mode starts only when the fingers are more than 10 pixels
                // apart, keeping a tiny distance out of the scale divisor; the starting angle is
                // recorded either way.
                oldDistance = spacing(rawEvent);
                if (oldDistance > 10f) {
                    savedImageMatrix.set(imageMatrix);
                    midPointOf(midPoint, rawEvent);
                    touchMode = 2;
                }
                // Later code reads only whether lastEvent is null; a non-null value enables
                // rotation for gestures that began with a second finger.
                lastEvent = new float[4];
                lastEvent[0] = rawEvent.getX(0);
                lastEvent[1] = rawEvent.getX(1);
                lastEvent[2] = rawEvent.getY(0);
                lastEvent[3] = rawEvent.getY(1);
                oldRotation = rotation(rawEvent);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, so the remaining finger does nothing until a
            // fresh ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag example: down at (100, 200) then a move to (130, 180) applies a translation
                // of (30, -20) to the saved matrix.
                if (touchMode == 1) {
                    imageMatrix.set(savedImageMatrix);
                    imageMatrix.postTranslate(rawEvent.getX() - startPoint.x,
                            rawEvent.getY() - startPoint.y);
                } else if (touchMode == 2 && rawEvent.getPointerCount() == 2) {
                    float newDistance = spacing(rawEvent);
                    imageMatrix.set(savedImageMatrix);
                    if (newDistance > 10f) {
                        // Scale example: fingers 200 pixels apart at the start and 300 now give
                        // 1.5, about the midpoint recorded at the second finger's down.
                        scale = newDistance / oldDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (lastEvent != null) {
                        newRotation = rotation(rawEvent);
                        float r = newRotation - oldRotation;
                        // Rotation pivots on the view centre; the measured sizes are ints, so
                        // halving uses integer division, e.g. a width of 301 gives 150.
                        imageMatrix.postRotate(r, backImage.getMeasuredWidth() / 2, backImage.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        backImage.setImageMatrix(imageMatrix);
        // Consuming the event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Same gestures as onBackImageTouch but for the second photo, with its own matrix pair, start
     * point, midpoint, mode and start distance; lastEvent and oldRotation are still shared with
     * the other handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onBackImage2Touch(View v, MotionEvent rawEvent) {

        backImage2.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        logTouchEvent(rawEvent);

        switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedSecondMatrix.set(secondImageMatrix);
                secondStartPoint.set(rawEvent.getX(), rawEvent.getY());
                secondTouchMode = 1;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                secondOldDistance = spacing(rawEvent);
                if (secondOldDistance > 10f) {
                    savedSecondMatrix.set(secondImageMatrix);
                    midPointOf(secondMidPoint, rawEvent);
                    secondTouchMode = 2;
                }
                lastEvent = new float[4];
                lastEvent[0] = rawEvent.getX(0);
                lastEvent[1] = rawEvent.getX(1);
                lastEvent[2] = rawEvent.getY(0);
                lastEvent[3] = rawEvent.getY(1);
                oldRotation = rotation(rawEvent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                secondTouchMode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (secondTouchMode == 1) {
                    secondImageMatrix.set(savedSecondMatrix);
                    secondImageMatrix.postTranslate(rawEvent.getX() - secondStartPoint.x,
                            rawEvent.getY() - secondStartPoint.y);
                } else if (secondTouchMode == 2 && rawEvent.getPointerCount() == 2) {
                    float newDistance = spacing(rawEvent);
                    secondImageMatrix.set(savedSecondMatrix);
                    if (newDistance > 10f) {
                        scale = newDistance / secondOldDistance;
                        secondImageMatrix.postScale(scale, scale, secondMidPoint.x, secondMidPoint.y);
                    }
                    if (lastEvent != null) {
                        newRotation = rotation(rawEvent);
                        float r = newRotation - oldRotation;
                        secondImageMatrix.postRotate(r, backImage2.getMeasuredWidth() / 2, backImage2.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        backImage2.setImageMatrix(secondImageMatrix);
        return true;
    }

    /**
     * Same gesture logic as onBackImageTouch on the same imageMatrix and gesture fields, so a
     * touch here starts from whatever transform the first pair slot last left in imageMatrix, and
     * vice versa.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onSingleImageTouch(View v, MotionEvent rawEvent) {

        backImageSingle.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        logTouchEvent(rawEvent);

        switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedImageMatrix.set(imageMatrix);
                startPoint.set(rawEvent.getX(), rawEvent.getY());
                touchMode = 1;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(rawEvent);
                if (oldDistance > 10f) {
                    savedImageMatrix.set(imageMatrix);
                    midPointOf(midPoint, rawEvent);
                    touchMode = 2;
                }
                lastEvent = new float[4];
                lastEvent[0] = rawEvent.getX(0);
                lastEvent[1] = rawEvent.getX(1);
                lastEvent[2] = rawEvent.getY(0);
                lastEvent[3] = rawEvent.getY(1);
                oldRotation = rotation(rawEvent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:

                if (touchMode == 1) {
                    imageMatrix.set(savedImageMatrix);
                    imageMatrix.postTranslate(rawEvent.getX() - startPoint.x,
                            rawEvent.getY() - startPoint.y);
                } else if (touchMode == 2 && rawEvent.getPointerCount() == 2) {
                    float newDistance = spacing(rawEvent);
                    imageMatrix.set(savedImageMatrix);
                    if (newDistance > 10f) {
                        scale = newDistance / oldDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (lastEvent != null) {
                        newRotation = rotation(rawEvent);
                        float r = newRotation - oldRotation;
                        imageMatrix.postRotate(r, backImageSingle.getMeasuredWidth() / 2, backImageSingle.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        backImageSingle.setImageMatrix(imageMatrix);
        return true;
    }

    /**
     * Reuses a ProgressDialog as a custom chooser: show gives an indeterminate dialog whose
     * content is then replaced by pic_dialog with camera and gallery rows.
     */
    private void showImageDialog() {

        try {

            // Dismissing an open instance first keeps repeated taps from stacking dialogs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(Bgwithframes_activity.this, "", "", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.pic_dialog);

            RelativeLayout camera = (RelativeLayout) progressDialog.
                    findViewById(R.id.camerarelate);
            camera.setOnClickListener(this::launchCamera);

            RelativeLayout gallery = (RelativeLayout) progressDialog.
                    findViewById(R.id.galleryrealte);
            gallery.setOnClickListener(this::pickImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks a camera app to write its photo to Pic.jpg in the external storage root, under request
     * code 0, and keeps that location in captureUri for onActivityResult.
     */
    private void launchCamera(View v) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(),
                "Pic.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        captureUri  = Uri.fromFile(file);
        startActivityForResult(intent, 0);
        // Relies on showImageDialog having created progressDialog, since only its camera row calls
        // this.
        progressDialog.dismiss();
    }

    /**
     * Opens the gallery picker under request code 1 only when external storage write permission is
     * already granted; otherwise it requests the permission and this tap opens nothing, so the
     * user must choose gallery again.
     */
    private void pickImage(View v) {

        if (ContextCompat.checkSelfPermission(Bgwithframes_activity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(Bgwithframes_activity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
        }
        else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Image to remove its background"), 1);

        }
        // Closes the chooser on both paths.
        progressDialog.dismiss();
    }

    /**
     * Dispatches taps from the tool rows and the save and share buttons. The add-image, beauty and
     * edit rows recolour all five rows so only the tapped one shows btnclick.
     */
    public void onClick(View v){

        switch ( v.getId() ) {
            case R.id.changebglinear:
                // Progress appears on the main thread before the worker starts; onResume hides it
                // again.
                progressBar.setVisibility(View.VISIBLE);
                // Captures and file writes run on a worker thread; each branch that runs ends by
                // starting SelectBg_activity and finishing this screen.
                final Thread thread=new Thread(){

                    @Override
                    public void run() {
                        if(backImage.getDrawable()==null && backImage2.getDrawable()==null && backImageSingle==null){

                        }
                        else{
                            Log.d("startact", "run: done");
                            // Branch order decides what is sent: exactly one pair slot filled
                            // sends mul1changeimg or mul2changeimg; otherwise a filled single view
                            // sends changeimg; otherwise both pair slots empty sends
                            // bgwithframeextra with no image; the remaining case, both pair slots
                            // filled, sends multichangeimg with two files.
                            if(backImage.getDrawable()!=null && backImage2.getDrawable()==null){

                                // captureView draws the view as shown, clipped to its bounds, so
                                // the file keeps the user's move, scale, rotation and color
                                // filter.
                                savedBitmap=captureView(backImage);

                                filesDir = getApplicationContext().getFilesDir();
                                // IMG.jpg in the app's internal files directory is overwritten by
                                // each change-background capture; the content is PNG, which
                                // ignores the quality value.
                                imgFile = new File(filesDir, "IMG.jpg");

                                OutputStream os;
                                try {
                                    os = new FileOutputStream(imgFile);
                                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                    // A write failure is only logged and the path is still sent
                                    // on.
                                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                                }

                                Intent intent = new Intent(Bgwithframes_activity.this, SelectBg_activity.class);
                                intent.putExtra("mul1changeimg", "extra");
                                intent.putExtra("BitmapImage", imgFile.getAbsolutePath());
                                intent.putExtra("pos", position);
                                intent.putExtra("image_URL", imageUrl);
                                intent.putExtra("bgwithimageextra", "extra");
                                intent.putExtra("multab", "extra");

                                // Passes along the frame kind: multiimage when this screen
                                // received a multiframe extra, singleimage otherwise.
                                if (multiFrame != null) {

                                    intent.putExtra("multiimage", "extra");
                                } else {

                                    intent.putExtra("singleimage", "extra");
                                }
                                startActivity(intent);
                                finish();
                            }
                            else if(backImage2.getDrawable()!=null && backImage.getDrawable()==null){

                                savedBitmap=captureView(backImage2);

                                filesDir = getApplicationContext().getFilesDir();
                                imgFile = new File(filesDir, "IMG.jpg");

                                OutputStream os;
                                try {
                                    os = new FileOutputStream(imgFile);
                                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                                }

                                Intent intent = new Intent(Bgwithframes_activity.this, SelectBg_activity.class);
                                intent.putExtra("mul2changeimg", "extra");
                                intent.putExtra("BitmapImage", imgFile.getAbsolutePath());
                                intent.putExtra("pos", position);
                                intent.putExtra("image_URL", imageUrl);
                                intent.putExtra("bgwithimageextra", "extra");
                                intent.putExtra("multab", "extra");

                                if (multiFrame != null) {

                                    intent.putExtra("multiimage", "extra");
                                } else {

                                    intent.putExtra("singleimage", "extra");
                                }
                                startActivity(intent);
                                finish();
                            }

                            else if(backImageSingle.getDrawable()!=null){

                                savedBitmap=captureView(backImageSingle);
                                filesDir = getApplicationContext().getFilesDir();
                                imgFile = new File(filesDir, "IMG.jpg");

                                OutputStream os;
                                try {
                                    os = new FileOutputStream(imgFile);
                                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                                }

                                Intent intent = new Intent(Bgwithframes_activity.this, SelectBg_activity.class);
                                intent.putExtra("changeimg", "extra");
                                intent.putExtra("BitmapImage", imgFile.getAbsolutePath());
                                intent.putExtra("pos", position);
                                intent.putExtra("image_URL", imageUrl);
                                intent.putExtra("bgwithimageextra", "extra");
                                intent.putExtra("singletab", "extra");

                                if (multiFrame != null) {

                                    intent.putExtra("multiimage", "extra");
                                } else {

                                    intent.putExtra("singleimage", "extra");
                                }
                                startActivity(intent);
                                finish();
                            }
                            else if(backImage.getDrawable()==null && backImage2.getDrawable()==null){

                                // No photo in any slot: only the frame position and URL go
                                // forward, with multiimageextra or singleimageextra as the
                                // frame-kind key.
                                Intent intent=new Intent(Bgwithframes_activity.this, SelectBg_activity.class);
                                intent.putExtra("bgwithframeextra","extra");
                                intent.putExtra("pos",position);
                                intent.putExtra("image_URL",imageUrl);

                                if(multiFrame!=null){

                                    intent.putExtra("multiimageextra","extra");
                                }
                                else{

                                    intent.putExtra("singleimageextra","extra");
                                }
                                startActivity(intent);
                                finish();
                            }
                            else{
                                // Both pair slots hold photos: each is captured separately, to
                                // IMG.jpg and IMG1.jpg, and both paths go forward.
                                savedBitmap=captureView(backImage);
                                Bitmap savedBitmap2=captureView(backImage2);

                                filesDir = getApplicationContext().getFilesDir();
                                imgFile = new File(filesDir, "IMG.jpg");

                                OutputStream os;
                                try {
                                    os = new FileOutputStream(imgFile);
                                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                                }

                                filesDir = getApplicationContext().getFilesDir();
                                File imgFile2 = new File(filesDir, "IMG1.jpg");

                                OutputStream os2;
                                try {
                                    os2 = new FileOutputStream(imgFile2);
                                    savedBitmap2.compress(Bitmap.CompressFormat.PNG, 100, os2);
                                    os2.flush();
                                    os2.close();
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                                }

                                Intent intent = new Intent(Bgwithframes_activity.this, SelectBg_activity.class);
                                intent.putExtra("multichangeimg", "extra");
                                intent.putExtra("doubleimg", "extra");
                                intent.putExtra("BitmapImage", imgFile.getAbsolutePath());
                                intent.putExtra("BitmapImage2", imgFile2.getAbsolutePath());
                                intent.putExtra("pos", position);
                                intent.putExtra("image_URL", imageUrl);
                                intent.putExtra("bgwithimageextra", "extra");
                                intent.putExtra("multab", "extra");

                                if (multiFrame != null) {

                                    intent.putExtra("multiimage", "extra");
                                } else {

                                    intent.putExtra("singleimage", "extra");
                                }
                                startActivity(intent);
                                finish();

                            }
                        }
                    }
                };
                thread.start();


                break;

            case R.id.saveimg:

                // SaveImageTask moves the capture and disk write off the main thread; its result
                // string drives showSavedToast.
                SaveImageTask saveTask=new SaveImageTask();
                saveTask.execute(new String[]{""});


                // Static counter in Splash_activity, also advanced by onBackPressed. An ad shows
                // when the incremented count is a multiple of 4 above 1, that is at 4, 8, 12 and
                // so on.
                Splash_activity.AdsCounter++;
                if (Splash_activity.AdsCounter > 1) {

                    if (Splash_activity.AdsCounter % 4 == 0) {

                        // With a loaded ad, a new load is requested and the held ad shown;
                        // loadInterstitial replaces interstitialAd only when its callback fires,
                        // so the ad shown is the one already held. Without one, StartAppAd shows
                        // instead.
                        if (interstitialAd != null) {

                            loadInterstitial();
                            showInterstitial();
                        }
                        else{

                            StartAppAd.showAd(getApplicationContext());
                        }
                    }
                }

                break;

            case R.id.shareimg:

                shareImage();


                break;

            case R.id.addimglinear:
                // Tab highlight: the tapped row gets btnclick, the other four btnbg.
                changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnclick));
                editLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));

                // The seek bars hide while a photo is being added; the beauty row brings them
                // back.
                seekLinear.setVisibility(View.GONE);

                showImageDialog();

                break;




            case R.id.beautylinear:
                changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLinear.setBackgroundColor(getResources().getColor(R.color.btnclick));
                addTxtLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                editLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));

                seekLinear.setVisibility(View.VISIBLE);

                // Unlike the setup paths, this rule goes on bgImage1 rather than imageRelate.
                android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) bgImage1.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                bgImage1.setLayoutParams(relativeParams);

                break;


            case R.id.editlinear:
                changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                editLinear.setBackgroundColor(getResources().getColor(R.color.btnclick));
                // Edit only moves the highlight and hides the seek bars.
                seekLinear.setVisibility(View.GONE);



                break;

            // Opens the same camera or gallery chooser as the add-image row.
            case R.id.stickerimgreal:

                showImageDialog();

                break;

        }
    }

    /**
     * Clears the photos of whichever layout is showing, removes every sticker, and resets the
     * toolbar so beauty, text, edit and the top bar hide while add-image shows; the
     * change-background row keeps its visibility.
     */
    public void cancel() {

        if(imgLinear.getVisibility()==View.VISIBLE){

            backImage.setImageBitmap(null);
            backImage2.setImageBitmap(null);
        }
        else{

            backImageSingle.setImageBitmap(null);
        }

        seekLinear.setVisibility(View.GONE);
        stickerView.removeAllStickers();

        beautyLinear.setVisibility(View.GONE);

        addTxtLinear.setVisibility(View.GONE);
        editLinear.setVisibility(View.GONE);
        relateLayout.setVisibility(View.GONE);
        addImgLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the frame extras to positions 0–15 in the order c, n, nature, love, and within each
     * group first to fourth. The first extra that is present wins. singleFrame is checked before
     * multiFrame. If neither is set, position still changes but bgImage1 keeps its image.
     */
    private void loadDefaultFrame() {

        // Each key is read as a string, but only whether it is present matters.
        String christmasFirstImage=getIntent().getStringExtra("cfrst");
        String christmasScndImage=getIntent().getStringExtra("cscnd");
        String christmasThirdImage=getIntent().getStringExtra("cthrd");
        String christmasFrthImage=getIntent().getStringExtra("cfrth");


        String newYearFirstImage=getIntent().getStringExtra("n1");
        String newYearScndImage=getIntent().getStringExtra("n2");
        String newYearThirdImage=getIntent().getStringExtra("n3");
        String newYearFrthImage=getIntent().getStringExtra("n4");


        String natureFirstImage=getIntent().getStringExtra("nature1");
        String natureScndImage=getIntent().getStringExtra("nature2");
        String natureThirdImage=getIntent().getStringExtra("nature3");
        String natureFrthImage=getIntent().getStringExtra("nature4");


        String loveFirstImage=getIntent().getStringExtra("love1");
        String loveScndImage=getIntent().getStringExtra("love2");
        String loveThirdImage=getIntent().getStringExtra("love3");
        String loveFrthImage=getIntent().getStringExtra("love4");

        relateLayout.setVisibility(View.VISIBLE);
        relateLayout.setVisibility(View.GONE);
        beautyLinear.setVisibility(View.GONE);
        addImgLinear.setVisibility(View.VISIBLE);
        addTxtLinear.setVisibility(View.GONE);
        changeBgLinear.setVisibility(View.VISIBLE);

        changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
        addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));

        // Same image-area rules as the setup paths, applied before the frame is chosen.
        android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
        relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
        imageRelate.setLayoutParams(relativeParams);
        android.widget.RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
        relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
        imageRelate.setLayoutParams(relativeParams2);


        if(christmasFirstImage!=null){

            position = 0;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe1);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe1);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(christmasScndImage!=null){

            position = 1;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe2);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe2);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(christmasThirdImage!=null){

            position = 2;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe3);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe3);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(christmasFrthImage!=null){

            position = 3;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe4);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe4);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(newYearFirstImage!=null){

            position = 4;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe1);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe1);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(newYearScndImage!=null){

            position = 5;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe2);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe2);
                bgImage1.setImageBitmap(b);
            }
        }
        else if(newYearThirdImage!=null){

            position = 6;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe3);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe3);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(newYearFrthImage!=null){

            position = 7;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe4);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe4);
                bgImage1.setImageBitmap(b);
            }

        }

        else if(natureFirstImage!=null){

            position = 8;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturebgframe1);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturemulframe1);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(natureScndImage!=null){

            position = 9;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturebgframe2);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturemulframe2);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(natureThirdImage!=null){

            position = 10;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturebgframe3);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturemulframe3);
                bgImage1.setImageBitmap(b);
            }

        }
        else if(natureFrthImage!=null){

            position = 11;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturebgframe4);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.naturemulframe4);
                bgImage1.setImageBitmap(b);
            }
        }
        else if(loveFirstImage!=null){

            position = 12;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovebgframe1);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovemulbgframe1);
                bgImage1.setImageBitmap(b);
            }
        }
        else if(loveScndImage!=null){

            position = 13;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovebgframe2);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovemulbgframe2);
                bgImage1.setImageBitmap(b);
            }
        }
        else if(loveThirdImage!=null){

            position = 14;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovebgframe3);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovemulbgframe3);
                bgImage1.setImageBitmap(b);
            }
        }
        else if(loveFrthImage!=null){

            position = 15;

            if(singleFrame!=null) {
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovebgframe4);
                bgImage1.setImageBitmap(b);
            }
            else if(multiFrame!=null){
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.lovemulbgframe4);
                bgImage1.setImageBitmap(b);
            }
        }
        else{

            // None of the 16 frame keys is present: the screen cannot choose a frame, so it opens
            // SelectBg_activity with selectbgmain and closes itself.
            Intent intent = new Intent(Bgwithframes_activity.this,
                    SelectBg_activity.class);
            intent.putExtra("selectbgmain","extra");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this activity; its result is read back from captureUri.
        outState.putParcelable("captureUri", captureUri);
    }

    /**
     * Places a gallery (request code 1) or camera (request code 0) photo in a slot, then shows the
     * beauty tools. Both request branches sit inside the RESULT_OK check, so a cancelled picker or
     * camera changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK)
            if(requestCode==1){

                if(data!=null){
                    Uri selectedImage = data.getData();

                    // Two-photo frames fill the first empty slot; once both are full, toggleIndex
                    // alternates replacements. Example from toggleIndex 0: the third pick replaces
                    // backImage and sets 1, the fourth replaces backImage2 and sets 0 again.
                    if(multiFrame!=null) {
                        imgLinear.setVisibility(View.VISIBLE);
                        if(backImage.getDrawable()==null){
                            backImage.setImageURI(selectedImage);
                            backImage.setAdjustViewBounds(true);
                            backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        else if(backImage2.getDrawable()==null){
                            backImage2.setImageURI(selectedImage);
                            backImage2.setAdjustViewBounds(true);
                            backImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        else if(toggleIndex==0){
                            backImage.setImageURI(selectedImage);
                            backImage.setAdjustViewBounds(true);
                            backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            toggleIndex=1;
                            Log.d("img5", "onActivityResult: done");
                        }
                        else if(toggleIndex==1){
                            backImage2.setImageURI(selectedImage);
                            backImage2.setAdjustViewBounds(true);
                            backImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            toggleIndex=0;
                            Log.d("img6", "onActivityResult: done");
                        }
                    }
                    else{

                        // Single frames replace the one photo on every pick.
                        backImageSingle.setImageURI(selectedImage);

                    }
                    Toast.makeText(this, "Adjust your image", Toast.LENGTH_SHORT).show();

                    // Returns the toolbar to the beauty tab with seek bars showing and pins the
                    // image area, the same layout as the changeImg setup path.
                    beautyLinear.setBackgroundColor(getResources().getColor(R.color.btnclick));
                    changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                    addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                    relateLayout.setVisibility(View.VISIBLE);
                    beautyLinear.setVisibility(View.VISIBLE);
                    addImgLinear.setVisibility(View.VISIBLE);
                    addTxtLinear.setVisibility(View.GONE);
                    changeBgLinear.setVisibility(View.VISIBLE);
                    seekLinear.setVisibility(View.VISIBLE);

                    android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                    relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                    imageRelate.setLayoutParams(relativeParams);
                    android.widget.RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                    relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                    imageRelate.setLayoutParams(relativeParams2);
                }

            }

            else if (requestCode == 0) {

                try {
                    // Reads the whole photo the camera wrote at captureUri before copying it.
                    InputStream iStream = getContentResolver().openInputStream(captureUri);
                    assert iStream != null;
                    byte[] inputData = readStream(iStream);
                    iStream.close();

                    // The bytes go into a new uniquely named file under filesDir/shared, so each
                    // capture gets its own copy while Pic.jpg is reused by the camera.
                    File sharedFolder = new File(getFilesDir(), "shared");
                    // mkdir returns false when the folder already exists, which does not stop the
                    // copy.
                    sharedFolder.mkdir();


                    try {
                        // createTempFile already creates an empty file whose name sits between the
                        // video prefix and the .jpg suffix.
                        final File file = File.createTempFile("video", ".jpg", sharedFolder);
                        file.createNewFile();
                        final FileOutputStream fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(inputData);


                        // Slot choice mirrors the gallery branch, but Picasso loads the copy
                        // asynchronously.
                        if(multiFrame!=null) {

                            imgLinear.setVisibility(View.VISIBLE);
                            if(backImage.getDrawable()==null){
                                Picasso.get().load(file).into(backImage);
                                backImage.setAdjustViewBounds(true);
                                backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            else if(backImage2.getDrawable()==null){
                                Picasso.get().load(file).into(backImage2);
                                backImage2.setAdjustViewBounds(true);
                                backImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            else if(toggleIndex==0){
                                Picasso.get().load(file).into(backImage);
                                backImage.setAdjustViewBounds(true);
                                backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                toggleIndex=1;
                            }
                            else if(toggleIndex==1){
                                Picasso.get().load(file).into(backImage2);
                                backImage2.setAdjustViewBounds(true);
                                backImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                toggleIndex=0;
                            }
                        }

                        else{

                            Picasso.get().load(file).into(backImageSingle);

                        }

                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }




                Toast.makeText(this, "Adjust your image", Toast.LENGTH_SHORT).show();


                // Same toolbar and layout reset as the gallery branch.
                relateLayout.setVisibility(View.VISIBLE);
                beautyLinear.setVisibility(View.VISIBLE);
                addImgLinear.setVisibility(View.VISIBLE);
                addTxtLinear.setVisibility(View.GONE);
                changeBgLinear.setVisibility(View.VISIBLE);
                seekLinear.setVisibility(View.VISIBLE);

                changeBgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLinear.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLinear.setBackgroundColor(getResources().getColor(R.color.btnclick));


                android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                android.widget.RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                // Null when this activity was recreated while the camera was open.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all bytes; e.g. 2500 bytes
     * arrive as reads of 1024, 1024 and 452. The caller closes the stream.
     */
    private byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int i = is.read(buffer);
        while (i != -1) {
            bo.write(buffer, 0, i);
            i = is.read(buffer);
        }
        return bo.toByteArray();
    }

    /** Determine the space between the first two fingers */
    private float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so the event must hold two pointers; e.g. (0, 0) and (30,
        // 40) are 50 apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Calculate the mid point of the first two fingers */
    private void midPointOf(PointF point, MotionEvent event) {
        // For (0, 0) and (30, 40) the midpoint is (15, 20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    /**
     * imageMatrix is the live transform and savedImageMatrix its snapshot at gesture start; both
     * serve backImage and backImageSingle, while the second pair serves backImage2 alone.
     */
    private Matrix imageMatrix=new Matrix();
    private Matrix savedImageMatrix=new Matrix();
    private Matrix secondImageMatrix=new Matrix();
    private Matrix savedSecondMatrix=new Matrix();

    /**
     * Gesture state per matrix: 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
     */
    private int touchMode=0;
    private int secondTouchMode=0;
    private PointF startPoint=new PointF();
    private PointF midPoint=new PointF();
    private PointF secondStartPoint=new PointF();
    private PointF secondMidPoint=new PointF();

    /**
     * Which pair slot the next photo replaces once both are full: 0 for backImage, 1 for
     * backImage2.
     */
    private int toggleIndex=0;
    /**
     * Finger distance at the latest second-finger down, divisor of the pinch scale; pinch mode is
     * entered only when it exceeds 10.
     */
    private float oldDistance=1f;
    private float secondOldDistance=1f;
    /**
     * x0, x1, y0, y1 of the first two pointers at the latest second-finger down, or null after a
     * single-finger down or any lift; shared by all three handlers.
     */
    private float[] lastEvent = null;
    /**
     * Finger angle in degrees at the second finger's down, shared by all three handlers;
     * newRotation holds the angle of the latest rotating move.
     */
    private float oldRotation = 0;
    private float newRotation = 0;

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from atan2, between -180 and 180.
     * Example: pointer 0 at (10, 10) and pointer 1 at (0, 0) give 45. When a twist crosses the 180
     * boundary the difference with oldRotation jumps by about 360, which postRotate draws as
     * nearly the same angle.
     */
    @SuppressLint("FloatMath")
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /** Show an event in the LogCat view, for debugging */
    private void logTouchEvent(MotionEvent event) {
        // Indexed by the masked action code. A sample line: event ACTION_POINTER_DOWN(pid
        // 1)[#0(pid 0)=120,300;#1(pid 1)=200,340].
        String[] actionNames=new String[] { "DOWN", "UP", "MOVE", "CANCEL","OUTSIDE","POINTER_DOWN","POINTER_UP","7?","8?","9?" };
        StringBuilder logText=new StringBuilder();
        int action=event.getAction();
        int actionCode=action&MotionEvent.ACTION_MASK;
        logText.append("event ACTION_").append(actionNames[actionCode]);
        if (actionCode==MotionEvent.ACTION_POINTER_DOWN || actionCode==MotionEvent.ACTION_POINTER_UP) {
            // Shifting by ACTION_POINTER_ID_SHIFT gives the index of the pointer that went down or
            // up, printed as pid.
            logText.append("(pid ").append(action>>MotionEvent.ACTION_POINTER_ID_SHIFT);
            logText.append(")");
        }
        logText.append("[");
        for (int i=0; i<event.getPointerCount(); i++) {
            logText.append("#").append(i);
            logText.append("(pid ").append(event.getPointerId(i)).append(")=").append((int) event.getX(i));
            logText.append(",").append((int) event.getY(i));
            if (i + 1 < event.getPointerCount())
                logText.append(";");
        }
        logText.append("]");
        Log.d("Touch Events ---------", logText.toString());
    }


    /**
     * Renders a view into a new ARGB_8888 bitmap at its current size, including its background,
     * image matrix and color filter. The view must already be laid out, since a zero width or
     * height makes createBitmap throw. The change-background thread, SaveImageTask and the share
     * thread call it off the main thread.
     */
    private Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable =v.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Raw AsyncTask: onPreExecute shows progress on the main thread, doInBackground captures and
     * writes the file, and onPostExecute passes the result string to showSavedToast on the main
     * thread.
     */
    class SaveImageTask extends AsyncTask {

        /**
         * Latest capture of imageRelate, kept on the task.
         */
        Bitmap snapshot;

        @Override
        protected Object doInBackground(Object[] objects) {

            // execute receives a String[] as its varargs array, so this cast succeeds.
            return saveImage((String[]) objects);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(Object o) {

            showSavedToast((String) o);


        }

        /**
         * Writes imageRelate as JPEG at quality 100 into a folder named after app_name in the
         * external storage root, as IMG_ plus the current time in milliseconds. Returns failed on
         * an IOException and done otherwise.
         */
        protected String saveImage(String... args) {
            snapshot = captureView(imageRelate);
            FileOutputStream outputStream = null;
            try {
                try {
                    File path = Environment.getExternalStorageDirectory();
                    File dir = new File(path, getResources()
                            .getString(R.string.app_name));
                    if (!dir.exists()) {
                        // mkdir creates only the last level; if it cannot, opening the file below
                        // throws and the result is failed.
                        dir.mkdir();
                    }

                    File file = new File(dir, "IMG_"
                            + System.currentTimeMillis() + ".jpg");

                    outputStream = new FileOutputStream(file);
                    snapshot.compress(Bitmap.CompressFormat.JPEG, 100,
                            outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // Nulling the stream after a successful close means the finally block closes
                    // it only when an exception skipped the close above.
                    outputStream = null;
                } catch (IOException io) {
                    io.printStackTrace();
                    return "failed";
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        outputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return "done";
        }

        /**
         * After a save, opens MainActivity on top without finishing this screen, then hides the
         * progress bar. After a failed one, says so and stays.
         */
        protected void showSavedToast(String result) {
            if (!"done".equals(result)) {
                Toast.makeText(Bgwithframes_activity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                return;
            }

            Toast.makeText(Bgwithframes_activity.this, "Image Successfully Saved in " + "\"" + getResources()
                    .getString(R.string.app_name) + "\"" + " Folder", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(Bgwithframes_activity.this, MainActivity.class);

            Bgwithframes_activity.this.startActivity(intent);


            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Captures imageRelate on a worker thread, writes it to picture.jpg in the app's external
     * Pictures directory, replacing the previous share, and opens a share chooser for it.
     */
    private void shareImage() {

        progressBar.setVisibility(View.VISIBLE);
        final Thread thread=new Thread(){
            @Override
            public void run() {
                viewBitmap = captureView(imageRelate);
                FileOutputStream outputStream = null;
                try {
                    try {
                        picturesFile = new File(
                                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "picture.jpg");

                        outputStream = new FileOutputStream(picturesFile);

                        // PNG content, matching the image/png type set on the share intent below.
                        viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;

                    } catch (IOException io) {
                        // A write failure is only logged; the share intent is still built and
                        // sent.
                        io.printStackTrace();
                    }
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                            outputStream = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI; NEW_TASK is set on
                // the inner send intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile needs a FileProvider registered under the package name plus
                // .fileprovider whose paths cover the external Pictures directory; otherwise it
                // throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Bgwithframes_activity.this, getPackageName() + ".fileprovider", picturesFile));
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent, "Share it via"));
            }
        };
        thread.start();


    }

    /**
     * Asks before leaving: yes goes to MainActivity and finishes, Cancel only closes the dialog.
     * The ad counter step shared with the save button runs as soon as the dialog appears, whatever
     * the answer.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setMessage("Are you sure you want to exit? All Changes will be discard");

        builder.setPositiveButton("yes", (dialog, which) -> goToMain());
        builder.setNegativeButton("Cancel", (dialog, which) -> dismissDialog(dialog));

        builder.show();

        Splash_activity.AdsCounter++;
        if (Splash_activity.AdsCounter > 1) {

            if (Splash_activity.AdsCounter % 4 == 0) {

                if (interstitialAd != null) {

                    loadInterstitial();
                    showInterstitial();
                }
                else{

                    StartAppAd.showAd(getApplicationContext());
                }
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Starts MainActivity and then closes this screen, dropping all edits.
     */
    private void goToMain() {

        Intent i=new Intent(this,MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Requests the next interstitial asynchronously; on success it replaces interstitialAd, on
     * failure the old value, possibly null, stays.
     */
    private void loadInterstitial() {
        AppLovinSdk.getInstance(Bgwithframes_activity.this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

                interstitialAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
    }

    /**
     * Shows whatever interstitialAd holds at call time; both callers check it is non-null first.
     */
    private void showInterstitial() {

        AppLovinInterstitialAd.create(AppLovinSdk.getInstance(Bgwithframes_activity.this), this).showAndRender(interstitialAd);
    }

    /**
     * Hides the progress bar whenever the screen returns to the foreground, ending the indicator
     * shown by change-background and share.
     */
    @Override
    public void onResume() {
        super.onResume();

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Maps position back to a frame and reapplies the image-area rules. Positions 0 to 7 decode
     * the single or multi drawable, singleFrame checked first; 12 to 19 load one fixed drawable
     * through Picasso whatever the frame kind. Any other value, including 8 to 11, changes neither
     * bgImage1 nor the layout. Example: position 5 with singleFrame set shows newyearbgframe2.
     */
    private  void applyFrameForPosition(){

        switch (position){

            case 0:
                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe1);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe1);
                    bgImage1.setImageBitmap(b);
                }

                android.widget.RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                android.widget.RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 1:
                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe2);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe2);
                    bgImage1.setImageBitmap(b);
                }

                // Reuses the variables declared in case 0, since all cases of a switch share one
                // scope.
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 2:

                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe3);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe3);
                    bgImage1.setImageBitmap(b);
                }

                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 3:
                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrisbgframe4);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.chrismulframe4);
                    bgImage1.setImageBitmap(b);
                }

                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 4:

                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe1);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe1);
                    bgImage1.setImageBitmap(b);
                }

                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 5:
                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe2);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe2);
                    bgImage1.setImageBitmap(b);
                }

                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 6:
                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe3);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe3);
                    bgImage1.setImageBitmap(b);
                }

                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 7:
                if(singleFrame!=null) {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearbgframe4);
                    bgImage1.setImageBitmap(b);
                }
                else if(multiFrame!=null){
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.newyearmulbgframe4);
                    bgImage1.setImageBitmap(b);
                }

                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 12:
                Picasso.get().load(R.drawable.love1).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 13:
                Picasso.get().load(R.drawable.love2).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 14:
                Picasso.get().load(R.drawable.love3).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 15:
                Picasso.get().load(R.drawable.love4).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 16:
                Picasso.get().load(R.drawable.car1).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 17:
                Picasso.get().load(R.drawable.car2).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 18:
                Picasso.get().load(R.drawable.car3).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

            case 19:
                Picasso.get().load(R.drawable.car4).into(bgImage1);
                relativeParams = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ABOVE, seekLinear.getId());
                imageRelate.setLayoutParams(relativeParams);
                relativeParams2 = (RelativeLayout.LayoutParams) imageRelate.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.BELOW, relateLayout.getId());
                imageRelate.setLayoutParams(relativeParams2);

                break;

        }


    }
}
