/*
 * Shows one media item passed in the intent extras and lets the user download or play it from a
 * single button. initView reads the extras and fills the text views, then loadInfo picks "Play" or
 * "Download" from the database and the file on disk. The button either opens playerDialog or, once
 * the write-storage permission is granted, runs DownloadFile. DownloadFile streams the URL into
 * the download folder off the UI thread, records the item, reruns loadInfo and opens the player if
 * the screen is still resumed. The player dialog shares mediaPlayer, seekBar, progressText,
 * handler and seekRunnable with seekUpdation, and releaseMediaPlayer ends playback when the dialog
 * is cancelled or the screen pauses.
 */
package com.BradeNo.EyeHandbook.activity.audio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.AAOMediaListItem;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Details of one media item (audio, lecture, movie or e-book) from the media lists. "Download"
 * saves the file into the EyeHandbook folder of external storage, the folder My Downloads reads,
 * and records it in tblEHBMediaMaster; once downloaded the button reads "Play" and plays the file.
 */
public class AudioDetailActivity extends BaseActivity {

    /**
     * Created on first use by loadInfo. onDestroy closes its databases one by one.
     */
    public DBStore dbStore;
    private Toolbar toolbar;
    TextView titleText, categoryText, authorText, downloadText, descriptionText;
    /**
     * Compared as text with each downloaded row's Id in loadInfo, and written as MediaId in
     * saveDownloadedItem.
     */
    private int id;
    private double price;
    String productId, title, category, author, description, downloadUrl, mediaType;
    /**
     * isDownloaded and filePath are recomputed on each loadInfo call; the click handler and
     * onPostExecute read them afterwards.
     */
    boolean isDownloaded = false;
    String filePath = "";

    /**
     * Null whenever no file is loaded. releaseMediaPlayer sets it back to null, which is why the
     * play button, the seek listener and seekUpdation all check it.
     */
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    TextView progressText;
    boolean isPlaying = false;
    Dialog playerDialogRef;
    /**
     * Built during field initialisation on the main thread, so seekRunnable runs on the UI thread,
     * where the seek bar and text can be updated.
     */
    Handler handler = new Handler();
    /**
     * A single shared instance, so that removeCallbacks(seekRunnable) can cancel whatever tick is
     * pending.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Info");
        initView();
    }

    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.audioDetail.getStringValue());
        try {
            // If the extras are missing, the exception is caught and the fields keep their
            // defaults; a null downloadUrl later makes the button show "Path not found!".
            Bundle extras = getIntent().getExtras();
            id = extras.getInt("id");
            productId = extras.getString("pid");
            price = extras.getDouble("price");
            title = extras.getString("title");
            category = extras.getString("category");
            author = extras.getString("author");
            description = extras.getString("description");
            downloadUrl = extras.getString("downloadUrl");
            mediaType = extras.getString("MediaType");
            LogM.e("downloadUrl:" + downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleText = findViewById(R.id.textTitle);
        categoryText = findViewById(R.id.textCategory);
        authorText = findViewById(R.id.textAuthor);
        downloadText = findViewById(R.id.textDownload);
        descriptionText = findViewById(R.id.textDesc);
        titleText.setText(title);
        categoryText.setText(category);
        authorText.setText(author);
        descriptionText.setText(description);

        // Must run after downloadText is found, because loadInfo sets that view's label.
        loadInfo();

        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches are checked in order: an already downloaded file plays at once, a
                // missing URL stops with a toast, a missing storage permission is requested first,
                // and otherwise the download starts straight away.
                if (isDownloaded) {
                    playerDialog(filePath, title);
                } else if (downloadUrl == null || downloadUrl.isEmpty()) {
                    Toast.makeText(activity, "Path not found!", Toast.LENGTH_SHORT).show();
                } else if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Permission[] permissions = new Permission[]{Permission.WRITE_EXTERNAL_STORAGE};
                    permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                        @Override
                        public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> permanentlyDeniedPermissions) {
                            displayNeverAskAgainDialog();
                        }

                        @Override
                        public void onPermissionGranted(boolean allPermissionsGranted, List<Permission> arrayResultPermissionList) {
                            // If only some permissions were granted, nothing happens and the
                            // button must be tapped again.
                            if (allPermissionsGranted) {
                                new DownloadFile().execute(downloadUrl);
                            }
                        }
                    });
                } else {
                    new DownloadFile().execute(downloadUrl);
                }
            }
        });
    }

    /**
     * The item counts as downloaded when tblEHBMediaMaster has its id and its file is present.
     */
    public void loadInfo() {
        if (dbStore == null) {
            dbStore = new DBStore(activity);
        }
        // Built the same way as the output file in doInBackground, so the existence check looks at
        // the exact file the download writes.
        filePath = getDownloadFolder() + fileName(downloadUrl);
        isDownloaded = false;
        List<AAOMediaListItem> downloaded = dbStore.getDownloadedMediaItems("Other", null);
        if (downloaded != null) {
            for (AAOMediaListItem item : downloaded) {
                // Both conditions are required: a recorded row whose file has since been deleted
                // still shows "Download".
                if (String.valueOf(id).equals(item.Id) && new File(filePath).exists()) {
                    isDownloaded = true;
                    break;
                }
            }
        }
        downloadText.setText(isDownloaded ? "Play" : "Download");
    }

    /**
     * The folder DownloadDetailActivity plays from and deletes in.
     */
    private static String getDownloadFolder() {
        // The trailing slash lets fileName be appended directly to form a full path.
        return Environment.getExternalStorageDirectory() + File.separator + "EyeHandbook/";
    }

    private static String fileName(String url) {
        // A URL ending in "/lectures/talk.mp3" gives "talk.mp3". A URL with no slash gives the
        // whole string, because lastIndexOf returns -1 and the substring starts at 0.
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Records the downloaded item; a second download of the same item replaces its row.
     */
    private void saveDownloadedItem() {
        // Deleting by MediaId before inserting keeps at most one row per item, even when the same
        // item is downloaded again.
        dbStore.mMediaDatabase.getDB().execSQL("DELETE FROM tblEHBMediaMaster WHERE MediaId = ?", new Object[]{id});
        // Null text fields are stored as "", and price goes in as text, for example 0.0 becomes
        // "0.0". IsPaid and IsDownloaded are always written as 1.
        dbStore.mMediaDatabase.getDB().execSQL("INSERT INTO tblEHBMediaMaster(MediaId, ProductId, MediaType, Category, Title, Author, Description, FileUrl, Price, IsPaid, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1)",
                new Object[]{id, productId == null ? "" : productId, mediaType == null ? "" : mediaType, category == null ? "" : category,
                        title == null ? "" : title, author == null ? "" : author, description == null ? "" : description, downloadUrl, String.valueOf(price)});
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Permit Manually" opens this app's
     * details page in system settings, and "Cancel" just closes the dialog.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to Write data for performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void playerDialog(String path, final String dialogTitle) {
        // Each call builds a new dialog and a new MediaPlayer and stores them in the shared
        // fields.
        playerDialogRef = new Dialog(this);
        playerDialogRef.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playerDialogRef.setContentView(R.layout.player_dialog);
        playerDialogRef.setCanceledOnTouchOutside(true);
        seekBar = playerDialogRef.findViewById(R.id.slider1);
        final Button playButton = playerDialogRef.findViewById(R.id.btn_play);
        progressText = playerDialogRef.findViewById(R.id.txt_progress);
        TextView tvTitle = playerDialogRef.findViewById(R.id.tvTitle);
        tvTitle.setText(dialogTitle);
        final TextView totalDuration = playerDialogRef.findViewById(R.id.txt_max_progress);
        mediaPlayer = new MediaPlayer();
        // prepare() runs synchronously here. On an IOException the user sees a toast and the
        // player is released before the dialog is ever shown.
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "This file cannot be played.", Toast.LENGTH_SHORT).show();
            releaseMediaPlayer();
            return;
        }
        mediaPlayer.start();
        seekBar.setProgress(0);
        // The maximum is the duration in milliseconds, so seek bar positions are milliseconds and
        // can be passed straight to seekTo.
        seekBar.setMax(mediaPlayer.getDuration());
        totalDuration.setText(formatTime(mediaPlayer.getDuration()));
        isPlaying = true;
        playButton.setBackgroundResource(R.drawable.ic_pause_circle);
        seekUpdation();
        // Cancelling by back or by a tap outside stops the ticks and frees the player.
        playerDialogRef.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.removeCallbacks(seekRunnable);
                releaseMediaPlayer();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer == null) {
                    return;
                }
                if (!isPlaying) {
                    playButton.setBackgroundResource(R.drawable.ic_pause_circle);
                    mediaPlayer.start();
                    isPlaying = true;
                    seekUpdation();
                } else {
                    playButton.setBackgroundResource(R.drawable.ic_play_circle);
                    mediaPlayer.pause();
                    isPlaying = false;
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls in seekUpdation also trigger this
                // callback, and without the fromUser check every tick would seek the player.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                    seekUpdation();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        playerDialogRef.show();
    }

    public void seekUpdation() {
        // Clearing any pending tick before posting a new one keeps at most one tick queued,
        // however often play or seek call this. Ticks keep coming every second while paused and
        // stop only once the player is null.
        handler.removeCallbacks(seekRunnable);
        if (mediaPlayer != null) {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            progressText.setText(formatTime(mediaPlayer.getCurrentPosition()));
            handler.postDelayed(seekRunnable, 1000);
        }
    }

    /**
     * 125000 ms gives 125 s, which is 2 min and 5 s with hours at 0, so "02:05". 3725000 ms gives
     * 1 h, 2 min and 5 s, so "01:02:05".
     */
    String formatTime(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        if (hours == 0) {
            return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    private void releaseMediaPlayer() {
        // Cancels the pending tick before releasing, so seekUpdation never touches a released
        // player.
        handler.removeCallbacks(seekRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the player and stops playback. Coming back needs a new tap on
        // "Play", which builds a fresh dialog.
        if (playerDialogRef != null && playerDialogRef.isShowing()) {
            playerDialogRef.dismiss();
        }
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Each database is closed in its own try, so a failure on one does not skip closing the
        // others.
        if (dbStore != null) {
            try {dbStore.mDatabase.close();} catch (Exception e) {}
            try {dbStore.mMediaDatabase.close();} catch (Exception e) {}
            try {dbStore.mMVideoDatabase.close();} catch (Exception e) {}
            try {dbStore.mSlidesDatabase.close();} catch (Exception e) {}
            try {dbStore.customHomeScreenDatabase.close();} catch (Exception e) {}
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow leaves the screen with the same slide animation as the back
            // button.
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the file in the background, then records it and plays it.
     */
    private class DownloadFile extends AsyncTask<String, Integer, Boolean> {

        /**
         * Not cancellable, so it stays up until onPostExecute dismisses it.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // The folder is created if missing. The output name comes from fileName, matching the
            // filePath that loadInfo checks.
            File folder = new File(getDownloadFolder());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File outputFile = new File(folder, fileName(urls[0]));
            try {
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // When the server does not report a length (for example -1), no progress is
                // published and the bar stays at 0.
                int length = connection.getContentLength();
                try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                     OutputStream output = new FileOutputStream(outputFile)) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        if (length > 0) {
                            // Uses long arithmetic so large files do not overflow: 512 of 2048
                            // bytes gives 25.
                            publishProgress((int) (total * 100 / length));
                        }
                        output.write(data, 0, count);
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // Removes any partial file, so loadInfo never finds a half-written file under the
                // expected name.
                outputFile.delete();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            progressDialog.dismiss();
            if (!downloaded) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            // The row is written only after a successful download. loadInfo then needs both the
            // row and the file to switch the label to "Play".
            saveDownloadedItem();
            MyApplication.logGoogleAnalyticEvent("Downloaded", title + "(free)", "EHB Home:EHB Media Center:" + mediaType, "Audio Detail");
            Toast.makeText(activity, "Downloaded at: " + filePath, Toast.LENGTH_LONG).show();
            loadInfo();
            // Opens the player only while the screen is resumed; a download that ends in the
            // background just updates the label.
            if (isDownloaded && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                playerDialog(filePath, title);
            }
        }
    }
}
