/*
 * Lets the user erase parts of a photo with a finger brush, then saves the cut-out as a PNG and
 * opens the next screen. onCreate reads string mode flags from the launching intent, and the first
 * non-null flag picks where the source image comes from. setupBitmaps scales that image to the
 * view, and touch strokes paint transparent pixels onto a display bitmap, keeping the latest
 * strokes for undo and redo. Picking a new image with the camera or gallery restarts this activity
 * with the same flags. Done or back builds a full-size result, writes it on a background thread
 * and starts an activity chosen by the same flags.
 */
package com.dorsalia.backgroundchanger;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

public class Background_activity extends Activity {

    private static Activity currentActivity;
    private String onlySelectBg;
    /**
     * Brush overlay; centerBrush, updateBrushWidth and updateOffset set its centerx, centery,
     * width and offset fields and invalidate it.
     */
    private BrushImageView brushView;
    /**
     * Shows drawnBitmap and handles pan and zoom; its zoom and translation turn screen touches
     * into bitmap coordinates.
     */
    private TouchImageView drawingView;
    /**
     * Mutable base image that strokes are replayed on; strokes pushed out of the undo history are
     * drawn into it permanently.
     */
    private Bitmap originalBitmap;
    private Canvas drawCanvas;
    /**
     * The displayed image: originalBitmap plus every stroke in pathHistory, and while a finger is
     * down, the stroke in progress.
     */
    private Bitmap drawnBitmap;
    /**
     * Full-size decoded input; buildResult uses its size and pixels when the display copy was
     * downscaled.
     */
    private Bitmap sourceBitmap;
    /**
     * Either sourceBitmap itself or a scaled copy, whichever fitSourceBitmap returned.
     */
    private Bitmap fittedBitmap;
    private Bitmap resultBitmap;
    /**
     * Set once any point of the current stroke lands inside the bitmap; a stroke without such a
     * point is thrown away on lift.
     */
    private boolean hasValidPoint;
    /**
     * Move events counted for the current stroke, capped at MAX_STROKE_POINTS.
     */
    private int pointCount;
    /**
     * Once true, onTouch keeps treating events as drawing even if a second finger comes down, so a
     * long stroke is not cancelled by a stray touch.
     */
    private boolean strokeLimitReached;
    /**
     * Width of the current stroke in bitmap pixels, fixed when the stroke starts.
     */
    private int strokeWidth;
    /**
     * Integer passed through from the incoming intent to whichever intent this activity starts
     * next.
     */
    private int drawPos;
    private String extraGalleryPath;
    /**
     * Size of the image container in pixels; fitSourceBitmap scales the source to fit it.
     */
    private int viewWidth;
    private int viewHeight;
    private ProgressBar progressBar;
    ProgressDialog progressDialog;
    Point point;
    String byteImageExtra, drawEditImage, loadMore, imageUrl;
    LinearLayout widthContainer, eraserLayout, extractLayout;
    /**
     * Mode flags read from the intent. Only whether each one is null matters, and onCreate,
     * onActivityResult and buildMaskedResult test them in a fixed order.
     */
    String newBgImg, cameraBgExtra, editExtra, setBgImg, setBgCameraImg, newEditExtra, setBgCameraExtraBg,
            setBgNewBgImg, setBgNewBackgroundImg;
    Uri imageUri;
    Uri cameraOutputUri;
    String editUriString;
    /**
     * Vertical gap in screen pixels between the finger and the point that gets erased, so the
     * painted spot stays visible above the finger. The offset seek bar sets it from 0 to 350.
     */
    int offsetValue = 150;
    /**
     * Brush width on screen in pixels; the width seek bar sets it from 20 to 170.
     */
    float brushWidth = 70f;

    ImageView undoButton, redoButton;

    /**
     * Stroke in progress, in bitmap coordinates.
     */
    Path currentPath;
    /**
     * True only when fitSourceBitmap produced a downscaled copy; buildResult then maps the drawing
     * back to the source's size.
     */
    boolean fitted;

    /**
     * pathHistory and widthHistory are parallel: the width at index i belongs to the path at index
     * i. undo and redo move the newest entry of both lists together.
     */
    private final ArrayList<Path> pathHistory = new ArrayList<Path>();
    private final ArrayList<Path> undonePaths = new ArrayList<Path>();
    private final Vector<Integer> widthHistory = new Vector<Integer>();
    private final Vector<Integer> undoneWidths = new Vector<Integer>();

    /**
     * Once this many strokes are kept, finishStroke draws the oldest one into originalBitmap for
     * good before adding a new one.
     */
    private static final int MAX_UNDO_HISTORY = 10;
    /**
     * After this many move points, strokeLimitReached is set and the stroke can no longer be
     * cancelled by a second finger.
     */
    private static final int MAX_STROKE_POINTS = 20;
    int touchState = 0;
    private static final int TOUCH_IDLE = 0;
    private static final int TOUCH_DRAWING = 1;
    private static final int TOUCH_MULTITOUCH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_activity);
        // Locks the screen to portrait, which keeps the container sizes worked out in bindViews
        // from the screen size valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        currentActivity = this;
        currentPath = new Path();
        // Restores the camera output location if the activity was recreated while the camera app
        // was open; onActivityResult reads it for request code 0.
        if (savedInstanceState != null) {
            cameraOutputUri = savedInstanceState.getParcelable("cameraOutputUri");
        }
        // The screen size gives the container height in bindViews and the first brush position.
        Display display = getWindowManager().getDefaultDisplay();
        point = new Point();
        display.getSize(point);

        // Has to run before the branches below, which show eraserLayout and extractLayout, and
        // before setupBitmaps, which needs viewWidth and viewHeight.
        bindViews();

        String cameraExtra = getIntent().getStringExtra("cameraextra");
        String galleryPath = getIntent().getStringExtra("gallerypath");

        newBgImg = getIntent().getStringExtra("newbgimg");
        cameraBgExtra = getIntent().getStringExtra("cameraextrabg");
        editExtra = getIntent().getStringExtra("editextra");
        setBgImg = getIntent().getStringExtra("setbgimg");
        setBgCameraImg = getIntent().getStringExtra("setbgcameraimg");
        newEditExtra = getIntent().getStringExtra("neweditextra");
        setBgCameraExtraBg = getIntent().getStringExtra("setbgcameraextrabg");
        setBgNewBgImg = getIntent().getStringExtra("setbgnewbgimg");
        setBgNewBackgroundImg = getIntent().getStringExtra("setbgnewbackgroundimg");
        extraGalleryPath = getIntent().getStringExtra("extragallerypath");
        onlySelectBg = getIntent().getStringExtra("onlyselectbg");

        // The first non-null flag wins. Each branch decodes sourceBitmap from a content Uri, a
        // file path or a byte array, and most also read drawPos. If getBitmap throws, the stack
        // trace is printed and sourceBitmap stays null.
        if (newBgImg != null) {
            String newBgGalleryPath = getIntent().getStringExtra("gallerypath");
            drawPos = getIntent().getIntExtra("gallerydrawpos", 0);
            loadMore = getIntent().getStringExtra("loadmore");
            if (loadMore != null) {
                imageUrl = getIntent().getStringExtra("image_URL");
            }
            Uri uri = Uri.parse(newBgGalleryPath);
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (cameraBgExtra != null) {

            File outputFile = new File(getIntent().getStringExtra("camerapathbg"));
            drawPos = getIntent().getIntExtra("cameradrawpos", 0);

            sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());

            loadMore = getIntent().getStringExtra("loadmore");
            if (loadMore != null) {
                imageUrl = getIntent().getStringExtra("image_URL");
            }


        } else if (setBgNewBgImg != null) {

            String setBgGalleryPath = getIntent().getStringExtra("setbggallerypath");
            drawPos = getIntent().getIntExtra("setbggallerydrawpos", 0);
            Uri uri = Uri.parse(setBgGalleryPath);
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (setBgCameraExtraBg != null) {

            File outputFile = new File(getIntent().getStringExtra("setbgcamerapathbg"));
            Log.d("bgimg2", "onCreate: " + outputFile);
            drawPos = getIntent().getIntExtra("setbgcameradrawpos", 0);
            sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
            Log.d("bgimg3", "onCreate: " + outputFile);
        } else if (setBgNewBackgroundImg != null) {
            String setBgGalleryPath = getIntent().getStringExtra("setbggallerypath");
            Uri uri = Uri.parse(setBgGalleryPath);
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            drawPos = getIntent().getIntExtra("setbggallerydrawpos", 0);
            Log.d("bgimg1", "onCreate: " + sourceBitmap);

        } else if (editExtra != null) {
            extractLayout.setVisibility(View.VISIBLE);
            eraserLayout.setVisibility(View.VISIBLE);
            eraserLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
            drawPos = getIntent().getIntExtra("draweditpos", 0);
            byteImageExtra = getIntent().getStringExtra("ptanhi");
            loadMore = getIntent().getStringExtra("loadmore");
            drawEditImage = getIntent().getStringExtra("draweditimage");
            editUriString = getIntent().getStringExtra("imageuri");
            if (byteImageExtra != null) {
                byte[] byteArray = getIntent().getByteArrayExtra("BitmapImage");
                sourceBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } else if (editUriString != null) {
                File outputFile = new File(getIntent().getStringExtra("editbit"));
                imageUri = Uri.parse(editUriString);
                sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());


            } else if (galleryPath != null) {

                Uri uri = Uri.parse(galleryPath);
                try {
                    sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (cameraExtra != null) {
                File outputFile = new File(getIntent().getStringExtra("camerapath"));
                sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
            } else if (loadMore != null) {
                byte[] byteArray = getIntent().getByteArrayExtra("BitmapImage");
                sourceBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            }
        } else if (setBgImg != null) {
            String setGalleryPath = getIntent().getStringExtra("setgallerypath");
            Uri uri = Uri.parse(setGalleryPath);
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The Uri is kept so buildMaskedResult can pass it to Setbg_activity.
            imageUri = Uri.parse(getIntent().getStringExtra("imageuri"));
        } else if (setBgCameraImg != null) {
            File outputFile = new File(getIntent().getStringExtra("camerapathbg"));

            sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
            imageUri = Uri.parse(getIntent().getStringExtra("imageuri"));
        } else if (newEditExtra != null) {
            extractLayout.setVisibility(View.VISIBLE);
            eraserLayout.setVisibility(View.VISIBLE);
            byteImageExtra = getIntent().getStringExtra("ptanhi");
            drawPos = getIntent().getIntExtra("newdraweditpos", 0);
            String newEditGalleryPath = getIntent().getStringExtra("neweditextra2");
            String newEditCamera = getIntent().getStringExtra("neweditextracamera");
            loadMore = getIntent().getStringExtra("loadmore");
            drawEditImage = getIntent().getStringExtra("draweditimage");
            Log.d("loggg5", "onCreate: " + drawEditImage);
            if (byteImageExtra != null) {
                Log.d("loggg6", "onCreate: done");
                byte[] byteArray = getIntent().getByteArrayExtra("BitmapImage");
                sourceBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } else if (newEditGalleryPath != null) {
                Log.d("loggg7", "onCreate: done");
                Uri uri = Uri.parse(galleryPath);
                try {
                    sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (newEditCamera != null) {
                File outputFile = new File(getIntent().getStringExtra("camerapath"));
                sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
            } else if (galleryPath != null) {

                Uri uri = Uri.parse(galleryPath);
                try {
                    sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (cameraExtra != null) {
                File outputFile = new File(getIntent().getStringExtra("camerapath"));
                sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
            } else if (loadMore != null) {
                byte[] byteArray = getIntent().getByteArrayExtra("BitmapImage");
                sourceBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            } else {
                Log.d("loggg11", "onCreate: done");
                File outputFile = new File(getIntent().getStringExtra("neweditbit"));
                sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());

            }
        } else if (cameraExtra != null) {

            File outputFile = new File(getIntent().getStringExtra("camerapath"));
            sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
        } else if (onlySelectBg != null) {
            File outputFile = new File(getIntent().getStringExtra("camerapath"));
            sourceBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
        } else {

            Uri uri = Uri.parse(galleryPath);
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // setupBitmaps reads sourceBitmap's size, so the branch taken above has to have produced a
        // bitmap.
        setupBitmaps();
        // Starts the brush overlay at the centre of the screen.
        centerBrush(point.x / 2, point.y / 2);
    }

    private void bindViews() {
        drawingView = (TouchImageView) findViewById(R.id.drawingImageView);
        brushView = (BrushImageView) findViewById(R.id.brushContainingView);
        LinearLayout topBar = (LinearLayout) findViewById(R.id.ll_top_bar);
        RelativeLayout imageContainer = (RelativeLayout) findViewById(R.id.rl_image_view_container);
        undoButton = (ImageView) findViewById(R.id.iv_undo);
        redoButton = (ImageView) findViewById(R.id.iv_redo);
        ImageView doneButton = (ImageView) findViewById(R.id.iv_done);
        ImageView closeButton = (ImageView) findViewById(R.id.close);
        SeekBar widthSeek = (SeekBar) findViewById(R.id.sb_width);
        SeekBar offsetSeek = (SeekBar) findViewById(R.id.sb_offset);
        ImageView eraserBtn = (ImageView) findViewById(R.id.eraser);
        ImageView extractBtn = (ImageView) findViewById(R.id.extract);
        widthContainer = (LinearLayout) findViewById(R.id.widthcontainer);
        progressBar = (ProgressBar) findViewById(R.id.prog);

        // The image area gets the screen height minus the top bar's layout height. For example,
        // 1920 − 150 leaves 1770, and the image is fitted into point.x by that height.
        imageContainer.getLayoutParams().height = point.y - topBar.getLayoutParams().height;
        viewWidth = point.x;
        viewHeight = imageContainer.getLayoutParams().height;
        eraserLayout = (LinearLayout) findViewById(R.id.eraserlinear);
        eraserLayout.setOnClickListener(this::showEraserPanel);
        extractLayout = (LinearLayout) findViewById(R.id.extractlinear);
        extractLayout.setOnClickListener(this::showExtractPanel);
        eraserBtn.setOnClickListener(Background_activity::ignoreEraserClick);
        extractBtn.setOnClickListener(Background_activity::ignoreExtractClick);
        undoButton.setOnClickListener(this::onUndoClick);
        redoButton.setOnClickListener(this::onRedoClick);
        doneButton.setOnClickListener(this::onDoneClick);
        closeButton.setOnClickListener(this::onCloseClick);
        drawingView.setOnTouchListener(new BrushTouchListener());
        // Progress 0..150 maps to brushWidth 20..170, so the default width of 70 starts the bar at
        // 50.
        widthSeek.setMax(150);
        widthSeek.setProgress((int) (brushWidth - 20.0f));
        widthSeek.setOnSeekBarChangeListener(new WidthSeekListener());
        // Progress is the offset itself, from 0 to 350 pixels, starting at 150.
        offsetSeek.setMax(350);
        offsetSeek.setProgress(offsetValue);
        offsetSeek.setOnSeekBarChangeListener(new OffsetSeekListener());
    }

    /**
     * Eraser tab: shows the width controls and highlights this tab.
     */
    private void showEraserPanel(View view) {
        widthContainer.setVisibility(View.VISIBLE);
        eraserLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
        extractLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
    }

    /**
     * Extract tab: opens the camera/gallery chooser, highlights this tab and hides the width
     * controls.
     */
    private void showExtractPanel(View view) {
        showPicDialog();
        eraserLayout.setBackgroundColor(getResources().getColor(R.color.btnbg));
        extractLayout.setBackgroundColor(getResources().getColor(R.color.btnclick));
        widthContainer.setVisibility(View.GONE);
    }

    private void onUndoClick(View view) {
        undo();
    }

    private void onRedoClick(View view) {
        redo();
    }

    private void onDoneClick(View view) {
        saveAndOpenNext();
    }

    /**
     * Asks before leaving; "yes" goes back to MainActivity and drops the edit.
     */
    private void onCloseClick(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Background_activity.this);
        alertDialog.setMessage("Are you sure you want to exit? All Changes will be discard");
        alertDialog.setPositiveButton("yes", this::exitToMain)
                .setNegativeButton("Cancel", Background_activity::dismissDialog);
        alertDialog.show();
    }

    private void exitToMain(DialogInterface dialog, int which) {
        Intent intent = new Intent(Background_activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Turns a ProgressDialog into a chooser: it is shown empty, given a transparent window and
     * then has its content replaced by pic_dialog. Any dialog already showing is dismissed first
     * so only one is open.
     */
    private void showPicDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(Background_activity.this, "", "", true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.pic_dialog);
            RelativeLayout cameraRelativelayout = (RelativeLayout) progressDialog
                    .findViewById(R.id.camerarelate);
            RelativeLayout galleryRelativelayout = (RelativeLayout) progressDialog
                    .findViewById(R.id.galleryrealte);
            cameraRelativelayout.setOnClickListener(this::launchCamera);
            galleryRelativelayout.setOnClickListener(this::launchGallery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the camera app to write its photo to Pic.jpg in external storage, using request code 0.
     * The Uri is remembered because onActivityResult reads the picture from that file rather than
     * from the returned intent.
     */
    private void launchCamera(View view) {
        Intent imageintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFile = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
        imageintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        cameraOutputUri = Uri.fromFile(cameraFile);
        startActivityForResult(imageintent, 0);
        progressDialog.dismiss();
    }

    /**
     * Opens the image picker with request code 1 only if write-storage permission is already
     * granted. Otherwise it asks for the permission, and the user has to tap again to pick.
     */
    private void launchGallery(View view) {
        int permissionCheck = ContextCompat.checkSelfPermission(Background_activity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Image to remove its background"), 1);
        } else {
            ActivityCompat.requestPermissions(Background_activity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        progressDialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this activity; its result is read back from cameraOutputUri.
        outState.putParcelable("cameraOutputUri", cameraOutputUri);
    }

    /**
     * Each accepted result restarts this activity with the new image. It copies across the current
     * mode flag and its drawPos or loadmore extras, so the new instance takes the same exit route
     * as this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Gallery result: the picked Uri goes in as gallerypath. With no matching mode flag,
            // the restarted onCreate reaches its final else branch and loads it from there.
            if (requestCode == 1) {
                if (data != null) {
                    Uri uri = data.getData();
                    Intent restartIntent = new Intent(Background_activity.this, Background_activity.class);
                    assert uri != null;
                    restartIntent.putExtra("gallerypath", uri.toString());
                    restartIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (newBgImg != null) {
                        restartIntent.putExtra("newbgimg", "extra");
                        if (loadMore != null) {
                            restartIntent.putExtra("image_URL", imageUrl);
                            restartIntent.putExtra("loadmore", "extra");
                        } else {
                            restartIntent.putExtra("gallerydrawpos", drawPos);
                        }
                    } else if (setBgNewBackgroundImg != null) {
                        restartIntent.putExtra("setbgnewbackgroundimg", "extra");
                        restartIntent.putExtra("setbggallerypath", uri.toString());
                        restartIntent.putExtra("setbggallerydrawpos", drawPos);
                    } else if (editExtra != null) {
                        restartIntent.putExtra("editextra", "extra");
                        if (loadMore != null) {
                            restartIntent.putExtra("draweditimage", drawEditImage);
                            restartIntent.putExtra("loadmore", "extra");
                        } else {
                            restartIntent.putExtra("draweditpos", drawPos);
                        }
                    } else if (newEditExtra != null) {
                        restartIntent.putExtra("neweditextra", "extra");
                        if (loadMore != null) {
                            restartIntent.putExtra("draweditimage", drawEditImage);
                            restartIntent.putExtra("loadmore", "extra");
                        } else {
                            restartIntent.putExtra("newdraweditpos", drawPos);
                        }
                    }

                    startActivity(restartIntent);
                    finish();
                }
            } else if (requestCode == 0) {

                // Camera result: reads the photo's bytes from cameraOutputUri and copies them into
                // a temp file under the app's files/shared folder. The new instance gets that path
                // under camerapath, and under camerapathbg or setbgcamerapathbg for the background
                // modes.
                Uri uri = cameraOutputUri;
                InputStream stream = null;
                try {
                    stream = getContentResolver().openInputStream(uri);

                    assert stream != null;
                    byte[] bitmapBytes = readStream(stream);
                    stream.close();

                    File bitmapFile = null;
                    File folder = new File(getFilesDir(), "shared");
                    folder.mkdir();
                    try {
                        bitmapFile = File.createTempFile("video", ".jpg", folder);
                        bitmapFile.createNewFile();
                        FileOutputStream out = new FileOutputStream(bitmapFile);

                        out.write(bitmapBytes);
                        Intent intent = new Intent(Background_activity.this, Background_activity.class);
                        intent.putExtra("camerapath", bitmapFile.getAbsolutePath());
                        intent.putExtra("cameraextra", "extra");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (cameraBgExtra != null) {
                            intent.putExtra("cameraextrabg", "extra");
                            intent.putExtra("camerapathbg", bitmapFile.getAbsolutePath());
                            intent.putExtra("cameradrawpos", drawPos);
                            if (loadMore != null) {
                                intent.putExtra("image_URL", imageUrl);
                                intent.putExtra("loadmore", "extra");
                            }
                        } else if (setBgCameraExtraBg != null) {
                            intent.putExtra("setbgcameraextrabg", "extra");
                            intent.putExtra("setbgcamerapathbg", bitmapFile.getAbsolutePath());
                            intent.putExtra("setbgcameradrawpos", drawPos);
                        } else if (editExtra != null) {
                            intent.putExtra("editextra", "extra");
                            if (loadMore != null) {
                                intent.putExtra("draweditimage", drawEditImage);
                                intent.putExtra("loadmore", "extra");
                            } else {
                                intent.putExtra("draweditpos", drawPos);
                            }
                        } else if (newEditExtra != null) {
                            intent.putExtra("neweditextra", "extra");
                            if (loadMore != null) {
                                intent.putExtra("draweditimage", drawEditImage);
                                intent.putExtra("loadmore", "extra");

                            }
                            intent.putExtra("newdraweditpos", drawPos);
                        }

                        startActivity(intent);
                        finish();
                        out.close();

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
     * Reads until read returns -1, appending each chunk of up to 1024 bytes, and returns
     * everything read. Closing the stream is left to the caller.
     */
    private byte[] readStream(InputStream stream) throws IOException {
        // Copy data from the input stream to an output stream using a temporary
        // byte array
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] temp = new byte[bufferSize];

        int read;
        while ((read = stream.read(temp)) != -1) {
            buffer.write(temp, 0, read);
        }

        return buffer.toByteArray();
    }

    /**
     * Empties undo and redo and disables both buttons; setupBitmaps calls this whenever a new
     * image is shown.
     */
    private void clearHistory() {
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        pathHistory.clear();
        widthHistory.clear();
        undonePaths.clear();
        undoneWidths.clear();
    }

    /**
     * A new stroke after an undo drops whatever could have been redone.
     */
    private void clearRedo() {

        redoButton.setEnabled(false);
        undonePaths.clear();
        undoneWidths.clear();
    }

    /**
     * Moves the newest stroke and its width onto the redo lists and repaints from originalBitmap.
     * For example, with 3 strokes kept, one undo leaves 2 kept and 1 redoable. Removing the last
     * stroke disables the undo button.
     */
    private void undo() {
        int count = pathHistory.size();
        if (count == 0)
            return;
        if (count == 1)
            undoButton.setEnabled(false);
        undonePaths.add(pathHistory.remove(count - 1));
        undoneWidths.add(widthHistory.remove(count - 1));
        if (!redoButton.isEnabled()) {
            redoButton.setEnabled(true);
        }
        redrawAllStrokes();
    }

    /**
     * Mirror of undo: the most recently undone stroke goes back on top of the history, and
     * emptying the redo list disables its button.
     */
    private void redo() {
        int count = undonePaths.size();
        if (count == 0)
            return;
        if (count == 1)
            redoButton.setEnabled(false);
        pathHistory.add(undonePaths.remove(count - 1));
        widthHistory.add(undoneWidths.remove(count - 1));
        if (!undoButton.isEnabled()) {
            undoButton.setEnabled(true);
        }
        redrawAllStrokes();
    }

    /**
     * Rebuilds the drawing surfaces for the current sourceBitmap. The bitmaps left over from an
     * earlier image are released first. originalBitmap is a mutable ARGB_8888 copy of the fitted
     * image, and drawnBitmap starts as a blank bitmap of the same size with that copy drawn onto
     * it.
     */
    private void setupBitmaps() {
        fitted = false;

        if (fittedBitmap != null) {
            fittedBitmap.recycle();
            fittedBitmap = null;
        }
        if (drawnBitmap != null) {
            drawnBitmap.recycle();
            drawnBitmap = null;
        }
        drawCanvas = null;

        fittedBitmap = fitSourceBitmap();
        originalBitmap = fittedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawnBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        drawCanvas = new Canvas(drawnBitmap);
        drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
        drawingView.setImageBitmap(drawnBitmap);
        clearHistory();
        drawingView.setPan(false);
        brushView.invalidate();
    }

    /**
     * Keeps the aspect ratio: a landscape source fills the view width, otherwise it fills the view
     * height. For example, 2000×4000 in a 1080×1770 view gives 885×1770 with scale 0.4425 and a
     * vertical shift of (1770 − 4000·0.4425)/2 = 0. If either target side is larger than the
     * source, the source is returned as is and fitted stays false.
     */
    private Bitmap fitSourceBitmap() {
        float sourceW = sourceBitmap.getWidth();
        float sourceH = sourceBitmap.getHeight();

        float targetW;
        float targetH;
        if (sourceW > sourceH) {
            targetW = viewWidth;
            targetH = viewWidth * sourceH / sourceW;
        } else {
            targetH = viewHeight;
            targetW = viewHeight * sourceW / sourceH;
        }

        if (targetW > sourceW || targetH > sourceH)
            return sourceBitmap;

        Bitmap scaledBitmap;
        Canvas canvas;
        scaledBitmap = Bitmap.createBitmap((int) targetW, (int) targetH, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(scaledBitmap);
        float scale = targetW / sourceW;
        Matrix transformations = new Matrix();
        // preScale after postTranslate gives translate·scale, so the source is scaled first and
        // then shifted down to centre it vertically.
        transformations.postTranslate(0, (targetH - sourceH * scale) / 2f);
        transformations.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(sourceBitmap, transformations, paint);
        this.fitted = true;

        return scaledBitmap;
    }

    /**
     * One finger, or any stroke that has reached the point limit, draws. Otherwise an unfinished
     * stroke is wiped and the event goes to drawingView for panning and zooming.
     */
    class BrushTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            int action = event.getAction();

            if (event.getPointerCount() == 1 || strokeLimitReached) {

                // A single finger going down starts a new stroke
                if (action == MotionEvent.ACTION_DOWN) {
                    hasValidPoint = false;
                    // The down event is also passed to the image view, so it already has a
                    // starting point if a second finger turns this into a pan or zoom.
                    drawingView.onTouchEvent(event);
                    touchState = TOUCH_DRAWING;
                    pointCount = 0;
                    strokeLimitReached = false;
                    startStroke(event.getX(), event.getY());
                    centerBrush(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Continue the stroke while drawing
                    if (touchState == TOUCH_DRAWING) {
                        float x = event.getX();
                        float y = event.getY();
                        centerBrush(x, y);
                        continueStroke(drawnBitmap, x, y);
                        drawCurrentStroke();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    // Keep the stroke only if it touched the image
                    if (touchState == TOUCH_DRAWING) {
                        // A stroke that never came inside the bitmap is wiped from the display by
                        // repainting the kept strokes and is not saved.
                        if (hasValidPoint) {
                            finishStroke();
                        } else {
                            redrawAllStrokes();
                            currentPath.reset();
                        }
                    }

                    strokeLimitReached = false;
                    pointCount = 0;
                    touchState = TOUCH_IDLE;
                }
            } else {
                // pointCount > 0 means a stroke was being drawn when the second finger arrived, so
                // the partial stroke is removed from the display.
                if (pointCount > 0) {
                    // Discard the stroke in progress
                    redrawAllStrokes();
                    currentPath.reset();
                    pointCount = 0;
                }
                // Let the image view handle dragging and scaling
                drawingView.onTouchEvent(event);
                touchState = TOUCH_MULTITOUCH;
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                touchState = TOUCH_IDLE;

            return true;
        }
    }

    /**
     * Converts a screen point to bitmap pixels: lift y by the offset, subtract the image
     * translation, then divide by zoom. For example, at zoom 2, translation (−100, 50), touch
     * (500, 900) and offset 150, the point is (300, 350). The width is brushWidth / zoom, so 70
     * becomes 35 and the stroke keeps its on-screen size.
     */
    private void startStroke(float x, float y) {
        float scale = zoomLevel();
        y -= offsetValue;
        if (undonePaths.size() > 0) {
            clearRedo();
        }
        PointF imageTrans = imageTranslation();
        int px = (int) ((x - imageTrans.x) / scale);
        int py = (int) ((y - imageTrans.y) / scale);
        currentPath.moveTo(px, py);
        strokeWidth = (int) (brushWidth / scale);
    }

    /**
     * Adds a segment in the same coordinates as startStroke. A point counts as inside the image
     * only if it is strictly greater than 0 and less than the bitmap's width and height.
     */
    private void continueStroke(Bitmap outputBitmap, float x, float y) {
        if (pointCount < MAX_STROKE_POINTS) {
            pointCount++;
            if (pointCount == MAX_STROKE_POINTS) {
                strokeLimitReached = true;
            }
        }
        float scale = zoomLevel();
        y -= offsetValue;

        PointF imageTrans = imageTranslation();
        int px = (int) ((x - imageTrans.x) / scale);
        int py = (int) ((y - imageTrans.y) / scale);
        if (!hasValidPoint) {
            if (px > 0 && px < outputBitmap.getWidth() && py > 0 && py < outputBitmap.getHeight())
                hasValidPoint = true;
        }

        currentPath.lineTo(px, py);
    }

    /**
     * With 10 strokes already kept, the oldest is drawn into originalBitmap and removed, so the
     * history holds at most 10. currentPath is handed to the history, and a fresh Path takes its
     * place so later resets cannot change the saved stroke.
     */
    private void finishStroke() {
        if (pathHistory.size() >= MAX_UNDO_HISTORY) {
            commitOldestStroke();
            pathHistory.remove(0);
            widthHistory.remove(0);
        }
        if (pathHistory.size() == 0) {
            undoButton.setEnabled(true);
            redoButton.setEnabled(false);
        }
        widthHistory.add(strokeWidth);
        pathHistory.add(currentPath);
        currentPath = new Path();
    }

    /**
     * Redraws the whole current path each move. The transparent colour with SRC mode writes
     * transparent pixels, which erases, and drawing the same path again changes nothing.
     */
    private void drawCurrentStroke() {
        Paint pathPaint = new Paint();
        pathPaint.setStrokeWidth(strokeWidth);
        pathPaint.setColor(Color.TRANSPARENT);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        drawCanvas.drawPath(currentPath, pathPaint);
        drawingView.invalidate();
    }

    // Burns the oldest stroke into the base bitmap before it leaves the undo history
    private void commitOldestStroke() {
        // Only index 0, the oldest stroke, is drawn, with the same paint settings that
        // redrawAllStrokes uses.
        Canvas c = new Canvas(originalBitmap);
        int strokeCount = 1;
        for (int i = 0; i < strokeCount; i++) {
            int strokeWidth = widthHistory.get(i);

            Paint pathPaint = new Paint();
            pathPaint.setColor(Color.TRANSPARENT);
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setAntiAlias(true);
            pathPaint.setStrokeJoin(Paint.Join.ROUND);
            pathPaint.setStrokeCap(Paint.Cap.ROUND);
            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            pathPaint.setStrokeWidth(strokeWidth);

            c.drawPath(pathHistory.get(i), pathPaint);
        }
    }

    /**
     * Clears drawnBitmap, puts originalBitmap back, then replays every kept stroke in order with
     * its own width. Undo, redo and discarded strokes all rely on this.
     */
    private void redrawAllStrokes() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
        for (int i = 0; i < pathHistory.size(); i++) {
            int strokeWidth = widthHistory.get(i);

            Paint pathPaint = new Paint();
            pathPaint.setColor(Color.TRANSPARENT);
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setAntiAlias(true);
            pathPaint.setStrokeJoin(Paint.Join.ROUND);
            pathPaint.setStrokeCap(Paint.Cap.ROUND);
            pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            pathPaint.setStrokeWidth(strokeWidth);

            drawCanvas.drawPath(pathHistory.get(i), pathPaint);
        }
        drawingView.invalidate();
    }

    class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the overlay changes here; the new width affects drawing from the next stroke's
            // start.
            brushWidth = progress + 20.0f;
            updateBrushWidth();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            offsetValue = progress;
            updateOffset();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private void updateBrushWidth() {
        brushView.width = brushWidth / 2f;
        brushView.invalidate();
    }

    /**
     * Moves the overlay by the change in offset rather than the new value. For example, going from
     * 150 to 200 moves centery down by 50. brushView.offset holds the last offset applied.
     */
    private void updateOffset() {
        float offset = offsetValue - brushView.offset;
        brushView.centery += offset;
        brushView.offset = offsetValue;
        brushView.invalidate();
    }

    /**
     * Puts the overlay on the finger position and sets its offset and half of brushWidth.
     */
    private void centerBrush(float screenX, float screenY) {
        brushView.offset = offsetValue;
        brushView.centerx = screenX;
        brushView.centery = screenY;
        brushView.width = brushWidth / 2f;
        brushView.invalidate();
    }

    private float zoomLevel() {
        return drawingView.getCurrentZoom();
    }

    private PointF imageTranslation() {
        return drawingView.getTransForm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        redrawAllStrokes();

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (fittedBitmap != null) {
            fittedBitmap.recycle();
            fittedBitmap = null;
        }
        if (drawnBitmap != null) {
            drawnBitmap.recycle();
            drawnBitmap = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }


    /**
     * buildResult runs on the calling thread; buildMaskedResult then saves resultBitmap on a
     * worker thread and leaves the screen.
     */
    private void saveAndOpenNext() {
        buildResult();
        buildMaskedResult();
    }


    /**
     * When the display copy was downscaled, a mask is built at full size. It starts white, and the
     * drawn image is stretched over it in DST_OUT mode, so white remains only where pixels were
     * erased. That mask is applied to the source with DST_OUT. A fully erased pixel has alpha 0 in
     * the drawing, so the mask stays 255 there and the result pixel becomes 0. An untouched pixel
     * leaves the mask at 0, so the source pixel is kept.
     */
    private void buildResult() {
        if (fitted) {
            Bitmap fullMask = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    sourceBitmap.getConfig());
            Canvas c = new Canvas(fullMask);
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            Rect fittedBitmapRect = new Rect(0, 0, drawnBitmap.getWidth(), drawnBitmap.getHeight());
            Rect originalBitmapRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            c.drawRect(originalBitmapRect, p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            c.drawBitmap(drawnBitmap, fittedBitmapRect, originalBitmapRect, p);
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    sourceBitmap.getConfig());
            c = new Canvas(resultBitmap);
            c.drawBitmap(sourceBitmap, 0, 0, null);
            p = new Paint();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            c.drawBitmap(fullMask, 0, 0, p);
            if (!fullMask.isRecycled())
                fullMask.recycle();
        } else {
            // Unscaled case: the drawing is already at the source's size, so a mutable copy is the
            // result.
            resultBitmap = drawnBitmap.copy(drawnBitmap.getConfig(), true);
        }
    }

    /**
     * Writes resultBitmap as PNG to image.png in the external cache and marks it readable by
     * everyone. It then picks the next activity by testing the mode flags in a set order, passing
     * the file path and the drawPos or loadmore extras. On any exception the progress bar is
     * hidden again on the UI thread.
     */
    private void buildMaskedResult() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                // The saved image is the cut-out buildResult made, at the source's size.
                Bitmap bitmap = resultBitmap;
                try {

                    File file = new File(getExternalCacheDir(), "image.png");

                    FileOutputStream fOut = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

                    fOut.flush();

                    fOut.close();

                    file.setReadable(true, false);
                    // These branches are tested in order, so a background mode goes to
                    // NewBackground_activity even if an edit flag is also set.
                    if (cameraBgExtra != null || newBgImg != null) {
                        Intent intent = new Intent(Background_activity.this, NewBackground_activity.class);
                        intent.putExtra("stickerpicture", file.getAbsolutePath());
                        if (loadMore != null) {
                            intent.putExtra("image_URL", imageUrl);
                            intent.putExtra("loadmore", "extra");
                        } else {
                            intent.putExtra("drwaimg", drawPos);
                        }
                        intent.putExtra("extra", "extra");
                        startActivity(intent);
                        finish();
                    } else if (editExtra != null) {
                        Intent editSticker = new Intent(Background_activity.this, Setbg_activity.class);
                        editSticker.putExtra("stickerpicture", file.getAbsolutePath());
                        editSticker.putExtra("editextra", "extra");
                        editSticker.putExtra("draweditimage", drawEditImage);
                        if (editUriString != null) {
                            editSticker.putExtra("setbguri", imageUri.toString());
                        } else if (loadMore != null) {
                            editSticker.putExtra("draweditimage", drawEditImage);
                            editSticker.putExtra("loadmore", "extra");
                        } else {
                            editSticker.putExtra("draweditpos", drawPos);
                        }

                        startActivity(editSticker);
                        finish();
                    } else if (setBgImg != null) {
                        Intent setBackground = new Intent(Background_activity.this, Setbg_activity.class);
                        setBackground.putExtra("stickerpicture", file.getAbsolutePath());
                        setBackground.putExtra("setbgextra", "extra");
                        setBackground.putExtra("imageuri", imageUri.toString());
                        startActivity(setBackground);
                        finish();

                    } else if (setBgCameraImg != null) {
                        Intent setCameraBack = new Intent(Background_activity.this, Setbg_activity.class);
                        setCameraBack.putExtra("stickerpicture", file.getAbsolutePath());
                        setCameraBack.putExtra("setbgcameraextra", "extra");
                        setCameraBack.putExtra("imageuri", imageUri.toString());
                        startActivity(setCameraBack);
                        finish();
                    } else if (newEditExtra != null || byteImageExtra != null) {
                        Intent editSticker = new Intent(Background_activity.this, NewBackground_activity.class);
                        editSticker.putExtra("neweditstickerpicture", file.getAbsolutePath());
                        if (loadMore != null) {
                            editSticker.putExtra("draweditimage", drawEditImage);
                            editSticker.putExtra("loadmore", "extra");
                        } else {
                            editSticker.putExtra("neweditdrwaimg", drawPos);
                        }
                        editSticker.putExtra("neweditextra", "extra");
                        startActivity(editSticker);
                        finish();
                    } else if (setBgNewBgImg != null || setBgCameraExtraBg != null || setBgNewBackgroundImg != null) {
                        Intent setBackground = new Intent(Background_activity.this, Setbg_activity.class);
                        setBackground.putExtra("stickerpicture", file.getAbsolutePath());
                        setBackground.putExtra("drwaimg", drawPos);
                        setBackground.putExtra("extra", "extra");
                        startActivity(setBackground);
                        finish();
                    } else {
                        Intent setBackground = new Intent(Background_activity.this, Setbg_activity.class);
                        setBackground.putExtra("stickerpicture", file.getAbsolutePath());
                        setBackground.putExtra("onlybg", "extra");
                        startActivity(setBackground);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }
            }
        }.start();
    }


    private Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onBackPressed() {
        // In these four modes, back saves and continues like the done button; otherwise the user
        // is asked before everything is dropped.
        if (editExtra != null || newEditExtra != null || newBgImg != null || cameraBgExtra != null) {
            saveAndOpenNext();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Background_activity.this);
            alertDialog.setMessage("Are you sure you want to exit? All Changes will be discard");
            alertDialog
                    .setPositiveButton("yes", this::exitToMainOnBack)
                    .setNegativeButton("Cancel", Background_activity::dismissBackDialog);
            alertDialog.show();
        }

    }

    private void exitToMainOnBack(DialogInterface dialog, int which) {
        Intent intent = new Intent(Background_activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private static void dismissBackDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private static void ignoreExtractClick(View view) {
        //Do nothing
    }

    private static void ignoreEraserClick(View view) {
        //Do nothing
    }
}
