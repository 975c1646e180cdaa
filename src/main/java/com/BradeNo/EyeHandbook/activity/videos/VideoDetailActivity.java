/*
 * Shows one video's details from the server and lets the user play, share, comment on, rate and
 * bookmark it, keeping bookmarks in the local table tblEHBVideo and the user's own rating in
 * tblRating. onCreate sets up the toolbar and calls initView. initView takes the video id from the
 * intent, binds the views and reads the stored rating through loadInfo. It then enables rating for
 * logged-in users and, when online, calls getallData. The fields that getallData fills are later
 * read by the share, play and favourite actions. dbStore is created in loadInfo, so every database
 * call depends on loadInfo having run first.
 */
package com.BradeNo.EyeHandbook.activity.videos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.forums.VideoWebViewActivity;
import com.BradeNo.EyeHandbook.requestModel.MediaViewRequest;
import com.BradeNo.EyeHandbook.requestModel.VideosAndSlidesRankRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoDetailsResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    ImageView thumbnailImage,playButton, shareButton, commentButton, favoriteButton;
    TextView nameText, detailText, categoryText, authorText;
    RatingBar ratingBar;
    public DBStore dbStore;

    /**
     * Set from the "from" intent extra; the value 1 makes back and Up navigation start
     * HomeActivity before finishing. A missing extra gives 0.
     */
    private int from = 0;

    /**
     * Id sent to every server call and used as the MediaId and rateMedia_id key in the local
     * tables.
     */
    int videoId;
    /**
     * Holds the same URL as videoUrl, but stays null until getallData succeeds; viewVideoData
     * reads that null as "details not loaded".
     */
    String playUrl;

    /**
     * Rows of tblRating for this video. An empty list means no local rating row exists yet.
     */
    private ArrayList<GeneralDataHolder> mVideoRateDataList;

    String title, author, categoryName, description, thumbnailUrl, videoUrl, type, viewCount;
    /**
     * Server rank parsed to an int; it is written twice into the positional INSERT in
     * addToFavourites.
     */
    int rank;

    /**
     * Asks the server for the details of videoId, then copies them into fields and views and
     * refreshes the bookmark icon from the local table. Because the call is asynchronous, the
     * share and favourite actions used before it returns see null fields.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> map = new HashMap<>();
        map.put("ai_VideoID", String.valueOf(videoId));

        ApiClient.getClientEHB(this).iGetVideo(map).enqueue(new Callback<CommonResponse<VideoDetailsResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoDetailsResponse>> call, Response<CommonResponse<VideoDetailsResponse>> response) {
                // The dialog is dismissed before the body is checked, so it also closes when the
                // body or its data is null; the screen then stays empty.
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    VideoDetailsResponse.VideoData videoData = response.body().getData().getVideoData();
                    title=videoData.getTitle();
                    author=videoData.getAuthor();
                    categoryName=videoData.getCategoryName();
                    description=videoData.getVideoDescription();
                    thumbnailUrl=videoData.getThumbnail();
                    videoUrl=videoData.getVideoUrl();
                    type=videoData.getType();
                    // An empty or null rank becomes 0, and "4" becomes 4.
                    if(!TextUtils.isEmpty(videoData.getRank())) {
                        rank = Integer.parseInt(videoData.getRank());
                    } else {
                        rank = 0;
                    }
                    viewCount = videoData.getView();

                    getSupportActionBar().setTitle(title);
                    nameText.setText(title);
                    detailText.setText(description);
                    categoryText.setText(categoryName);
                    authorText.setText(author);
                    playUrl = videoData.getVideoUrl();
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.eye_handbook_icon1)
                            .error(R.mipmap.eye_handbook_icon1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);
                    Glide.with(VideoDetailActivity.this)
                            .load(thumbnailUrl)
                            .apply(options)
                            .into(thumbnailImage);
                    // Needs dbStore, which loadInfo created earlier in initView on the same
                    // thread.
                    if(checkIsFavourite()) {
                        favoriteButton.setBackgroundResource(R.drawable.ic_bookmark_fill);
                    } else {
                        favoriteButton.setBackgroundResource(R.drawable.ic_bookmark);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoDetailsResponse>> call, Throwable t) {
                // On failure nothing is filled, so playUrl stays null and the play button later
                // shows the connection toast.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the id, binds the views, restores the stored rating, wires rating input according to
     * login state, and loads the details when a network is present.
     */
    private void initView() {
        logAnalyticsEvent();
        try {
            FeedListResponse.FeedData model = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");
            videoId = getIntent().getExtras().getInt("videoId");
            from = getIntent().getExtras().getInt("from");

            // A passed feed model overrides the plain "videoId" extra with its content id.
            if(model != null) {
               videoId = model.getContentID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        thumbnailImage = findViewById(R.id.imageView);
        playButton = findViewById(R.id.imageViewPlay);
        playButton.setOnClickListener(this);
        shareButton = findViewById(R.id.imageViewShare);
        shareButton.setOnClickListener(this);
        commentButton = findViewById(R.id.imageViewComment);
        commentButton.setOnClickListener(this);
        favoriteButton = findViewById(R.id.imageViewFavorite);
        favoriteButton.setOnClickListener(this);
        nameText = findViewById(R.id.textViewName);
        detailText = findViewById(R.id.textViewDetail);
        categoryText = findViewById(R.id.textViewCategory);
        authorText = findViewById(R.id.textViewAuthor);

        ratingBar = findViewById(R.id.simpleRatingBar);
        // loadInfo must run after the rating bar is found, because it may set the bar's stored
        // rating, and before the listener is set, so that stored rating is not sent again.
        loadInfo();

        // A user counts as a guest when ISLOGINWITHOUT is true and ISLOGIN is false; guests see
        // the rating but cannot change it.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT,
                false) && !Pref.getValueboolean(activity, PrefKey.ISLOGIN,
                false)) {
            ratingBar.setIsIndicator(true);
            Toast.makeText(activity, "Please Login!", Toast.LENGTH_SHORT).show();

        } else {
            ratingBar.setIsIndicator(false);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    rateVideoData(v);
                }
            });
        }

        // When offline, the details are never requested and the fields stay null.
        if (InternetUtils.isNetworkConnected(
                activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.videoDetail.getStringValue());
    }

    /**
     * Sends the rating to the server and, once the server confirms it, saves the rounded value
     * locally so loadInfo can restore it the next time the screen opens.
     */
    private void rateVideoData(float v) {

        progressUtils.showProgressDialog("Please wait...");
        VideosAndSlidesRankRequest videosAndSlidesRankRequest = new VideosAndSlidesRankRequest();
        videosAndSlidesRankRequest.setAi_Rank(v);
        videosAndSlidesRankRequest.setAi_VideoID(videoId);

        ApiClient.getClientEHB(this).iVideoRank(videosAndSlidesRankRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                // The local copy is written only when the response carries data, so a rejected or
                // failed call leaves tblRating unchanged.
                if (response.body() != null && response.body().getData() != null) {
                    EHBUtil.onGAEvent(activity,
                            "EHB Media: Video Rating Done");
                    MyApplication.logGoogleAnalyticEvent(
                            "Clicked",
                            "Video Rating Done",
                            "EHB Media Center:",
                            "Video"
                    );

                    String qrStr1;
                    // The stored value is the bar's current rating rounded to a whole number; for
                    // example, 3.5 becomes 4 through Math.round, and the long result is turned
                    // into an int through its string form.
                    if (mVideoRateDataList.size() > 0) {
                        qrStr1 = String.format("UPDATE tblRating SET rateCount= '%d' WHERE rateMedia_id= '%d'", Integer.parseInt(String.valueOf(Math.round(ratingBar.getRating()))), videoId);
                        } else
                            {
                                qrStr1 = String.format("INSERT INTO tblRating(rateMedia_id,rateCount) VALUES ('%d','%d')", videoId, Integer.parseInt(String.valueOf(Math.round(ratingBar.getRating()))));
                            }

                            dbStore.executeVideoSQL(qrStr1);
                            // Reloading the list after the write makes the next rating on this
                            // screen take the UPDATE branch instead of inserting a second row.
                            mVideoRateDataList = dbStore.getVideoRateData("tblRating", "rateMedia_id", "rateCount", "SELECT rateMedia_id,rateCount FROM tblRating WHERE rateMedia_id= " + videoId);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        progressUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Records a "view" on the server first and opens a player only if the server reports no error,
     * so views are counted before playback starts.
     */
    private void viewVideoData() {
        progressUtils.showProgressDialog("Please wait...");
        MediaViewRequest mediaViewRequest = new MediaViewRequest();
        mediaViewRequest.setAi_VideoID(videoId);
        mediaViewRequest.setAs_ViewType("view");

        ApiClient.getClientEHB(this).iVideoView(mediaViewRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (!response.body().isErrorCode()) {
                        // A null playUrl means getallData has not succeeded, which is why the
                        // connection message is shown.
                        if (playUrl == null) {
                            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                        } else if (playUrl.contains("youtube")) {
                            Intent intent = new Intent(activity, YouTubeActivityTemp.class);
                            intent.putExtra("youtube_url", playUrl);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, VideoWebViewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("link", playUrl);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // When from is 1, HomeActivity is started before this screen finishes; both branches play
        // the same reverse slide animation.
        super.onBackPressed();
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null) {
            // The toolbar's Up arrow follows the same from-based navigation as the back button.
            if (menuItem.getItemId() == android.R.id.home) {

                if (from == 1) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back,
                            R.anim.slide_in_back);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back,
                            R.anim.slide_in_back);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewPlay: {
                viewVideoData();
                break;
            }
            case R.id.imageViewShare: {
                // Built from the fields that getallData filled; before they load, string
                // concatenation inserts the text "null" for each missing value.
                String shareInfo = "Name: " + title +
                        "\n\n" +
                        "Author: " + author +
                        "\n\n" +
                        "Category: " + categoryName +
                        "\n\n" +
                        "Description: " + description;

                EHBUtil.onGAEvent(activity,
                        "EHB Media: Video Shared");
                MyApplication.logGoogleAnalyticEvent(
                        "Clicked",
                        "Video Shared",
                        "EHB Media Center:",
                        "Video"
                );

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareInfo);
                sendIntent.putExtra(Intent.EXTRA_TEXT, playUrl + "\n\n" + shareInfo);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            }
            case R.id.imageViewComment: {
                // Guests as defined in initView cannot open comments; only videoId is passed to
                // the comment screen.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT,
                        false) && !Pref.getValueboolean(activity, PrefKey.ISLOGIN,
                        false)) {
                    Toast.makeText(activity, "Please Login!", Toast.LENGTH_SHORT).show();
                } else {
                    EHBUtil.onGAEvent(activity, "EHB Media: Video Comments view");
                    MyApplication.logGoogleAnalyticEvent(
                            "Viewed",
                            "Video Comments view",
                            "EHB Media Center:",
                            "Video"
                    );

                    Intent intent = new Intent(activity, VideoCommentActivity.class);
                    intent.putExtra("videoId", videoId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            }
            case R.id.imageViewFavorite: {
                if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT,
                        false) && !Pref.getValueboolean(activity, PrefKey.ISLOGIN,
                        false)) {
                    Toast.makeText(activity, "Please Login!", Toast.LENGTH_SHORT).show();
                } else {
                    addToFavourites();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Toggles the bookmark state of videoId in tblEHBVideo and updates the icon and toast to
     * match. A row found with IsDownloaded = 1 is kept and only its fav_Id and fav_Date change,
     * while a row that exists only as a bookmark is deleted or inserted whole.
     */
    protected void addToFavourites(){

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        // The current local time is stored as fav_Date when a video is bookmarked.
        String formattedDate = df.format(c.getTime());

        if(checkIsFavourite()){
            String qrStr = "";
            // checkVideoAvailable sees only downloaded rows, so a bookmark-only row falls into the
            // DELETE branch and disappears completely.
            if(!checkVideoAvailable()) {
                qrStr = String.format("DELETE FROM tblEHBVideo WHERE MediaId = '%d'", videoId);
            } else {
                // Downloaded rows stay for offline use; clearing fav_Id to '0' hides them from
                // checkIsFavourite.
                qrStr = String.format("Update tblEHBVideo set fav_Id='0',fav_Date='%s' where mediaId='%d'", "", videoId);

            }

            dbStore.executeVideoSQL(qrStr);
            favoriteButton.setBackgroundResource(R.drawable.ic_bookmark);
            Toast.makeText(activity, title + " removed from Favorite", Toast.LENGTH_LONG).show();
        } else {
            String qrStr;
            if(checkVideoAvailable()) {
                qrStr = String.format("Update tblEHBVideo set fav_Id='1',fav_Date='%s' where mediaId='%d'", formattedDate, videoId);
            } else {
                // This positional INSERT supplies 16 values and relies on the table's column
                // order. Text values have their single quotes doubled, except the description,
                // whose quotes are replaced by spaces.
                qrStr = String.format("INSERT INTO tblEHBVideo VALUES ('%d','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%d' ,'%s','%s','%s','%s')", videoId,"Null",escapeSql(type),escapeSql(categoryName),escapeSql(title),escapeSql(author),(description == null ? null : description.replace("'"," ")),escapeSql(videoUrl),escapeSql(thumbnailUrl),0,1,rank,1,formattedDate, escapeSql(viewCount), rank);
            }
            dbStore.executeVideoSQL(qrStr);
            Toast.makeText(activity, title + " added to Favorite", Toast.LENGTH_LONG).show();
            favoriteButton.setBackgroundResource(R.drawable.ic_bookmark_fill);
        }
    }

    /**
     * Loads every row with fav_Id = 1 and scans them for videoId, so its cost grows with the
     * number of bookmarks; it returns false when the query gives null or no rows.
     */
    protected boolean checkIsFavourite(){
        ArrayList<GeneralDataHolder> mVideoDataList;
        String mQuery = "SELECT MediaId,Title,ThumbnailUrl FROM tblEHBVideo WHERE fav_Id= 1";
        mVideoDataList = dbStore.getVideoData("tblEHBVideo", "MediaId", "Title", "ThumbnailUrl", mQuery);

        if (mVideoDataList != null && mVideoDataList.size()>0){
            for (int i = 0; i < mVideoDataList.size(); i++){
                // mString1 carries the first selected column, MediaId, as text, so the id is
                // compared in string form.
                if (String.valueOf(videoId).equals(mVideoDataList.get(i).mString1)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Uses the same scan as checkIsFavourite but over rows with IsDownloaded = 1; addToFavourites
     * uses it to choose between updating a row and inserting or deleting one.
     */
    protected boolean checkVideoAvailable(){
        ArrayList<GeneralDataHolder> mVideoDataList;
        String mQuery = "SELECT MediaId,Title,ThumbnailUrl FROM tblEHBVideo WHERE IsDownloaded = 1";
        mVideoDataList = dbStore.getVideoData("tblEHBVideo", "MediaId", "Title", "ThumbnailUrl", mQuery);

        if (mVideoDataList != null && mVideoDataList.size()>0){
            for (int i = 0; i < mVideoDataList.size(); i++){
                if (String.valueOf(videoId).equals(mVideoDataList.get(i).mString1)){
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Called from onCreate on the main thread, so runOnUiThread runs the block at once and its
     * work is done before initView continues.
     */
    public void loadInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Creating dbStore here makes this method a precondition for checkIsFavourite,
                // checkVideoAvailable, addToFavourites and rateVideoData.
                dbStore = new DBStore(activity);
                String mQueryVideo = "SELECT MediaId,Title,ThumbnailUrl FROM tblEHBVideo WHERE IsDownloaded = 1";
                // Only logs how many downloaded rows exist; the result is not kept.
                LogM.e("mVideoDataList size:"
                        + dbStore.getVideoData("tblEHBVideo",
                                "MediaId", "Title", "ThumbnailUrl",
                        mQueryVideo).size());

                // This lookup reads the videoId field, which initView may have replaced with the
                // model's content id.
                String mQueryVideoRate =
                        "SELECT rateMedia_id,rateCount FROM tblRating WHERE rateMedia_id= "
                                + videoId;
                // The size of this list later decides whether rateVideoData issues an UPDATE or an
                // INSERT into tblRating. It is first filled here, so this method must run before
                // any rating is sent.
                mVideoRateDataList = dbStore.getVideoRateData("tblRating", "rateMedia_id", "rateCount", mQueryVideoRate);

                if (mVideoRateDataList.size() > 0){
                    // mString2 holds rateCount as text; a stored "4" sets the bar to 4.0 stars
                    // before the change listener exists.
                    LogM.e("rate:" + Float.parseFloat(mVideoRateDataList.get(0).mString2));
                    ratingBar.setRating(Float.parseFloat(mVideoRateDataList.get(0).mString2));
                }
            }

        });
    }
}
