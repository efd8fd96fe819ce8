/*
 * Composes a picture from a background image and a movable foreground image, with optional text
 * overlaid on top. The background can come from a preset drawable, a URL, a gallery file or the
 * shared MainActivity.globalfile. The user drags, pinches and rotates the foreground through a
 * matrix, tints it with contrast or sharpness filters, and adds a text sticker in a chosen font
 * and color. Intent extras pick one entry mode in getIntentExtras, and that mode decides the
 * background source, the foreground source and which toolbars are visible. Toolbar clicks either
 * hand the current state to SelectBg_activity or Background_activity through extras, or render the
 * views into files for saving and sharing. Fields such as position, imageUrl, loadMore and
 * stickerFile are set on entry and then forwarded in those outgoing intents.
 */
package com.dorsalia.backgroundchanger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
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
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ImageFilters;

/**
 * Acts as the click listener for every toolbar button, as the touch listener that moves
 * stickerImage, and as the receiver of the color picker result, so onClick, onTouch and
 * onColorSelected all run on this one instance.
 */
public class NewBackground_activity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener, ColorPickerDialogListener {

    /**
     * backgroundImage holds the backdrop, and stickerImage holds the foreground picture that
     * onTouch transforms and the seek bars tint; changeBgView is only recolored when no background
     * is set yet.
     */
    private ImageView backgroundImage,changeBgView, stickerImage;
    /**
     * Only commitEdits draws into specialImage, and only when a text sticker exists: its drawing
     * cache is the base and the sticker is flattened onto it.
     */
    private ImageView specialImage;
    private ImageView cancelView,doneView;
    /**
     * These toolbar and panel layouts are switched between VISIBLE and GONE to form each editing
     * mode, and the "btnclick" or "btnbg" background color marks the active tool.
     */
    private LinearLayout addTxtLayout,editLayout,changeBgLayout,seekLayout,addImgLayout,beautyLayout,scrollLayout;
    private RelativeLayout iconLayout,relateLayout,imageLayout,textLayout;
    private ProgressBar progressBar;
    public static String fileNAME;
    public static int framePos=0;
    private File savedFile;
    private File filesDir;
    /**
     * Built on the worker thread in shareImage and kept afterwards only through this field.
     */
    private Bitmap shareBitmap;
    private ProgressDialog pictureDialog;
    private StickerView stickerView;
    private File shareFile;
    private String extraPath;
    private String cropExtra;
    private String newEditExtra;
    private String extraImage;
    private String cropExtraImage;
    private String loadMore;
    /**
     * File of the current foreground image; openEditor forwards its path as "neweditbit" when the
     * entry mode did not supply image bytes.
     */
    private File stickerFile;
    /**
     * Index of the preset background; the values 0–7 and 12–19 map to drawables in both
     * loadPresetBackground and loadPresetImage, so the two tables must stay in step, and the index
     * is forwarded as "pos" or as one of the draw-position extras.
     */
    private int position;
    /**
     * Uri of the file the camera writes to, read back in onActivityResult for request code 0; it
     * survives recreation through onSaveInstanceState and onCreate.
     */
    private Uri fileUri;
    private String mainExtraEmpty;
    private String newBgBack;
    private String backNew;
    private String galleryPath;
    private File galleryFile;
    /**
     * Last bitmap captured from stickerImage, written to disk when changing the background or
     * compressed to bytes for the editor.
     */
    private Bitmap resultBitmap;
    private ImageButton color,fontChooser;
    private EditText editText;
    /**
     * Color used for each newly built text sticker; the initial value is red and onColorSelected
     * replaces it.
     */
    private int textColor = Color.RED;
    /**
     * Asset path of the typeface for new text stickers; the font dialog always sets it to one
     * entry of fonts.
     */
    private String fontPath = "font/Congratulation Folding.ttf";
    /**
     * Asset paths that run parallel to fontNames by index (25 entries each); FontAdapter shows
     * fontNames[i] in the typeface from fonts[i], and the dialog index selects fonts[which], so
     * reordering one array without the other mislabels fonts.
     */
    private String[] fonts = { "font/Andina free.ttf", "font/Astereiska.ttf",
            "font/beauty angelique.ttf","font/Benza.ttf","font/Boomerang.ttf",
            "font/Breakout.ttf","font/Bright Daddy.ttf","font/Chicago.ttf",
            "font/claudia script.ttf","font/Congratulation Folding.ttf",
            "font/Connoisseurs.ttf","font/Handsome.ttf","font/Hello Sarrah.ttf",
            "font/Humble.ttf","font/Hypnotica.ttf","font/imelda.ttf",
            "font/Komiko.ttf","font/Medinah.ttf","font/Mentega.ttf",
            "font/RemachineScript_Personal_Use.ttf","font/Salikin.ttf",
            "font/Wildwest.ttf","font/Yakuza Lobster.ttf","font/yummymummy3d.ttf",
            "font/Zeuty Demo.ttf" };
    private String[] fontNames = { "Andina free", "Astereiska",
            "beauty angelique","Benza","Boomerang","Breakout","Bright Daddy",
            "Chicago","claudia script","Congratulation Folding",
            "Connoisseurs","Handsome","Hello Sarrah","Humble","Hypnotica",
            "imelda","Komiko","Medinah","Mentega","RemachineScript_Personal_Use",
            "Salikin","Wildwest","Yakuza Lobster","yummymummy3d","Zeuty Demo" };
    private String imageUrl;
    /**
     * PNG bytes of stickerImage produced by openEditor and sent to Background_activity as the
     * "BitmapImage" extra.
     */
    private byte[] bytes;
    /**
     * Stays null until the ad load callback delivers an ad; while it is null the ad check falls
     * back to StartAppAd.
     */
    private AppLovinAd interstitialAd;

    /**
     * The two pointers' coordinates recorded when a second finger lands; a non-null value lets
     * ACTION_MOVE apply rotation, and it is cleared on any finger lift.
     */
    private float[] pos = null;
    /**
     * current is the matrix shown on stickerImage; savedMatrix is its snapshot at gesture start,
     * so each move rebuilds from the snapshot instead of compounding small deltas.
     */
    private Matrix current = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * Angle between the two fingers at the moment the second finger lands; each move rotates by
     * the new angle minus this value.
     */
    private float startRotation;
    private float newRot;
    private float down_x;
    private float down_y;
    private String TAGName=getClass().getSimpleName();
    /**
     * Finger spacing at the moment the second finger lands; a move scales by current spacing
     * divided by this value.
     */
    private float oldDist = 1f;
    /**
     * Gesture state: 0 means idle, 1 means dragging with one finger, 2 means scaling and rotating
     * with two fingers.
     */
    private int mode =0;
    /**
     * start is the first finger's down position for dragging; mid is the pivot between the two
     * fingers for scaling.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate restores fileUri first, so a camera result that arrives after recreation can
        // still be read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_background_activity);
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // initViews must run before getIntentExtras, because the extras branches write straight
        // into the view fields bound here.
        initViews();
        getIntentExtras();
        // The ad load starts at creation so an ad may be cached before the first counted action
        // that reaches a multiple of four.
        loadInterstitialAd();


    }



    /**
     * Binds every view and registers the click, touch, text and seek listeners; any call that
     * touches a view field must come after this.
     */
    private void initViews() {
        backgroundImage=(ImageView)findViewById(R.id.bgimg);
        ImageView addImgView=(ImageView)findViewById(R.id.addimg);
        changeBgView=(ImageView)findViewById(R.id.changebg);
        stickerImage=(ImageView)findViewById(R.id.stickerimgreal);
        // Only stickerImage gets the matrix touch handler, so only the foreground picture can be
        // dragged, scaled or rotated.
        stickerImage.setOnTouchListener(this);
        specialImage=(ImageView)findViewById(R.id.specialimg);
        progressBar=(ProgressBar)findViewById(R.id.prog);
        ImageView editView=(ImageView)findViewById(R.id.edit);
        ImageView bgImageView=(ImageView)findViewById(R.id.bgimage);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        seekLayout=(LinearLayout)findViewById(R.id.seeklinear);
        changeBgLayout=(LinearLayout)findViewById(R.id.changebglinear);
        changeBgLayout.setOnClickListener(this);
        addImgLayout=(LinearLayout)findViewById(R.id.addimglinear);
        addImgLayout.setOnClickListener(this);
        beautyLayout=(LinearLayout)findViewById(R.id.beautylinear);
        beautyLayout.setOnClickListener(this);
        addTxtLayout=(LinearLayout)findViewById(R.id.addtxtlinear);
        addTxtLayout.setOnClickListener(this);
        editLayout=(LinearLayout)findViewById(R.id.editlinear);
        editLayout.setOnClickListener(this);
        iconLayout=(RelativeLayout)findViewById(R.id.iconlinear);
        relateLayout=(RelativeLayout)findViewById(R.id.relate);
        doneView=(ImageView)findViewById(R.id.done);
        doneView.setOnClickListener(this);
        cancelView=(ImageView)findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        ImageButton save=(ImageButton) findViewById(R.id.saveimg);
        save.setOnClickListener(this);
        ImageButton share=(ImageButton) findViewById(R.id.shareimg);
        share.setOnClickListener(this);
        scrollLayout=(LinearLayout)findViewById(R.id.scrollview);
        textLayout=(RelativeLayout)findViewById(R.id.relativel);
        editText=(EditText)findViewById(R.id.edittxt);
        // Rebuilds the text sticker on each keystroke: all stickers are removed, then one fresh
        // sticker is added with the current text, color and font. At most one sticker exists at a
        // time, which is why other code can use getCurrentSticker. Text that is blank after
        // trimming leaves no sticker.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editText.getText().toString().trim().equals("")) {
                    stickerView.removeAllStickers();
                } else {
                    stickerView.removeAllStickers();

                    TextSticker sticker = new TextSticker(NewBackground_activity.this);
                    sticker.setTextColor(textColor);

                    sticker.setText(editText.getText().toString());

                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

                    // The typeface is read from assets again on each change, so a new fontPath
                    // takes effect on the next keystroke.
                    Typeface type = Typeface.createFromAsset(
                            getAssets(), fontPath);
                    sticker.setTypeface(type);
                    // resizeText fits the text to the sticker bounds before the sticker is added.
                    sticker.resizeText();
                    stickerView.addSticker(sticker);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        color = (ImageButton) findViewById(R.id.color);
        color.setOnClickListener(this);
        fontChooser = (ImageButton) findViewById(R.id.chossefont);
        fontChooser.setOnClickListener(this);
        imageLayout=(RelativeLayout)findViewById(R.id.imagerelate);

        View mainLayout=findViewById(R.id.mainlayout);
        // A touch anywhere on the main layout while the text field has focus hides the keyboard
        // and rebuilds the sticker in the same way as the watcher. Returning false lets the touch
        // continue to the views below.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.hasFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    if (editText.getText().toString().trim().equals("")) {
                        stickerView.removeAllStickers();
                    } else {
                        stickerView.removeAllStickers();

                        TextSticker sticker = new TextSticker(NewBackground_activity.this);
                        sticker.setTextColor(textColor);

                        sticker.setText(editText.getText().toString());

                        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

                        Typeface type = Typeface.createFromAsset(
                                getAssets(), fontPath);
                        sticker.setTypeface(type);
                        sticker.resizeText();
                        stickerView.addSticker(sticker);

                    }

                }
                return false;
            }
        });
        // This bar sends its progress to ImageFilters.contrastFilter; setColorFilter replaces any
        // filter already on stickerImage, so moving this bar discards the effect of the sharpness
        // bar and the reverse.
        SeekBar brightnessSeek=(SeekBar)findViewById(R.id.contrsrtseek);
        brightnessSeek.setProgress(0);
        brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stickerImage.setColorFilter(ImageFilters.contrastFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Works like the contrast bar but uses ImageFilters.sharpnessFilter; again only the last
        // bar moved has any effect on stickerImage.
        SeekBar sharpSeek=(SeekBar)findViewById(R.id.sharpseek);
        sharpSeek.setProgress(0);
        sharpSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stickerImage.setColorFilter(ImageFilters.sharpnessFilter(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }


    /**
     * Reads every entry extra into fields, then picks one mode in a fixed order: "extra",
     * "neweditextra", "loadmore", "mainextraempty", "newbgback", "gallerypath", and otherwise a
     * preset. Only whether an extra is present matters, not its value. Each mode sets the
     * background and foreground sources and the toolbar layout.
     */
    private void getIntentExtras() {
        extraPath=getIntent().getStringExtra("extra");
        cropExtra=getIntent().getStringExtra("cropextra");

        newEditExtra=getIntent().getStringExtra("neweditextra");
        extraImage=getIntent().getStringExtra("extraImage");
        cropExtraImage=getIntent().getStringExtra("cropextraImage");
        loadMore=getIntent().getStringExtra("loadmore");
        mainExtraEmpty=getIntent().getStringExtra("mainextraempty");
        newBgBack=getIntent().getStringExtra("newbgback");
        backNew=getIntent().getStringExtra("backnew");
        galleryPath=getIntent().getStringExtra("gallerypath");

        // Mode that arrives with a foreground file ("stickerpicture") and a preset index
        // ("drwaimg"). The background comes from "image_URL" when loadmore is present, else from
        // MainActivity.globalfile, else from the preset via loadPresetImage.
        if (extraPath != null)
        {
            String image = getIntent().getStringExtra("stickerpicture");
            stickerFile = new File(image);
            position = getIntent().getIntExtra("drwaimg", 0);
            loadMore=getIntent().getStringExtra("loadmore");
            Bitmap pic = BitmapFactory.decodeFile(stickerFile
                    .getAbsolutePath());
            stickerImage.setImageBitmap(pic);
            if (loadMore!=null)
            {
                imageUrl=getIntent().getStringExtra("image_URL");
                Picasso.get().load(imageUrl).into(backgroundImage);
            }
            else if (MainActivity.globalfile!=null)
            {
                Picasso.get().load(MainActivity.globalfile).into(backgroundImage);
            }
            else
            {
                loadPresetImage();
            }
            // Opens directly in the beauty tool: the icon, edit and seek bars are visible and the
            // add-text and add-image buttons are hidden.
            beautyLayout.setVisibility(View.VISIBLE);
            addTxtLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            addImgLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
            seekLayout.setVisibility(View.VISIBLE);
            // getLayoutParams returns the same params object both times, so the BELOW icon bar and
            // ABOVE seek bar rules build up on one object and fit the image area between the two
            // bars.
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.BELOW, iconLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            imageParams.addRule(RelativeLayout.ABOVE, seekLayout.getId());
            imageLayout.setLayoutParams(imageParams);

        }
        else
            if (newEditExtra!=null)
        {
            String image=getIntent().getStringExtra("neweditstickerpicture");
            stickerFile = new File(image);
            position=getIntent().getIntExtra("neweditdrwaimg",0);
            Bitmap pic = BitmapFactory.decodeFile(stickerFile.getAbsolutePath());
            stickerImage.setImageBitmap(pic);
            loadMore=getIntent().getStringExtra("loadmore");
            if (loadMore!=null)
            {
                imageUrl=getIntent().getStringExtra("draweditimage");
                Picasso.get().load(imageUrl).into(backgroundImage);
            }
            else
            if (MainActivity.globalfile!=null)
            {
                Picasso.get().load(MainActivity.globalfile).into(backgroundImage);
            }
            else
            {
                loadPresetImage();
            }
            beautyLayout.setVisibility(View.VISIBLE);
            addTxtLayout.setVisibility(View.GONE);
            // The seek bar is hidden here and made visible again a few steps later, so it ends up
            // VISIBLE.
            seekLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.VISIBLE);
            relateLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            addImgLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
            seekLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.BELOW, iconLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            imageParams.addRule(RelativeLayout.ABOVE, seekLayout.getId());
            imageLayout.setLayoutParams(imageParams);
        }
        else
            if (loadMore!=null)
        {
            imageUrl =getIntent().getStringExtra("image_URL");
            Picasso.get().load(imageUrl).into(backgroundImage);

            if (getIntent().getStringExtra("bit")!=null)
            {
                String stickerPath = getIntent().getStringExtra("BitmapImage");
                stickerFile = new File(stickerPath);
                Picasso.get().load(stickerFile).into(stickerImage);
                beautyLayout.setVisibility(View.VISIBLE);
                addTxtLayout.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
                relateLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                addImgLayout.setVisibility(View.GONE);
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
                seekLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                rLayoutParams1.addRule(RelativeLayout.BELOW, iconLayout.getId());
                imageLayout.setLayoutParams(rLayoutParams1);

                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                imageParams.addRule(RelativeLayout.ABOVE, seekLayout.getId());
                imageLayout.setLayoutParams(imageParams);
            }
        }
            else
            if (mainExtraEmpty!=null)
        {
            position=getIntent().getIntExtra("pos",0);
            imageUrl =getIntent().getStringExtra("image_URL");
            if (imageUrl !=null)
            {
                Glide.with(this).load(imageUrl).thumbnail(Glide.with(this).load(imageUrl)).into(backgroundImage);
            }
            else
            if (MainActivity.globalfile!=null)
            {
                Picasso.get().load(MainActivity.globalfile).into(backgroundImage);
            }
            else
            {
                loadPresetImage();
            }
            beautyLayout.setVisibility(View.GONE);
            addTxtLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            seekLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.ABOVE, scrollLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);
        }
        else
            if (newBgBack!=null)
        {
            String image=getIntent().getStringExtra("BitmapImage");
            stickerFile = new File(image);
            Picasso.get().load(stickerFile).into(stickerImage);
            position=getIntent().getIntExtra("pos",0);
            imageUrl =getIntent().getStringExtra("image_URL");
            if (imageUrl !=null)
            {
                Glide.with(this).load(imageUrl).thumbnail(Glide.with(this).load(imageUrl)).into(backgroundImage);
            }
            else
            if (MainActivity.globalfile!=null)
            {
                Picasso.get().load(MainActivity.globalfile).into(backgroundImage);
            }
            else
            {
                loadPresetImage();
            }
            beautyLayout.setVisibility(View.VISIBLE);
            addTxtLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.VISIBLE);
            relateLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            addImgLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.BELOW, iconLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            imageParams.addRule(RelativeLayout.ABOVE, seekLayout.getId());
            imageLayout.setLayoutParams(imageParams);
        }
        else
        if (galleryPath!=null)
        {
            String image=getIntent().getStringExtra("file");
            if (image !=null)
            {
                String stickerPath = getIntent().getStringExtra("BitmapImage");
                stickerFile = new File(stickerPath);
                if (stickerFile!=null)
                {
                    Picasso.get().load(stickerFile).into(stickerImage);
                }

                beautyLayout.setVisibility(View.VISIBLE);
                addTxtLayout.setVisibility(View.GONE);
                seekLayout.setVisibility(View.VISIBLE);
                iconLayout.setVisibility(View.VISIBLE);
                relateLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                addImgLayout.setVisibility(View.GONE);
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));

                RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                rLayoutParams1.addRule(RelativeLayout.BELOW, iconLayout.getId());
                imageLayout.setLayoutParams(rLayoutParams1);
            }

            galleryFile= new File(galleryPath);
            Picasso.get().load(galleryFile).into(backgroundImage);
            // Publishing the file in the static MainActivity.globalfile lets later launches that
            // have no URL fall back to this background; onBackPressed clears it.
            MainActivity.globalfile = galleryFile;
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.ABOVE, scrollLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);

        }
        else
        {
            // No entry extra matched, so a preset key or a redirect decides what happens next.
            loadPresetBackground();
        }

    }


    /**
     * Dispatches each toolbar action by view id. Most cases first recolor the tool buttons so that
     * only the active one shows "btnclick".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Adding an image needs a background first; showPicDialog checks this and offers
            // camera or gallery.
            case R.id.addimglinear:
                changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
                seekLayout.setVisibility(View.GONE);
                showPicDialog();
                break;
            // On a worker thread, with a foreground present: the foreground is captured, written
            // as PNG into internal storage as IMG.jpg (overwritten each time), and its path goes
            // to SelectBg_activity along with position and imageUrl. Without a foreground,
            // "mainextraempty" is sent instead. This activity finishes in both cases.
            case R.id.changebglinear:
                progressBar.setVisibility(View.VISIBLE);
                Thread thread = new Thread() {
                    @Override
                    public void run() {

                        if (stickerImage.getDrawable() != null) {
                            resultBitmap = captureView(stickerImage);
                            filesDir = getApplicationContext().getFilesDir();
                            savedFile = new File(filesDir, "IMG" + ".jpg");

                            OutputStream os;
                            try {
                                os = new FileOutputStream(savedFile);
                                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                os.flush();
                                os.close();
                            } catch (Exception e) {
                                Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                            }
                            Intent selectIntent = new Intent(NewBackground_activity.this, SelectBg_activity.class);
                            selectIntent.putExtra("mainextra", "extra");
                            selectIntent.putExtra("Newbgbitbit", "extra");
                            selectIntent.putExtra("BitmapImage", savedFile.getAbsolutePath());
                            selectIntent.putExtra("pos", position);
                            selectIntent.putExtra("image_URL", imageUrl);
                            startActivity(selectIntent);
                            finish();
                        } else {
                            Intent selectIntent = new Intent(NewBackground_activity.this, SelectBg_activity.class);
                            selectIntent.putExtra("mainextraempty", "extra");
                            selectIntent.putExtra("pos", position);
                            selectIntent.putExtra("image_URL", imageUrl);
                            startActivity(selectIntent);
                            finish();                        }
                    }
                };
                thread.start();
                // Splash_activity.AdsCounter is static and shared with other screens, and each
                // counted action adds one. An ad shows when the new value is a multiple of four,
                // for example 3 becomes 4 and an ad shows, 5 does not. A cached AppLovin ad is
                // used when present, otherwise StartApp shows one.
                Splash_activity.AdsCounter++;
                if (Splash_activity.AdsCounter > 1 && Splash_activity.AdsCounter % 4 == 0) {
                    if (interstitialAd!= null) {
                        loadInterstitialAd();
                        showInterstitialAd();
                    } else {
                        StartAppAd.showAd(getApplicationContext());
                    }
                }
                break;
            // Beauty tool: shows the seek bars, hides the text panel, and re-anchors the icon bar
            // above the seek bar and the background above the text panel.
            case R.id.beautylinear:
                changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
                addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                editLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                seekLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams seekParm = (RelativeLayout.LayoutParams) iconLayout.getLayoutParams();
                seekParm.addRule(RelativeLayout.ABOVE, seekLayout.getId());
                iconLayout.setLayoutParams(seekParm);

                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
                textParams.addRule(RelativeLayout.ABOVE, textLayout.getId());
                backgroundImage.setLayoutParams(textParams);
                break;
            // Starts text entry: the field is cleared and the text panel replaces the scroll
            // toolbar. The sticker built here is removed right after it is added, so the view ends
            // up empty and the text watcher creates the visible sticker once the user types.
            case R.id.addtxtlinear:
                scrollLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                doneView.setImageResource(R.drawable.done);
                cancelView.setImageResource(R.drawable.close);
                editText.getText().clear();
                TextSticker sticker = new TextSticker(NewBackground_activity.this);
                sticker.setTextColor(textColor);
                sticker.setMaxTextSize(70f);
                sticker.setText(editText.getText().toString());
                sticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                Typeface type = Typeface.createFromAsset(getAssets(), fontPath);
                sticker.setTypeface(type);
                sticker.resizeText();
                stickerView.addSticker(sticker);
                stickerView.removeAllStickers();

                changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                editLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));

                seekLayout.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
                relateLayout.setVisibility(View.GONE);

                // Both rules land on the same params object: the image area ends up above the text
                // panel and below the icon bar.
                RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                rLayoutParams.addRule(RelativeLayout.ABOVE, textLayout.getId());
                imageLayout.setLayoutParams(rLayoutParams);
                RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                rLayoutParams1.addRule(RelativeLayout.BELOW, iconLayout.getId());
                imageLayout.setLayoutParams(rLayoutParams1);

                break;
            // Hides the seek and text panels, then hands the foreground to Background_activity
            // through openEditor.
            case R.id.editlinear:
                changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                editLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
                seekLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                openEditor();
                break;
            // Cancel does two jobs: while the text panel is showing it discards the text,
            // otherwise it reopens the foreground editor.
            case R.id.cancel:
                changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
                addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                if (textLayout.getVisibility() == View.VISIBLE) {
                    cancelTextEdit();

                } else {
                    openEditor();

                }
                break;
            // Done flattens the current layers into an image view through commitEdits.
            case R.id.done:
                changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
                addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
                commitEdits();
                break;
            case R.id.shareimg:
                shareImage();
                break;
            // Saving runs in SaveImageTask off the UI thread; the ad counter advances just as it
            // does for changing the background.
            case R.id.saveimg:
                new SaveImageTask().execute("");
                Splash_activity.AdsCounter++;
                if (Splash_activity.AdsCounter > 1 && Splash_activity.AdsCounter % 4 == 0) {
                    if (interstitialAd!= null) {
                        loadInterstitialAd();
                        showInterstitialAd();
                    } else {
                        StartAppAd.showAd(getApplicationContext());
                    }
                }
                break;
            // Opens a custom color picker seeded with the current text color; the choice comes
            // back through onColorSelected.
            case R.id.color:
                ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                        .setAllowPresets(false).setColor(textColor)
                        .setShowAlphaSlider(true).show(NewBackground_activity.this);
                break;
            // Lists fonts rendered in their own typefaces. The tapped index picks fonts[which];
            // when a sticker exists, its typeface is swapped and replace redraws it in place.
            case R.id.chossefont:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose Font");

                BaseAdapter adapter = new FontAdapter(this);

                builder.setAdapter(adapter,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                fontPath = fonts[which];
                                if (stickerView.getStickerCount() > 0) {
                                    ((TextSticker) stickerView.getCurrentSticker()).setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                                    stickerView.replace(stickerView.getCurrentSticker());

                                }

                            }
                        });
                builder.show();
                break;

        }
    }
    /**
     * Required by ColorPickerDialogListener; dismissing the picker changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Stores the color for future stickers, and recolors the existing sticker only when the text
     * is not blank and a sticker exists. The cast holds because only TextSticker instances are
     * ever added.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        textColor = color;
        if (!(editText.getText().toString().trim().equals("")) &&stickerView.getStickerCount()>0) {
                ((TextSticker) stickerView.getCurrentSticker()).setTextColor(textColor);
                stickerView.replace(stickerView.getCurrentSticker());
        }

    }

    /**
     * Adapter for the font dialog. Rows are driven only by index, so getItem and getItemId return
     * placeholders and the dialog callback receives the position directly.
     */
    class FontAdapter extends BaseAdapter {
        Context context;
        TextView fonttext;

        FontAdapter(Context cont) {
            context = cont;
        }

        public int getCount() {

            return fonts.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered; the typeface and label are reset on every
            // call, so a reused row never keeps its old font.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.font_layout, null);
            }
            fonttext = (TextView) convertView.findViewById(R.id.fonttext);
            Typeface type = Typeface.createFromAsset(getAssets(),
                    fonts[position]);
            fonttext.setTypeface(type);
            fonttext.setText(fontNames[position]);

            return convertView;
        }

    }

    /**
     * Requires a background drawable. When one is set, any open picker dialog is dismissed before
     * a new one is built, so dialogs never stack. The progress dialog's content is replaced by the
     * two-tile picker layout, and each tile routes to launchCamera or pickFromGallery. Without a
     * background, a toast is shown and the button colors are reset.
     */
    private void showPicDialog() {

        if (backgroundImage.getDrawable()!=null) {
            try
            {
                if (pictureDialog!=null&&pictureDialog.isShowing())
                {
                    pictureDialog.dismiss();
                }

                pictureDialog=ProgressDialog.show(NewBackground_activity.this,"","",true);
                pictureDialog.setCanceledOnTouchOutside(false);
                pictureDialog.setCancelable(true);
                pictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pictureDialog.setContentView(R.layout.pic_dialog);
                RelativeLayout relateCamera=(RelativeLayout)pictureDialog.findViewById(R.id.camerarelate);
                relateCamera.setOnClickListener(this::launchCamera);
                RelativeLayout relateGallery=(RelativeLayout)pictureDialog.findViewById(R.id.galleryrealte);
                relateGallery.setOnClickListener(this::pickFromGallery);


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(this, "Please Select Background First",Toast.LENGTH_SHORT).show();
            addImgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            changeBgView.setBackgroundColor(getResources().getColor(R.color.btnbg));

        }
    }

    /**
     * Asks the camera to write to Pic.jpg in the external storage root, and stores the same Uri in
     * fileUri, because onActivityResult for request code 0 reads the photo from there rather than
     * from the returned intent.
     */
    private void launchCamera(View v) {

        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(android.os.Environment.getExternalStorageDirectory(),
                "Pic.jpg");
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        fileUri = Uri.fromFile(photo);
        startActivityForResult(captureIntent, 0);
        pictureDialog.dismiss();

    }

    /**
     * The picker opens with request code 1 only when write permission is already granted.
     * Otherwise only the permission is requested, nothing is picked this time, and the user must
     * tap again after granting.
     */
    private void pickFromGallery(View view) {

        final String WRITE_EXTERNAL_STORAGE_PERMISSION = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED)
        {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Image to remove its background"), 1);
        } else {
            // ask user for permission
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE_PERMISSION}, 0);
        }

        // The choice dialog closes on both paths, whether the picker opened or permission was
        // requested.
        pictureDialog.dismiss();

    }

    /**
     * Reads one extra per preset background and takes the first non-null one in the listed order.
     * The chosen preset sets position (0–7, 12–19) and the drawable; if none is present, the user
     * is sent to background selection.
     */
    private void loadPresetBackground() {
        String nfirstimg=getIntent().getStringExtra("nfirstimg");
        String nscndimg=getIntent().getStringExtra("nscndimg");
        String nthirdimg=getIntent().getStringExtra("nthirdimg");
        String nfrthimg=getIntent().getStringExtra("nfrthimg");
        String mfirstimg=getIntent().getStringExtra("mfirstimg");
        String mscndimg=getIntent().getStringExtra("mscndimg");
        String mthirdimg=getIntent().getStringExtra("mthirdimg");
        String mfrthimg=getIntent().getStringExtra("mfrthimg");
        getIntent().getStringExtra("ffirstimg");
        getIntent().getStringExtra("fscndimg");
        getIntent().getStringExtra("fthirdimg");
        getIntent().getStringExtra("ffrthimg");
        String lovefirstimg=getIntent().getStringExtra("lovefirstimg");
        String lovescndimg=getIntent().getStringExtra("lovescndimg");
        String lovethirdimg=getIntent().getStringExtra("lovethirdimg");
        String lovefrthimg=getIntent().getStringExtra("lovefrthimg");
        String custfirstimg=getIntent().getStringExtra("custfirstimg");
        String custscndimg=getIntent().getStringExtra("custscndimg");
        String custthirdimg=getIntent().getStringExtra("custthirdimg");
        String custfrthimg=getIntent().getStringExtra("custfrthimg");
        // addRule keeps one anchor per verb, so BELOW relateLayout is overwritten by the later
        // BELOW iconLayout; the image area ends above the seek bar and below the icon bar.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        imageParams.addRule(RelativeLayout.ABOVE, seekLayout.getId());
        imageLayout.setLayoutParams(imageParams);

        RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        rLayoutParams1.addRule(RelativeLayout.BELOW, relateLayout.getId());
        imageLayout.setLayoutParams(rLayoutParams1);

        RelativeLayout.LayoutParams rLayoutParams2 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        rLayoutParams2.addRule(RelativeLayout.BELOW, iconLayout.getId());
        imageLayout.setLayoutParams(rLayoutParams2);
        // Each preset branch decodes its drawable on the UI thread, shows only the add-image tool,
        // and then lets restoreEditState switch to editing when a foreground was also passed.
        if (nfirstimg!=null)
        {
            position=0;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.chris1);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (nscndimg!=null)
        {
            position=1;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.chris2);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (nthirdimg!=null)
        {
            position=2;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.chris3);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (nfrthimg!=null)
        {
            position=3;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.chris4);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }else if (mfirstimg!=null)
        {
            position=4;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newyear1);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (mscndimg!=null)
        {
            position=5;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newyear2);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (mthirdimg!=null)
        {
            position=6;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newyear3);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (mfrthimg!=null)
        {
            position=7;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.newyear4);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (lovefirstimg!=null)
        {
            position=12;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.love1);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (lovescndimg!=null)
        {
            position=13;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.love2);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (lovethirdimg!=null)
        {
            position=14;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.love3);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (lovefrthimg!=null)
        {
            position=15;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.love4);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (custfirstimg!=null)
        {
            position=16;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.car1);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (custscndimg!=null)
        {
            position=17;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.car2);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (custthirdimg!=null)
        {
            position=18;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.car3);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else if (custfrthimg!=null)
        {
            position=19;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.car4);
            backgroundImage.setImageBitmap(bm);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            restoreEditState();
        }
        else
        {
            // No preset key was present, so the user is sent to SelectBg_activity flagged "newbg",
            // and this activity ends.
            Intent newBackIntent = new Intent(this, SelectBg_activity.class);
            newBackIntent.putExtra("newbg", "extra");
            startActivity(newBackIntent);
            finish();
        }
    }

    /**
     * Runs after a preset is chosen. Only when "extraImage" is present does it load the foreground
     * from "BitmapImage" and replace the add-image layout with the edit, icon, beauty and seek
     * bars.
     */
    private void restoreEditState() {
        if (extraImage!=null)
        {
            String image=getIntent().getStringExtra("BitmapImage");
            stickerFile = new File(image);
            Picasso.get().load(stickerFile).into(stickerImage);
            addTxtLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.VISIBLE);
            beautyLayout.setVisibility(View.VISIBLE);
            relateLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.VISIBLE);
            beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this activity; its result is read back from fileUri.
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Ignores any result other than RESULT_OK. Request 1 is the gallery picker and request 0 is
     * the camera. Each result is forwarded to Background_activity with either the URL and
     * "loadmore" or the preset position, matching how this activity was entered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 1)
            {
                if (returnedIntent != null)
                {
                    Uri selectedImage = returnedIntent.getData();
                    Intent intent = new Intent(this, Background_activity.class);
                    // The picked image is passed as its content Uri string, not as a file path.
                    intent.putExtra("gallerypath", selectedImage.toString());
                    intent.putExtra("newbgimg", "extra");
                    if (loadMore !=null)
                    {
                        intent.putExtra("image_URL", imageUrl);
                        intent.putExtra("loadmore", "extra");
                    }
                    else
                    {
                        intent.putExtra("gallerydrawpos", position);
                    }
                    startActivity(intent);

                }
            }
            else if (requestCode ==0)
            {
                InputStream iStream = null;
                try {
                    iStream = getContentResolver().openInputStream(fileUri);
                    assert iStream != null;
                    final byte[] inputData = readStream(iStream);
                    iStream.close();
                    final File sharedDir = new File(getFilesDir(), "shared");
                    sharedDir.mkdir();
                    try {
                        final File file = File.createTempFile("video", ".jpg", sharedDir);
                        file.createNewFile();
                        final FileOutputStream fOut;
                        fOut = new FileOutputStream(file);
                        fOut.write(inputData);
                        Intent intent = new Intent(this, Background_activity.class);
                        intent.putExtra("camerapathbg", file.getAbsolutePath());
                        intent.putExtra("cameraextrabg", "extra");
                        if (loadMore !=null)
                        {
                            intent.putExtra("image_URL", imageUrl);
                            intent.putExtra("loadmore", "extra");
                        }
                        else
                        {
                            intent.putExtra("cameradrawpos", position);
                        }
                        startActivity(intent);
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Copies the stream into memory in 1024-byte reads until read returns -1. A 2500-byte stream
     * could arrive as 1024, 1024 and 452. The caller closes the stream.
     */
    private byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int r;
        while ((r = in.read(b)) != -1)
            bo.write(b, 0, r);
        return bo.toByteArray();
    }


    /**
     * Saves the whole composed image area as a JPEG. The progress bar turns on, the capture and
     * file write run in the background, and the returned "done" or "failed" drives the message and
     * navigation.
     */
    class SaveImageTask extends AsyncTask<String, String, String> {
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

        }
        @Override
        protected String doInBackground(String... strings) {
            // captureView renders imageLayout at its current size, so the file holds the
            // background, the foreground and any overlay children, which must already be laid out.
            bitmap= captureView(imageLayout);
            FileOutputStream output = null;
            try {
                File pictureDirectory = Environment.getExternalStorageDirectory();
                // The output folder is named after the app_name string under the external storage
                // root and is created on first use; each file is named IMG_ plus the current
                // milliseconds.
                File dirFile = new File(pictureDirectory, getResources().getString(R.string.app_name));
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                String picName = "IMG_" + System.currentTimeMillis() + ".jpg";
                File file = new File(dirFile, picName);
                output = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.flush();
                output.close();
                // Nulling output after a successful close means the finally block closes the
                // stream only when an exception left it open.
                output = null;

            } catch (IOException e) {
                e.printStackTrace();
                return "failed";
            }finally {
                if (output!=null)
                {
                    try {
                        output.close();
                        output=null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return "done";
        }

        @Override
        protected void onPostExecute(String s) {
            // "done" goes to MainActivity; a failed save stays here.
            showSaveResult(s);
        }

        /**
         * Any result other than "done" gets a failure toast and stays here. On success, a toast
         * names the folder and MainActivity starts, without this activity finishing.
         */
        protected void showSaveResult(String s)
        {
            if (!"done".equals(s)) {
                Toast.makeText(NewBackground_activity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                return;
            }
            Toast.makeText(NewBackground_activity.this, "Image Successfully Saved in "+"\"" +getResources().getString(R.string.app_name)+"\" " +"Folder", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);

            Intent mainIntent;
            mainIntent = new Intent(NewBackground_activity.this,MainActivity.class);
            startActivity(mainIntent);
        }
    }
    /**
     * Shares a render of the background plus the current text sticker. The work runs on a worker
     * thread; the progress bar turns on and Setbg_activity.shareFlag is set first, and onResume
     * hides the bar again.
     */
    private void shareImage() {

        progressBar.setVisibility(View.VISIBLE);
        Setbg_activity.shareFlag="abc";
        Thread thread=new Thread()
        {
            @Override
            public void run() {

                // The canvas is sized to stickerView and uses RGB_565, so the shared image has no
                // alpha. The background's drawing cache is drawn at the origin, then the current
                // sticker on top; stickerImage itself is not drawn here.
                shareBitmap=Bitmap.createBitmap(stickerView.getWidth(),stickerView.getHeight(), Bitmap.Config.RGB_565);
                Canvas mcanvas=new Canvas(shareBitmap);
                backgroundImage.buildDrawingCache();
                Bitmap bit=backgroundImage.getDrawingCache();
                mcanvas.drawBitmap(bit,0,0,null);
                if (stickerView.getStickerCount()>0) {
                    stickerView.getCurrentSticker().draw(mcanvas);
                }
                FileOutputStream output = null;
                try {
                    // The file lives in the app's own external Pictures folder and is overwritten
                    // on each share.
                    shareFile=new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"picture.jpg");
                    output=new FileOutputStream(shareFile);
                    shareBitmap.compress(Bitmap.CompressFormat.PNG ,100 ,output);
                    output.flush();
                    output.close();
                    output=null;

                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    if (output!=null)
                    {
                        try {
                            output.close();
                            output=null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The file is offered through FileProvider under the package name plus
                // ".fileprovider", with a read grant, so the receiving app can open it.
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(NewBackground_activity.this, getPackageName() + ".fileprovider", shareFile));
                intent.setType("image/png");
                startActivity(Intent.createChooser(intent,"Share it via"));
            }
        };
        thread.start();

    }
    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size: its background first,
     * or transparent when it has none, then the view itself. The view must already be laid out,
     * because createBitmap throws for a width or height of zero.
     */
    private Bitmap captureView(View view) {

        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bmp;
    }

    /**
     * Captures the foreground as PNG bytes on the UI thread, then on a worker thread opens
     * Background_activity. That happens only when one of the entry extras is set; otherwise
     * nothing starts and the progress bar stays visible until onResume.
     */
    private void openEditor() {
        progressBar.setVisibility(View.VISIBLE);
        resultBitmap = captureView(stickerImage);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bytes=baos.toByteArray();
        Thread editorThread=new Thread()
        {
            @Override
            public void run() {
                if (extraPath != null||newEditExtra!=null||extraImage!=null||loadMore!=null||galleryPath!=null||newBgBack!=null) {
                    Intent neweditIntent = new Intent(NewBackground_activity.this, Background_activity.class);
                    neweditIntent.putExtra("neweditextra", "extra");
                    neweditIntent.putExtra("newdraweditpos", position);
                    // Chooses what to send. With extraImage, galleryPath or newBgBack, the bytes
                    // go with "ptanhi". With only loadMore, the bytes go with the URL. Otherwise
                    // the foreground file path goes as "neweditbit". For example, a launch via
                    // "extra" without "loadmore" sends the stickerFile path.
                    if (extraImage==null&&galleryPath==null&&newBgBack==null) {
                        if (loadMore!=null) {
                            neweditIntent.putExtra("BitmapImage", bytes);
                            neweditIntent.putExtra("loadmore", "extra");
                            neweditIntent.putExtra("draweditimage", imageUrl);
                        }
                        else
                            neweditIntent.putExtra("neweditbit", stickerFile.getAbsolutePath());
                    }else {
                        neweditIntent.putExtra("BitmapImage",bytes);
                        neweditIntent.putExtra("ptanhi","extra");
                    }
                    startActivity(neweditIntent);
                }
            }
        };
        editorThread.start();
    }

    /**
     * Throws away the typed text sticker and returns to the scroll toolbar. The image area is
     * re-anchored above the scroll toolbar and below relateLayout.
     */
    private void cancelTextEdit(){
        seekLayout.setVisibility(View.GONE);
        stickerView.removeAllStickers();
        textLayout.setVisibility(View.GONE);
        scrollLayout.setVisibility(View.VISIBLE);
        iconLayout.setVisibility(View.GONE);
        relateLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        rLayoutParams.addRule(RelativeLayout.ABOVE, scrollLayout.getId());
        imageLayout.setLayoutParams(rLayoutParams);
        RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        rLayoutParams1.addRule(RelativeLayout.BELOW, relateLayout.getId());
        imageLayout.setLayoutParams(rLayoutParams1);
    }

    /**
     * Flattens the layers so the next step starts from a single image. When a text sticker exists,
     * it is drawn over specialImage's cache into specialImage. Otherwise stickerImage, with its
     * current matrix and color filter, is drawn over the background into backgroundImage, then
     * cleared and detached from touch, so the foreground can no longer be moved.
     */
    private void commitEdits(){
        if (stickerView.getStickerCount() > 0)
        {
            // The canvas takes stickerView's size, and specialImage's cache is drawn at the
            // origin.
            Bitmap bmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmap);
            specialImage.buildDrawingCache();
            Bitmap bm = specialImage.getDrawingCache();
            canvas.drawBitmap(bm, 0, 0, null);

            if (stickerView.getStickerCount() > 0) {
                stickerView.draw(canvas);
            }
            specialImage.setImageBitmap(bmap);
            stickerView.removeAllStickers();
            specialImage.destroyDrawingCache();
            scrollLayout.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.GONE);
            relateLayout.setVisibility(View.VISIBLE);
            beautyLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            changeBgLayout.setVisibility(View.GONE);
            addTxtLayout.setVisibility(View.VISIBLE);
            changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams.addRule(RelativeLayout.ABOVE, scrollLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams);
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.BELOW, relateLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);

        }
        else
        {
            // The canvas takes stickerImage's size; draw applies the image matrix and color filter
            // set by onTouch and the seek bars, so the flattened result matches what is on screen.
            Bitmap bmap = Bitmap.createBitmap(stickerImage.getWidth(), stickerImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmap);
            backgroundImage.buildDrawingCache();
            Bitmap bm = backgroundImage.getDrawingCache();
            canvas.drawBitmap(bm, 0, 0, null);
            stickerImage.draw(canvas);
            backgroundImage.setImageBitmap(bmap);
            captureView(stickerImage);
            stickerImage.setImageDrawable(null);
            stickerImage.setOnTouchListener(null);
            iconLayout.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.VISIBLE);
            relateLayout.setVisibility(View.VISIBLE);
            beautyLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            addTxtLayout.setVisibility(View.VISIBLE);
            changeBgLayout.setVisibility(View.GONE);
            addImgLayout.setVisibility(View.GONE);
            changeBgLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            addTxtLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams.addRule(RelativeLayout.ABOVE, scrollLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams);
            RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            rLayoutParams1.addRule(RelativeLayout.BELOW, relateLayout.getId());
            imageLayout.setLayoutParams(rLayoutParams1);
        }

    }
    /**
     * Clears MainActivity.globalfile before the dialog appears, so it stays cleared even if the
     * user cancels. "yes" returns to MainActivity with CLEAR_TOP and EXIT=true; each press also
     * counts toward the ad counter.
     */
    @Override
    public void onBackPressed() {

        MainActivity.globalfile=null;
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setPositiveButton("yes", (((dialog, which) -> {
                    Intent intent=new Intent(NewBackground_activity.this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT",true);
                    startActivity(intent);
                    finish();

                    }))).setNegativeButton("Cancel",((dialog, which) -> {
            dialog.dismiss();
        }));

        builder.show();
        Splash_activity.AdsCounter++;
        if (Splash_activity.AdsCounter > 1 && Splash_activity.AdsCounter % 4 == 0) {
            if (interstitialAd != null) {
                loadInterstitialAd();
                showInterstitialAd();
            } else {
                StartAppAd.showAd(getApplicationContext());
            }
        }
    }

    //applovin code
    private void loadInterstitialAd() {
        // Asks the AppLovin ad service for the next interstitial. On success the ad replaces
        // interstitialAd; on failure the previous value stays, which is null before the first
        // success.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                interstitialAd=ad;

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        } );
    }
    /**
     * Shows whatever ad is currently stored; the load requested just before this call has not
     * completed yet, so the ad shown comes from an earlier load.
     */
    private void showInterstitialAd() {
        AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ),this).showAndRender(interstitialAd);

    }


    /**
     * Moves the foreground with the fingers. The scale type is set to MATRIX so the image matrix
     * takes effect, and every case ends by applying current. Returning true consumes the event, so
     * the later move and up events keep arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        dumpEvent(event);
        // Handle touch events here...

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            // One finger down: the matrix is snapshotted and drag mode starts from this point.
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(current);
                start.set(event.getX(), event.getY());
                mode = 1;

                pos = null;
                break;

            // Second finger: scale mode starts only if the fingers are more than 10 px apart,
            // which avoids dividing by a tiny spacing. Rotation tracking starts either way, but
            // rotation applies only in scale mode.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(current);
                    midPoint(mid, event);
                    mode = 2;
                }

                pos = new float[4];
                pos[0] = event.getX(0);
                pos[1] = event.getX(1);
                pos[2] = event.getY(0);
                pos[3] = event.getY(1);
                startRotation = rotation(event);

                break;

            // Lifting any finger ends the gesture, so the remaining finger does nothing until a
            // new down event.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                pos = null;
                break;

            case MotionEvent.ACTION_MOVE:
                // Drag: the translation is the offset from the down point applied to the snapshot.
                // A finger that moved 40 px right and 10 px up translates by (40, -10).
                if (mode ==1) {
                    current.set(savedMatrix);
                    current.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                else if (mode == 2 && event.getPointerCount() == 2)
                {
                    float spacing = spacing(event);

                    current.set(savedMatrix);
                    if (spacing > 10f)
                    {
                        scale = spacing / oldDist;
                        current.postScale(scale, scale, mid.x,mid.y);
                    }

                    if (pos != null)
                    {
                        newRot = rotation(event);
                        float angle = newRot - startRotation;
                        // The center uses integer halves of the measured size, so a width of 301
                        // pivots at 150.
                        current.postRotate(angle, (view.getMeasuredWidth() / 2), view.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        view.setImageMatrix(current);
        return true;
    }


    /**
     * Returns the angle of the vector from the second pointer to the first in degrees, in (-180,
     * 180]; deltas of (100, 100) give 45. A crossing of ±180 gives a difference near ±360, which
     * draws the same as the small turn.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; deltas of 30 and 40 give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointers into mid; points (100, 200) and (300, 400) give
     * (200, 300).
     */
    private void midPoint(PointF mid, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mid.set(x / 2, y / 2);
    }

    /**
     * Logs the masked action name and each pointer's id and position at debug level. For pointer
     * down and up events, the pointer index comes from the bits above ACTION_POINTER_INDEX_SHIFT.
     */
    private void dumpEvent(MotionEvent event) {
        String[] name = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_").append(name[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT).append(")");
        }
        sb.append("[");
        for (int i = 0; i < event.getPointerCount(); i++)
        {
            sb.append("#").append(i);
            sb.append("(pid ").append(event.getPointerId(i));
            sb.append(")=").append((int) event.getX(i));
            sb.append(",").append((int) event.getY(i));
            if (i + 1 < event.getPointerCount()) {
                sb.append(";");
            }
        }
        sb.append("]");
        Log.d("Touch Events ---------", sb.toString());
    }


    /**
     * Shows the edit toolbar, anchors the image area between the icon and seek bars, and loads the
     * preset drawable for position through Picasso. The switch has no default, so a position
     * outside 0–7 and 12–19 leaves the background unchanged.
     */
    private void loadPresetImage()
    {
        addTxtLayout.setVisibility(View.GONE);
        addImgLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        iconLayout.setVisibility(View.VISIBLE);
        beautyLayout.setVisibility(View.VISIBLE);
        relateLayout.setVisibility(View.GONE);
        seekLayout.setVisibility(View.VISIBLE);
        beautyLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
        RelativeLayout.LayoutParams rLayoutParams1 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        rLayoutParams1.addRule(RelativeLayout.ABOVE, seekLayout.getId());
        imageLayout.setLayoutParams(rLayoutParams1);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        imageParams.addRule(RelativeLayout.BELOW, iconLayout.getId());
        imageLayout.setLayoutParams(imageParams);
        switch (position)
        {
            case 0:
                Picasso.get().load(R.drawable.chris1).into(backgroundImage);
                break;
            case 1:
                Picasso.get().load(R.drawable.chris2).into(backgroundImage);
                break;
            case 2:
                Picasso.get().load(R.drawable.chris3).into(backgroundImage);
                break;
            case 3:
                Picasso.get().load(R.drawable.chris4).into(backgroundImage);
                break;
            case 4:
                Picasso.get().load(R.drawable.newyear1).into(backgroundImage);
                break;
            case 5:
                Picasso.get().load(R.drawable.newyear2).into(backgroundImage);
                break;
            case 6:
                Picasso.get().load(R.drawable.newyear3).into(backgroundImage);
                break;
            case 7:
                Picasso.get().load(R.drawable.newyear4).into(backgroundImage);
                break;
            case 12:
                Picasso.get().load(R.drawable.love1).into(backgroundImage);
                break;
            case 13:
                Picasso.get().load(R.drawable.love2).into(backgroundImage);
                break;
            case 14:
                Picasso.get().load(R.drawable.love3).into(backgroundImage);
                break;
            case 15:
                Picasso.get().load(R.drawable.love4).into(backgroundImage);
                break;
            case 16:
                Picasso.get().load(R.drawable.car1).into(backgroundImage);
                break;
            case 17:
                Picasso.get().load(R.drawable.car2).into(backgroundImage);
                break;
            case 18:
                Picasso.get().load(R.drawable.car3).into(backgroundImage);
                break;
            case 19:
                Picasso.get().load(R.drawable.car4).into(backgroundImage);
                break;

        }
    }

    /**
     * Every return to this screen hides the progress bar, which ends the spinner started by
     * changing the background, saving, sharing or opening the editor. The shareFlag check repeats
     * the same hide.
     */
    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
        if (Setbg_activity.shareFlag.equals("abc"))
        {
           progressBar.setVisibility(View.GONE);
        }
    }
}
