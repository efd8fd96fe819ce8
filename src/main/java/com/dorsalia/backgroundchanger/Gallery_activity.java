/*
 * Lists the files in a folder named after the app on external storage as a grid of thumbnails,
 * newest first, and opens a tapped image in ShowImage_activity. A long press starts a contextual
 * action mode whose checked-state callbacks keep selectedPaths and selectedCount in step with the
 * grid. The delete menu item shows a confirmation dialog, and its yes button runs
 * deleteSelectedFiles, which deletes each path, asks the media scanner to rescan it and recreates
 * the activity. Closing the action mode resets the selection, so each new mode starts empty.
 */
package com.dorsalia.backgroundchanger;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Gallery_activity extends AppCompatActivity {

    private File[] files;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int selectedCount = 0;
    private GridView gridView;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_activity);

        //............action bar.............//
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);

        AppCompatTextView txtTitle = findViewById(R.id.tvTitle);
        txtTitle.setText(R.string.creation);

        gridView = findViewById(R.id.imagelist);
        gridView.setOnItemClickListener(this::openImage);

        File directory = Environment.getExternalStorageDirectory();
        File localfile = new File(directory, getResources().getString(R.string.app_name));

        if (localfile.exists()) {
            files = localfile.listFiles();
            // null when the folder can't be listed, as when the path is a file
            if (files == null) {
                files = new File[0];
            }
            // The adapter keeps a reference to this same array, so the in-place sort below still
            // reorders what the grid shows and what files[position] returns in the callbacks.
            ImageAdapter imageAdapter = new ImageAdapter(Gallery_activity.this, files);
            gridView.setAdapter(imageAdapter);

            // newest first
            Arrays.sort(files, Gallery_activity::compareByModified);
        } else {
            // Here files stays null and no adapter is set, so the grid stays empty.
            Toast.makeText(this, getResources().getString(R.string.folder), Toast.LENGTH_SHORT).show();
        }


        // In this mode a long press opens the action mode below, and while it is open, taps toggle
        // checked state instead of calling openImage.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);

        gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Paths are looked up by position in the sorted array, which is the same order the
                // grid shows.
                if (gridView.isItemChecked(position)) {
                    selectedCount++;
                    mode.setTitle(selectedCount + "item selected");
                    selectedPaths.add(files[position].getPath());


                } else {
                    // Removes the unchecked file's path, lowering the count once per removed entry
                    // so the title matches the list.
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        if (selectedPaths.get(i).equals(files[position].getPath())) {
                            selectedPaths.remove(i);
                            selectedCount--;
                            mode.setTitle(selectedCount + "item selected");
                        }
                    }
                }


            }

            // Returning true lets the action mode start with the delete menu shown.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.dltmenu, menu);

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu needed no update.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {


                if (item.getItemId() == R.id.delete) {
                    try {

                        // An older dialog is dismissed before the field is overwritten, so it is
                        // not left on screen with no reference to close it.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // The indeterminate progress dialog is reused as a custom modal: its
                        // content is replaced by the delete layout, and it cannot be cancelled, so
                        // only the two buttons close it.
                        progressDialog = ProgressDialog.show(Gallery_activity.this, "", "", true);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.setContentView(R.layout.delete_dialog_box);
                        // tvOk becomes the "no" button and tvOk2 the "yes" button.
                        TextView textcancel = progressDialog.findViewById(R.id.tvOk);
                        textcancel.setText(R.string.no);
                        TextView textconfirm = progressDialog.findViewById(R.id.tvOk2);
                        textconfirm.setText(R.string.yes);
                        TextView textdeletee = progressDialog.findViewById(R.id.text);
                        textdeletee.setText(R.string.deletee);
                        textcancel.setOnClickListener(view -> onCancelDelete(mode, view));



                        textconfirm.setOnClickListener(view -> onConfirmDelete(mode, view));



                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                return false;
            }

            private void onCancelDelete(ActionMode mode, View view) {
                progressDialog.dismiss();
                mode.finish();        //to  finish action mode after its performed action
            }

            // Files must be deleted before mode.finish(), because finishing the mode calls
            // onDestroyActionMode, which empties selectedPaths.
            private void onConfirmDelete(ActionMode mode, View view) {
                deleteSelectedFiles();
                progressDialog.dismiss();
                mode.finish();   //to  finish action mode after its performed action
            }


            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // A fresh list is assigned, so the next action mode starts with no paths and a
                // count of zero.
                selectedCount = 0;
                selectedPaths = new ArrayList<>();
            }
        });
    }


    /**
     * Sends the viewer the tapped file's absolute path, the whole sorted array (File is
     * Serializable) and the position, then finishes this activity so it leaves the back stack.
     */
    private void openImage(AdapterView<?> parent, View view, int position, long id) {
        File selectedPicture = (File) gridView.getItemAtPosition(position);   //select image form gridview
        Intent intent = new Intent(Gallery_activity.this, ShowImage_activity.class);
        intent.putExtra("PATH", selectedPicture.getAbsolutePath());  //send image path
        intent.putExtra("array", files);   //send array of file
        intent.putExtra("pos", position);  //send position of image
        startActivity(intent);
        finish();
    }

    /**
     * Each grid cell shows one file, and getItem returns the File itself, which openImage casts
     * back.
     */
    class ImageAdapter extends BaseAdapter {
        final Context context;
        final File[] files;
        ImageView imageView;

        ImageAdapter(Context context, File[] files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the callbacks here work by position, not by id.
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new cell is inflated only when none is recycled, but the image is loaded every
            // time, because a recycled cell may still show another file.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.imagelist_layout, null);
            }
            imageView = convertView.findViewById(R.id.savedimage);
            Picasso.get().load(files[position]).into(imageView);
            return convertView;
        }
    }

    /**
     * Sorts by last-modified time in descending order using comparisons rather than subtraction,
     * so large long values cannot overflow. Example: f1 at 2000 and f2 at 1000 gives -1, so f1
     * comes first.
     */
    private static int compareByModified(File f1, File f2) {
        long secondModified = f2.lastModified();
        long firstModified = f1.lastModified();
        return (secondModified < firstModified) ? -1 : ((secondModified == firstModified) ? 0 : 1);
    }

    /**
     * Goes through each selected path and skips files that no longer exist. Each successful delete
     * shows a toast, requests a media rescan and calls recreate(), which rebuilds the grid from
     * disk.
     */
    private void deleteSelectedFiles() {
        for (int i = 0; i < selectedPaths.size(); i++) {
            String path = new File(selectedPaths.get(i)).getAbsolutePath();
            File file = new File(path);
            if (file.exists()) {
                if (file.delete()) {
                    Toast.makeText(this, "Deleted Succesfully ", Toast.LENGTH_SHORT).show();
                    refreshMediaStore(path);
                    recreate();
                } else {
                    Toast.makeText(this, "Filed To Delete", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * On JELLY_BEAN and later only the deleted path is scanned. Older versions broadcast
     * ACTION_MEDIA_MOUNTED for the whole external storage root instead.
     */
    private void refreshMediaStore(String deletedPath) {
        // ask the media scanner to rescan the deleted file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this,
                    new String[]{deletedPath},
                    null,
                    (path, uri) -> onMediaScanned(path, uri));
        } else {
            Log.e("-->", " < 14");
            sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Called when the scan finishes, and only logs the path and the resulting uri.
     */
    private static void onMediaScanned(String path, Uri uri) {
        Log.e("ExternalStorage", "Scanned " + path + ":");
        Log.e("ExternalStorage", "-> uri=" + uri);
    }
}
