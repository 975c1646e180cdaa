/*
 * Shows the details of a downloaded media item, plays its local copy in a dialog, and can delete
 * it. initView reads the intent extras and takes filePath from the last segment of downloadUrl
 * under EyeHandbook/ on external storage; both Play and Delete use that path. playerDialog creates
 * a MediaPlayer and prepares it synchronously, and seekUpdation reposts seekRunnable every second
 * to move the seek bar and the elapsed time. The player and that pending callback are shared
 * state. They are cleared by releaseMediaPlayer, which runs from the back key, the home button,
 * the back image and onPause; onPause also dismisses an open dialog.
 */
package com.BradeNo.EyeHandbook.activity.media;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.io.File;
import java.io.IOException;

public class DownloadDetailActivity extends BaseActivity {

    /**
     * Set only inside deleteMedia; onDestroy closes its databases only when it has been set.
     */
    public DBStore dbStore;
    @SuppressWarnings("FieldCanBeLocal")
    private String price;
    private String id;
    private static final String TAG = "";
    String category,title,description,downloadUrl,contentType,parentId,extraValue = null,mediaType,author;
    TextView titleView,downloadButton,categoryView,authorView;

    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    Handler handler = new Handler();
    TextView progressText;
    /**
     * Tracks whether the dialog's button shows pause; the play button flips it on each tap, and a
     * new dialog sets it to true.
     */
    boolean isPlaying = false;
    Dialog playerDialogRef;

    /**
     * voidFunction1 creates the DBStore, then posts to the UI thread, where the file is deleted.
     * The database row is removed and the screen finished only if File.delete returns true;
     * otherwise nothing changes. voidFunction2 is empty. Both are handed to MtThread.execute.
     */
    public void deleteMedia()
    {
        VoidFunction voidFunction1 = new VoidFunction() {
            @Override
            public void Function() {
                dbStore = new DBStore(activity);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (new File(filePath).delete())
                        {
                            // id is parsed as an int and formatted with %d inside quotes, so a
                            // non-numeric id throws NumberFormatException at this point.
                            dbStore.executeMediaSQL(String.format("DELETE FROM tblEHBMediaMaster WHERE MediaId = '%d'",Integer.parseInt(id)));
                            finish();
                        }
                    }
                });
            }
        };

        VoidFunction voidFunction2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };

        MtThread thread = new MtThread();
        thread.execute(voidFunction1,voidFunction2);
    }

    /**
     * Posted through handler so that each position update runs on the main thread one second after
     * the last.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {

            seekUpdation();
        }
    };

    private void initView()
    {
        try
        {
             // Any exception here, such as a missing extras bundle, is caught and leaves the
             // remaining fields null.
             id = getIntent().getExtras().getString("id");
            LogM.e("id:" + id);
             parentId = getIntent().getExtras().getString("pid");
             contentType = getIntent().getExtras().getString("type");
            price = getIntent().getExtras().getString("price");
            title = getIntent().getExtras().getString("title");
            category = getIntent().getExtras().getString("category");
            author = getIntent().getExtras().getString("author");
            description = getIntent().getExtras().getString("description");
            downloadUrl = getIntent().getExtras().getString("downloadUrl");
            mediaType = getIntent().getExtras().getString("MediaType");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The boolean result is not used; this call is made for its side effect of setting
        // filePath, which Play and Delete both read.
        checkFile(downloadUrl);

        titleView = findViewById(R.id.textTitle);
        categoryView = findViewById(R.id.textCategory);
        authorView = findViewById(R.id.textAuthor);
        downloadButton = findViewById(R.id.textDownload);
        downloadButton.setText("Play");
        titleView.setText(title);
        categoryView.setText(category);
        authorView.setText(author);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal "Play" becomes the dialog's title text; the media title is not
                // passed.
                playerDialog(filePath,"Play");
            }
        });

        TextView textViewDelete = findViewById(R.id.textViewDelete);
        textViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through a confirmation dialog; Cancel only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Are you sure?");
                builder.setMessage("You want to delete?");

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMedia();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseMediaPlayer();
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });


    }

    private void playerDialog(String url, final String title)
    {
        playerDialogRef = new Dialog(this);
        playerDialogRef.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playerDialogRef.setContentView(R.layout.player_dialog);
        playerDialogRef.setCanceledOnTouchOutside(true);
        seekBar = playerDialogRef.findViewById(R.id.slider1);
        final Button playButton = playerDialogRef.findViewById(R.id.btn_play);
        progressText = playerDialogRef.findViewById(R.id.txt_progress);
        TextView tvTitle = playerDialogRef.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        final TextView totalDuration = playerDialogRef.findViewById(R.id.txt_max_progress);
        // A new player is made on every Play tap. prepare() blocks until the local file is loaded.
        // On IOException a toast is shown, the player is released, and the dialog is never shown.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "This file cannot be played.", Toast.LENGTH_SHORT).show();
            releaseMediaPlayer();
            return;
        }
        mediaPlayer.start();
        seekBar.setProgress(0);
        // The bar's maximum is the duration in milliseconds, so its progress values can go
        // straight to seekTo and formatTime.
        seekBar.setMax(mediaPlayer.getDuration());
        totalDuration.setText(formatTime(mediaPlayer.getDuration()));
        isPlaying = true;
        playButton.setBackgroundResource(R.drawable.ic_pause_circle);
        seekUpdation();
        // Cancelling the dialog (back key, or a touch outside because of
        // setCanceledOnTouchOutside) stops the updates and releases the player.
        playerDialogRef.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mediaPlayer!=null)
                {
                    handler.removeCallbacks(seekRunnable);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isPlaying) {
                    playButton.setBackgroundResource(R.drawable.ic_pause_circle);
                    mediaPlayer.start();
                    isPlaying = true;
                    seekUpdation();
                }
                else
                {
                    playButton.setBackgroundResource(R.drawable.ic_play_circle);
                    mediaPlayer.pause();
                    isPlaying = false;
                }

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only drags made by the user seek. The setProgress calls in seekUpdation report
                // fromUser as false, so they do not trigger a seek.
                if(mediaPlayer != null && fromUser){
                    mediaPlayer.seekTo(progress);
                    totalDuration.setText(formatTime(mediaPlayer.getDuration()));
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

    String filePath = "";

    private boolean checkFile(String url)
    {
        // Example: ".../media/talk1.mp3" gives fileName "talk1.mp3" and filePath
        // "<external>/EyeHandbook/talk1.mp3". A URL with no '/' gives lastIndexOf of -1, so the
        // whole string is used, and a trailing '/' gives an empty name.
        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
        String sdCardPath = Environment.getExternalStorageDirectory() + File.separator +"EyeHandbook/";

       LogM.e("filename:" + sdCardPath + fileName);
        filePath = sdCardPath + fileName;
    if(new File(sdCardPath + fileName).exists()) {
        return true;
    }

    return false;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        releaseMediaPlayer();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydownload_detail);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // dismiss does not fire the cancel listener, so releaseMediaPlayer below is what stops the
        // player and its updates when the activity pauses.
        if (playerDialogRef!=null && playerDialogRef.isShowing())
        {
            playerDialogRef.dismiss();
        }

        releaseMediaPlayer();
        LogM.e("onPause");
    }

    @Override
    protected void onDestroy() {
        if (dbStore!=null)
        {
            // Each close has its own try, so a failure on one database still lets the others
            // close.
            try {dbStore.mDatabase.close();} catch (Exception e){}
            try {dbStore.mMediaDatabase.close();} catch (Exception e){}
            try {dbStore.mMVideoDatabase.close();} catch (Exception e){}
            try {dbStore.customHomeScreenDatabase.close();} catch (Exception e){}
        }

        super.onDestroy();
    }

    /**
     * Removes the pending update and nulls the player, so a later seekUpdation or onPause skips
     * the player instead of touching a released one.
     */
    private void releaseMediaPlayer()
    {
        handler.removeCallbacks(seekRunnable);
        if (mediaPlayer!=null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void seekUpdation() {

       if (mediaPlayer!=null)
       {
           seekBar.setProgress(mediaPlayer.getCurrentPosition());
           progressText.setText(formatTime(mediaPlayer.getCurrentPosition()));
       }

        // Reschedules itself one second later whether or not a player exists. The dialog's
        // cancel listener and releaseMediaPlayer remove it.
        handler.postDelayed(seekRunnable, 1000);

    }

    /**
     * Example: 3,725,000 ms gives 3725 s, 62 min and 1 h; after the modulo steps the seconds are 5
     * and the minutes 2, so the result is "01:02:05". 95,000 ms has no hours and gives "01:35".
     */
    String formatTime(long millis) {
        String output;
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;

        if (hours == 0) {
            output = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            output = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
        return output;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item!=null)
        {
            if (item.getItemId()==android.R.id.home)
            {
                // Releases the player before finishing, as the back key and the back image do.
                releaseMediaPlayer();
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
