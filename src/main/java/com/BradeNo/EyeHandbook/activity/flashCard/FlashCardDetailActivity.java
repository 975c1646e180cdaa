/*
 * Shows the details of a flash card deck passed in through intent extras and lets the user either
 * download the deck's CSV file or open an already downloaded deck in FlashCardViewActivity.
 * onCreate calls initView, which reads the extras, binds the views and runs loadInfo. loadInfo
 * checks the database for a downloaded deck with the same title and labels the button "Start" or
 * "Download". A click either opens the viewer or, once storage permission is held, runs the
 * DownloadFile task, which streams the URL into the app file directory, inserts a master row and
 * one question row per CSV line, and then opens the viewer. An audio player dialog drives its seek
 * bar through a handler loop that repeats every second, and onDestroy closes the DBStore database
 * handles.
 */
package com.BradeNo.EyeHandbook.activity.flashCard;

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

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.Entities.AAOFlashCardItem;
import com.BradeNo.EyeHandbook.Entities.FlashCardQuestionItem;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.utils.FileParser;
import com.BradeNo.EyeHandbook.utils.FileUtil;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlashCardDetailActivity extends BaseActivity {
    private static final String TAG = "";
    /**
     * Created in loadInfo. The download task uses it to insert the deck and its questions, and
     * onDestroy closes its databases.
     */
    public DBStore dbStore;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    TextView progressText;
    TextView titleText, categoryText, authorText, downloadText, descriptionText;
    /**
     * Filled from intent extras in initView; the last path segment of downloadUrl becomes the
     * local file name.
     */
    String title, category, author, downloadUrl, description, mediaType;
    String productId;
    String type;
    private Toolbar toolbar;
    private int id;
    private double price;
    String insertSql = null;
    boolean isReady = false;
    Handler progressHandler = new Handler();
    /**
     * Posted by seekUpdation, which reposts it each time it runs, so playback progress refreshes
     * once per second until the callbacks are removed.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            seekUpdation();

        }
    };
    boolean isPlaying = false;
    /**
     * Set by loadInfo when a stored deck's title matches, and after a download by checkFile; it
     * decides whether a click opens the viewer or starts a download.
     */
    boolean isDownloaded = false;
    /**
     * Raw list from getDownloadedFlashCards; loadInfo casts each entry to AAOFlashCardItem.
     */
    List downloadedCards = null;

    /**
     * Takes the text after the last '/' as the file name and checks whether that file exists in
     * the app file directory; for example ".../decks/cornea.csv" checks for "cornea.csv". A URL
     * with no '/' makes lastIndexOf return -1, so the whole string is used as the name.
     */
    private boolean checkFile(String url) {
        String filename = url.substring(url.lastIndexOf('/') + 1, url.length());

        String folder = new FileUtil().getAppFileDirectory(this);
        LogM.e("filename:" + folder + filename);

        File file = new File(folder, filename);

        if (file.exists()) {
            return true;
        } else
            return false;

    }

    /**
     * Sends the user to this app's system settings page so the storage permission can be granted
     * by hand.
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
                // The "package" scheme with this app's package name selects which app's details
                // screen opens.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void initView() {
        logAnalyticsEvent();

        // If the intent has no extras, getExtras() is null and the exception is caught, leaving id
        // at 0 and the strings null; a missing single key gives 0 or null in the same way.
        try {
            id = getIntent().getExtras().getInt("id");
            productId = getIntent().getExtras().getString("pid");
            type = getIntent().getExtras().getString("type");
            price = getIntent().getExtras().getDouble("price");

            title = getIntent().getExtras().getString("title");

            category = getIntent().getExtras().getString("category");
            author = getIntent().getExtras().getString("author");

            description = getIntent().getExtras().getString("description");
            downloadUrl = getIntent().getExtras().getString("downloadUrl");
            mediaType = getIntent().getExtras().getString("MediaType");
            LogM.e("downloadUrl:" + downloadUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        titleText = findViewById(R.id.textTitle);
        categoryText = findViewById(R.id.textCategory);
        authorText = findViewById(R.id.textAuthor);
        downloadText = findViewById(R.id.textDownload);
        descriptionText = findViewById(R.id.textDesc);

        // Must run after title has been read, because loadInfo compares each stored deck's title
        // with it.
        loadInfo();
        checkFile(downloadUrl);
        titleText.setText(title);
        categoryText.setText(category);
        authorText.setText(author);
        descriptionText.setText(description);

        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An already downloaded deck opens straight in the viewer, keyed by this deck's
                // id.
                if (isDownloaded) {
                    Intent intent = new Intent(activity, FlashCardViewActivity.class);
                    intent.putExtra("cardId", id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    // Downloading needs WRITE_EXTERNAL_STORAGE; without it the request goes
                    // through permissionActivity, and the download starts only from the granted
                    // callback.
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //need storage permission
                        Permission[] permissions = new Permission[]{Permission.WRITE_EXTERNAL_STORAGE};
                        permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                            @Override
                            public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> permanentlyDeniedPermissions) {
                                // Ordinary and permanent denial both lead to the same dialog
                                // pointing to Settings.
                                if (deniedPermissions.size() > 0)
                                    displayNeverAskAgainDialog();
                                else if (permanentlyDeniedPermissions.size() > 0)
                                    displayNeverAskAgainDialog();
                            }

                            @Override
                            public void onPermissionGranted(boolean allPermissionsGranted, List<Permission> arrayResultPermissionList) {

                                // Partial grants do nothing; the download runs only when every
                                // requested permission was granted.
                                if (allPermissionsGranted) {
                                    new DownloadFile().execute(downloadUrl);
                                }
                            }
                        });
                    } else {
                        // Permission is already held, so the download starts at once.
                        new DownloadFile().execute(downloadUrl);
                    }
                }
            }
        });

    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.flashCardDetail.getStringValue());
    }

    /**
     * Parses the downloaded CSV, with id as the deck id, and inserts each question into
     * tblCardDeckDetail. A failure on one row is caught and printed so the remaining rows are
     * still inserted; a null or empty result inserts nothing.
     */
    private void parseAndSaveFlashCardCSV(String filePath) {
        ArrayList<FlashCardQuestionItem> arrCardQuesions = FileParser.parseFlashCardQuestionsCSV(filePath, id);
        if (arrCardQuesions != null && arrCardQuesions.size() > 0) {
            for (FlashCardQuestionItem cardItem :
                    arrCardQuesions) {
                try {
                    // The ids fill the %d slots, and question and answer pass through
                    // getDBFormattedData before going inside quoted literals; IsCorrect,
                    // IsAttempted and IsFavorite all start at 0.
                    String insertSql = String.format("INSERT INTO  tblCardDeckDetail(CardId,CardDeckId,Question,Answer,IsCorrect, IsAttempted,IsFavorite) VALUES (%d,%d,'%s','%s',0,0,0)", cardItem.CardId, cardItem.CardDeckId, EHBUtil.getDBFormattedData(cardItem.Question), EHBUtil.getDBFormattedData(cardItem.Answer));
                    dbStore.executeMediaSQL(insertSql);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the player dialog and plays the file at path right away, sizing the seek bar in
     * milliseconds to the track's duration. It then starts the once-per-second progress loop.
     */
    private void playerDialog(String path, final String title) {

        final Dialog myDialog = new Dialog(activity);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.player_dialog);
        myDialog.setCanceledOnTouchOutside(true);

        seekBar = myDialog.findViewById(R.id.slider1);
        Button pauseBtn = myDialog.findViewById(R.id.btn_play);
        progressText = myDialog.findViewById(R.id.txt_progress);
        TextView dialogTitleText = myDialog.findViewById(R.id.tvTitle);
        dialogTitleText.setText(title);
        final TextView maxProgresText = myDialog.findViewById(R.id.txt_max_progress);

        try {
            // A null or empty path only shows a toast; no player is created, but the dialog is
            // still set up and shown.
            if (path == null || path.equals(""))
                Toast.makeText(getApplicationContext(), "Path not found!", Toast.LENGTH_SHORT).show();
            else {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                // prepare() blocks until the source is ready, which is why getDuration can be read
                // just after it.
                mediaPlayer.prepare();
                mediaPlayer.start();
                seekBar.setProgress(0);
                seekBar.setMax(mediaPlayer.getDuration());
                maxProgresText.setText(formatTime(mediaPlayer.getDuration()));
                pauseBtn.setBackgroundResource(R.drawable.ic_favorited);
                isPlaying = true;
                seekUpdation();
            }
        } catch (Exception ex) {
        }
        // Stops the progress loop before stopping and releasing the player, so no queued tick
        // reads from a released player.
        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mediaPlayer != null) {
                    progressHandler.removeCallbacks(seekRunnable);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });

        // Toggles between playing and paused using isPlaying; resuming restarts the progress loop
        // through seekUpdation.
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPlaying) {
                    pauseBtn.setBackgroundResource(R.drawable.ic_favorited);
                    mediaPlayer.start();
                    isPlaying = true;
                    seekUpdation();
                } else {
                    pauseBtn.setBackgroundResource(R.drawable.ic_favorited);
                    mediaPlayer.pause();
                    isPlaying = false;

                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // The fromUser check matters because seekUpdation's own setProgress calls also
                // fire this listener; without it every tick would seek the player to its current
                // position.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(i);
                    maxProgresText.setText(formatTime(mediaPlayer.getDuration()));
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

        myDialog.show();

    }

    /**
     * Turns milliseconds into "mm:ss", or "hh:mm:ss" when at least one hour. For example,
     * 3,725,000 ms gives 3725 s, 62 total minutes and 1 hour, so the result is "01:02:05"; 95,000
     * ms gives "01:35".
     */
    String formatTime(long duration) {
        long secondsDuration = duration / 1000;
        int secondsTotal = (int) secondsDuration;
        int minutesTotal = secondsTotal / 60;
        int hoursTotal = minutesTotal / 60;
        int seconds = secondsTotal % 60;
        int minutes = minutesTotal % 60;

        String time = "";
        // The hours field is left out only when the whole hours are zero.
        if (hoursTotal == 0)
            time = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        else
            time = String.format("%02d", hoursTotal) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

        return time;

    }

    /**
     * Opens a DBStore, scans the downloaded decks for one whose Title equals this deck's title,
     * and sets the button label to match. onCreate calls it on the main thread, so runOnUiThread
     * runs the block immediately.
     */
    public void loadInfo() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dbStore = new DBStore(activity);
                downloadedCards = dbStore.getDownloadedFlashCards();
                for (int i = 0; i < downloadedCards.size(); i++) {
                    // Matching is by title, not by id, so a stored deck with the same title counts
                    // as downloaded.
                    if (title.equals(((AAOFlashCardItem) downloadedCards.get(i)).Title)) {
                        isDownloaded = true;
                        break;
                    }
                }
                LogM.e("isDownload:" + isDownloaded);
                if (isDownloaded) {
                    downloadText.setText("Start");
                } else {
                    downloadText.setText("Download");
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the reverse slide animation, mirroring the one used when opening the viewer.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views by id.
        setContentView(R.layout.activity_flash_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Info");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Each database handle is closed in its own try block, so a failure on one does not stop
        // the others from closing.
        if (dbStore != null) {
            try {
                dbStore.mDatabase.close();
            } catch (Exception ignored) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception ignored) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception ignored) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception ignored) {
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            int id = item.getItemId();
            // The toolbar's home arrow finishes the screen with the same animation as the back
            // button.
            if (id == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the player's current position into the seek bar and the elapsed-time text, then posts
     * seekRunnable again after 1000 ms, which is what keeps the loop going.
     */
    public void seekUpdation() {

        if (mediaPlayer != null) {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            progressText.setText(formatTime(mediaPlayer.getCurrentPosition()));

        }
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        progressHandler.postDelayed(seekRunnable, 1000);


    }

    /**
     * Takes the URL as its parameter, publishes percentages as strings and returns a message for
     * the user. Its own isDownloaded field is separate from the activity's and turns true only
     * after the whole file has been written.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal, non-cancelable dialog keeps the user on this screen until the download
            // ends.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                //First parameter of execute() --> doInBackground()
                URL url = new URL(f_url[0]);
                // This connection is used only for the content length; the data is read through
                // url.openStream(), which opens its own stream.
                URLConnection connection = url.openConnection();
                connection.connect();

                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);
                String timestamp = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
                // Uses the same last-segment naming as checkFile, so the later existence check
                // finds this file.
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                folder = new FileUtil().getAppFileDirectory(FlashCardDetailActivity.this);
                LogM.e("filename:" + folder + fileName);

                File newFolder = new File(folder);
                if (!newFolder.exists()) {
                    // mkdirs also creates any missing parent directories.
                    newFolder.mkdirs();
                }
                // Output stream to write file
                File outputFile = new File(folder, fileName);
                output = new FileOutputStream(outputFile.getAbsolutePath());

                // Copies in 1 KB chunks and adds each chunk to the running total.
                byte data[] = new byte[1024];

                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lengthOfFile > 0) {
                        // The percentage is worked out in long arithmetic before the cast; for
                        // example 512,000 of 1,024,000 bytes gives 51,200,000 / 1,024,000 = 50.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        Log.d(TAG, "Progress: " + (int) ((total * 100) / lengthOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                output.close();
                input.close();
                // Reached only after every byte has been written and both streams closed.
                isDownloaded = true;
                return "Downloaded at: " + folder + fileName;

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // Any failure, whether URL, network or file, ends here with the flag still false,
                // so onPostExecute only shows this message.
                return "Something went wrong";
            } finally {
                // Also closes the streams when an exception skipped the closes above; errors while
                // closing are ignored.
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            progressDialog.dismiss();
            // On failure no database rows are written and the viewer is not opened.
            if (!isDownloaded) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                return;
            }
            // Records the deck as paid with its extras, storing price as a quoted string;
            // IsDownloaded, IsDataMigrated, AttemptStatus and AttemptIndex start at 0. This master
            // row is inserted before its question rows.
            insertSql = String.format("INSERT INTO tblCardDeckMaster(CardDeckId, ProductId, Category, Title, Author, Detail, FileUrl, Price, IsPaid, IsDownloaded, IsDataMigrated, AttemptStatus, AttemptIndex) VALUES (%d, '%s', '%s', '%s', '%s', '%s', '%s', '%s', 1, 0, 0, 0, 0)", id, EHBUtil.getDBFormattedData(productId), EHBUtil.getDBFormattedData(category), EHBUtil.getDBFormattedData(title), EHBUtil.getDBFormattedData(author), EHBUtil.getDBFormattedData(description), EHBUtil.getDBFormattedData(downloadUrl), EHBUtil.getDBFormattedData(String.valueOf(price)));
            dbStore.executeMediaSQL(insertSql);

            // Rebuilds the downloaded file's path from the URL in the same way the background step
            // named it, then hands that path to the CSV parser.
            String downloadedFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1, downloadUrl.length());
            String filePath = new FileUtil().getAppFileDirectory(FlashCardDetailActivity.this);
            LogM.e("filename:" + filePath + downloadedFileName);

            // parse the downloaded CSV file and insert questions
            parseAndSaveFlashCardCSV(filePath + File.separator + downloadedFileName);

            // On success the message is the "Downloaded at:" path.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            MyApplication.logGoogleAnalyticEvent("Downloaded", title + "(free)", "EHB Home:EHB Media Center:" + mediaType, "FlashCard Detail");

            // The outer class qualifier is needed because the task's own isDownloaded field hides
            // the activity's; the activity flag is set from whether the file now exists.
            FlashCardDetailActivity.this.isDownloaded = checkFile(downloadUrl);
            // When the file is present, the viewer opens right away with this deck's id.
            if (FlashCardDetailActivity.this.isDownloaded) {
                Intent intent = new Intent(activity, FlashCardViewActivity.class);
                intent.putExtra("cardId", id);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }

        }

    }

}
