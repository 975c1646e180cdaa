/*
 * Shows one slide lecture, chosen by the "Id" extra, and lets the user open, rate, favourite,
 * share and comment on it. onCreate first runs loadInfo, which creates dbStore and restores any
 * stored rating for that Id. It then runs initView, which binds the views and starts getallData;
 * that callback fills the screen and the text fields, then chains getCommentCountData. The fields
 * filled there feed addToFavourites, the share text and the viewer intent, so until the details
 * arrive those actions see null values and a rank of 0. Favourites live in tblEHBSlides and
 * ratings in tblSlidesRating, both reached through dbStore, which onDestroy closes under the same
 * lock that loadInfo takes.
 */
package com.BradeNo.EyeHandbook.activity.slides;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.requestModel.MediaViewRequest;
import com.BradeNo.EyeHandbook.requestModel.VideosAndSlidesRankRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.SlideCommentCountResponse;
import com.BradeNo.EyeHandbook.responseModel.SlideDetailsResponse;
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

/**
 * The lint suppression covers the switch on R.id values in onClick, which lint flags because
 * resource ids are not final in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class SlidesDetailActivity extends BaseActivity implements View.OnClickListener {
    RatingBar ratingBar;
    /**
     * Set from the "Id" extra in initView and stays 0 when that extra is missing. It keys every
     * server request, the rating row and the favourite row.
     */
    int lectureId;
    private Toolbar toolbar;
    ImageView thumbnailView, favouriteButton, shareButton;
    TextView titleView, authorNameView, categoryView, detailView, commentCountView;
    /**
     * Created by loadInfo, so it is null until that load runs. checkIsFavourite returns false
     * while it is null.
     */
    public DBStore dbStore;
    /**
     * Rows of tblSlidesRating for this lecture. Null until loadInfo reads them; rateVideoData
     * skips its local write while it is null and re-reads the list after each write.
     */
    private ArrayList<GeneralDataHolder> mSlidesRateDataList;
    /**
     * Set under the activity lock in onDestroy and checked by loadInfo under the same lock, so no
     * DBStore is created after the databases are closed.
     */
    private boolean destroyed;
    /**
     * Copied from the details response by getallData and null until then. lectureUrl and mediaUrl
     * both hold the lecture URL; viewCount stays text.
     */
    String lectureUrl, title, author, categoryName, description, thumbnail, mediaUrl, linkType, mediaType, viewCount;
    /**
     * Parsed from the response's rank text, or 0 when that text is empty. addToFavourites writes
     * it as both the count and the order value.
     */
    int rank;

    /**
     * Read from the "from" extra. A value of 1 makes back and up start HomeActivity before
     * finishing; any other value only finishes.
     */
    private int from = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);/*Set Toolbar instead action bar*/
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Slides");
        // loadInfo runs before initView, which is why it reads the Id extra itself: lectureId is
        // only assigned inside initView.
        loadInfo();
        initView();
    }

    /**
     * Asks the server for this lecture's comment count and writes it to commentCountView. It is
     * called only from getallData's success path, so it uses the same lectureId as that request.
     */
    private void getCommentCountData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> data = new HashMap<>();
        data.put("ai_LecturesID", String.valueOf(lectureId));
        ApiClient.getClientEHB(this).iGetLectureCommentCount(data).enqueue(new Callback<CommonResponse<SlideCommentCountResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<SlideCommentCountResponse>> call, Response<CommonResponse<SlideCommentCountResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A missing body or data leaves the label with its layout text; the dialog has
                // already been dismissed above.
                if (response.body() == null || response.body().getData() == null)
                    return;
                SlideCommentCountResponse.CommentCountData commentCountData = response.body().getData().getCommentCountData();

                // An empty count reads as 0, and only counts above 1 take the plural. So 0 shows
                // "0 Comment", 1 shows "1 Comment" and "3" shows "3 Comments".
                int count = !TextUtils.isEmpty(commentCountData.getCount()) ? Integer.parseInt(commentCountData.getCount()) : 0;
                if (count > 1) {
                    commentCountView.setText(count + " Comments");
                } else {
                    commentCountView.setText(count + " Comment");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<SlideCommentCountResponse>> call, Throwable t) {

                progressUtils.dismissProgressDialog();
            }
        });

    }

    /**
     * Loads the lecture details by lectureId, sent under ai_LecturerID. It is the only place that
     * fills the text fields, so the favourite insert, the share text and the viewer URL depend on
     * it having succeeded.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> data = new HashMap<>();
        data.put("ai_LecturerID", String.valueOf(lectureId));
        ApiClient.getClientEHB(this).iGetLecturer(data).enqueue(new Callback<CommonResponse<SlideDetailsResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<SlideDetailsResponse>> call, Response<CommonResponse<SlideDetailsResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null || response.body().getData() == null)
                    return;
                SlideDetailsResponse.SlideData slideData = response.body().getData().getSlideData();
                // The click handlers read lectureUrl when a tap happens, not when they are set up,
                // so they use whatever this response stored.
                lectureUrl = slideData.getLecturesUrl();
                detailView.setText(slideData.getLecturesDescription());

                // The app icon shows while loading and after a failed load, and Glide keeps both
                // the source and the decoded image on disk.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(activity).load(slideData.getThumbnail()).apply(options).into(thumbnailView);
                // The thumbnail tap repeats the btnView case in onClick. Online it first records a
                // view through viewSlideData; offline it opens the viewer directly.
                thumbnailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InternetUtils.isNetworkConnected(activity)) {
                            viewSlideData();
                        } else {
                            Intent intent = new Intent(activity, SlidesViewActivity.class);
                            intent.putExtra("webUrl", lectureUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }
                });

                title = slideData.getTitle();
                author = slideData.getAuthor();
                categoryName = slideData.getCategoryName();
                description = slideData.getLecturesDescription();
                thumbnail = slideData.getThumbnail();
                mediaUrl = slideData.getLecturesUrl();
                linkType = slideData.getLinktype();
                mediaType = slideData.getType();
                // An empty rank becomes 0; a rank of "4" becomes 4.
                if (!TextUtils.isEmpty(slideData.getRank())) {
                    rank = Integer.parseInt(slideData.getRank());
                } else {
                    rank = 0;
                }
                viewCount = slideData.getView();

                // Empty values keep the layout's text rather than blanking the view.
                if (!TextUtils.isEmpty(author)) {
                    authorNameView.setText(author);
                }

                if (!TextUtils.isEmpty(categoryName)) {
                    categoryView.setText(categoryName);
                }
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                // check if the slide is a favourite, then change the icon
                if (checkIsFavourite()) {
                    favouriteButton.setBackgroundResource(R.drawable.ic_favorite_fill);
                } else {
                    favouriteButton.setBackgroundResource(R.drawable.ic_favorite_border);
                }
                // Chained here so the count request starts only after the details have loaded. It
                // shows the progress dialog again for its own call.
                getCommentCountData();
            }

            @Override
            public void onFailure(Call<CommonResponse<SlideDetailsResponse>> call, Throwable t) {
                // On failure the views keep their layout text and no comment count is requested.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the extras, binds the views and their click handlers, and sets up the rating bar by
     * login state. It then starts getallData, which comes last because its callback writes into
     * these views.
     */
    private void initView() {
        logAnalyticsEvent();
        // If the extras are missing, the exception is printed and lectureId and from keep 0, so
        // the requests go out for id 0.
        try {
            lectureId = getIntent().getExtras().getInt("Id");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        favouriteButton = (ImageView) findViewById(R.id.favouriteButton);
        favouriteButton.setOnClickListener(this);
        thumbnailView = findViewById(R.id.imageView);

        titleView = findViewById(R.id.textViewTitle);
        authorNameView = findViewById(R.id.textViewAuthorName);
        categoryView = findViewById(R.id.textViewCategory);
        commentCountView = findViewById(R.id.textViewComment);
        commentCountView.setOnClickListener(this);
        detailView = findViewById(R.id.textViewDetail);
        shareButton = findViewById(R.id.imageViewShare);
        shareButton.setOnClickListener(this);

        ratingBar = findViewById(R.id.simpleRatingBar); // initiate a rating bar
        // A guest (ISLOGINWITHOUT set and ISLOGIN not set) gets a read-only bar and a toast. The
        // same test guards the favourite and comment taps in onClick.
        if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false) && !Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
            ratingBar.setIsIndicator(true);
            Toast.makeText(activity, "Please Login!", Toast.LENGTH_SHORT).show();
        } else {
            ratingBar.setIsIndicator(false);
            // Each change of the bar's rating goes to rateVideoData as the float shown; for
            // example, moving to 3.5 stars sends 3.5.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    rateVideoData(rating);

                }
            });
        }
        Button btnView = findViewById(R.id.btnView);
        btnView.setOnClickListener(this);
        getallData();
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.slideDetail.getStringValue());
    }

    /**
     * Sends the float rating to the server. Only when the reply carries data does it store the
     * bar's rating, rounded, in tblSlidesRating.
     */
    private void rateVideoData(float rating) {
        progressUtils.showProgressDialog("Please wait...");
        VideosAndSlidesRankRequest request = new VideosAndSlidesRankRequest();
        request.setAi_Rank(rating);
        request.setAi_LecturesID(lectureId);
        ApiClient.getClientEHB(this).iLectureRank(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null || response.body().getData() == null || mSlidesRateDataList == null)
                    return;

                // The local rating is written only after the server answers with data, and only
                // once loadInfo has read the stored rows. The choice between UPDATE and INSERT
                // depends on whether a row for this lecture is stored, as read by loadInfo and
                // again after each write.
                String sql;
                if (mSlidesRateDataList.size() > 0) {
                    // The stored value is the bar's current rating rounded by Math.round, so 3.5
                    // becomes 4 and 2.4 becomes 2. Parsing its own string returns the same int.
                    sql = String.format("UPDATE tblSlidesRating SET rateCount= '%d' WHERE rateMedia_id= '%d'",
                            Integer.parseInt(String.valueOf(Math.round(ratingBar.getRating()))), lectureId);
                } else {
                    sql = String.format("INSERT INTO tblSlidesRating(rateMedia_id,rateCount) VALUES ('%d','%d')",
                            lectureId, Integer.parseInt(String.valueOf(Math.round(ratingBar.getRating()))));
                }
                dbStore.executeSlidesSQL(sql);
                // Re-reading after the write means the next rating finds the row just inserted and
                // updates it rather than inserting a second one.
                mSlidesRateDataList = dbStore.getSlidesRateData("tblSlidesRating", "rateMedia_id", "rateCount", "SELECT rateMedia_id,rateCount FROM tblSlidesRating WHERE rateMedia_id = " + lectureId);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Records a view on the server and opens SlidesViewActivity only when the reply is not flagged
     * as an error. A failed call or an empty body opens nothing.
     */
    private void viewSlideData() {
        progressUtils.showProgressDialog("Please wait...");
        MediaViewRequest request = new MediaViewRequest();
        request.setAi_LectureID(lectureId);
        // The view type sent is the literal "view".
        request.setAs_ViewType("view");
        ApiClient.getClientEHB(this).iLectureView(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null)
                    return;

                if (!response.body().isErrorCode()) {
                    Intent intent = new Intent(activity, SlidesViewActivity.class);
                    intent.putExtra("webUrl", lectureUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    // When the reply is flagged as an error, the server's own message is shown and
                    // the viewer stays closed.
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    // doubles single quotes so a value can sit inside an SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Toggles this lecture in tblEHBSlides. When checkIsFavourite finds it, its rows are deleted;
     * otherwise a full row is built from the fields getallData filled. The heart icon and a toast
     * follow each change.
     */
    protected void addToFavourites() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        // The time text is built before the branch, but only the insert uses it.
        String formattedDate = df.format(c.getTime());

        if (checkIsFavourite()) {
            //Remove from database
            String sql = String.format("DELETE FROM tblEHBSlides WHERE MediaId = '%d'", lectureId);
            Log.e("Slide Delete Query", sql);
            // The delete matches on MediaId only, so it removes every row for this lecture
            // whatever its fav_Id.
            dbStore.executeSlidesSQL(sql);

            //Remove favorite icon from button
            favouriteButton.setBackgroundResource(R.drawable.ic_favorite_border);

            Toast.makeText(this, title + " removed from Favorite", Toast.LENGTH_LONG).show();
        } else {
            //Add to database
            LogM.e("insert data:" + lectureId);
            LogM.e("insert data:" + linkType);
            LogM.e("insert data:" + mediaType);
            LogM.e("insert data:" + categoryName);
            LogM.e("insert data:" + title);
            LogM.e("insert data:" + author);
            LogM.e("insert data:" + description);
            LogM.e("insert data:" + mediaUrl);
            LogM.e("insert data:" + thumbnail);
            LogM.e("insert data:" + rank);
            LogM.e("insert data:" + c.getTime());
            LogM.e("insert data:" + viewCount);

            // Fixed values written into the row: favourite type 1, master type 0 and alarm 1. The
            // rank fills both the count and the order column.
            int favoriteMediaType = 1;
            int masterFavoriteMediaType = 0;
            int favoriteMediaCount = rank;
            int alarm = 1;
            int orderby = rank;

            // The values are positional, so these 16 values must follow the column order of
            // tblEHBSlides. Most text goes through escapeSql. Quotes in the description become
            // spaces instead, so "Dr's notes" is stored as "Dr s notes". The time is stored as
            // formattedDate text, so that ordering by fav_Date is chronological.
            String sql = String.format("INSERT INTO tblEHBSlides VALUES ('%d','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%d' ,'%s','%s','%s','%s')",
                    lectureId, escapeSql(linkType), escapeSql(mediaType), escapeSql(categoryName), escapeSql(title), escapeSql(author), (description == null ? null : description.replace("'", " "))
                    , escapeSql(mediaUrl), escapeSql(thumbnail), masterFavoriteMediaType, favoriteMediaType, favoriteMediaCount, alarm
                    , formattedDate, escapeSql(viewCount), orderby);
            // Ints passed to %s print as decimal text, so alarm 1 is written as '1'. A null field
            // passes through escapeSql as null, and %s writes it as the text 'null'.
            dbStore.executeSlidesSQL(sql);

            Toast.makeText(this, title + " added to Favorite", Toast.LENGTH_LONG).show();
            //change to fill heart
            favouriteButton.setBackgroundResource(R.drawable.ic_favorite_fill);

        }
    }

    /**
     * Reads every row with fav_Id 1 and compares each MediaId text with lectureId's decimal text,
     * so lectureId 42 matches only "42". A null dbStore, a null list or an empty list all give
     * false.
     */
    protected boolean checkIsFavourite() {
        if (dbStore == null) return false;
        ArrayList<GeneralDataHolder> list = dbStore.getSlidesData("tblEHBSlides", "MediaId", "Title", "ThumbnailUrl", "SELECT MediaId,Title,ThumbnailUrl FROM tblEHBSlides WHERE fav_Id= 1");
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(lectureId).equals(list.get(i).mString1)) {
                    return true;
                }
            }
        return false;
    }


    /**
     * Hands a load to MtThread along with an empty done function. Under the activity lock, the
     * load does nothing once onDestroy has run; otherwise it creates dbStore and, if a rating row
     * exists for the Id extra, shows its stored value on the bar.
     */
    public void loadInfo() {
        VoidFunction VoidFunction1 = new VoidFunction() {
            @Override
            public void Function() {
                synchronized (SlidesDetailActivity.this) {
                if (destroyed) return;
                dbStore = new DBStore(activity);
                // This query only feeds a log line; checkIsFavourite reads the favourite state
                // again each time it is needed.
                LogM.e("mVideoDataList size:" + dbStore.getSlidesData("tblEHBSlides", "MediaId", "Title", "ThumbnailUrl", "SELECT MediaId,Title,ThumbnailUrl FROM tblEHBSlides WHERE fav_Id= 1").size());
                // The Id comes straight from the intent because lectureId is not yet set when
                // onCreate calls loadInfo.
                mSlidesRateDataList = dbStore.getSlidesRateData("tblSlidesRating", "rateMedia_id", "rateCount", "SELECT rateMedia_id,rateCount FROM tblSlidesRating WHERE rateMedia_id = " + getIntent().getExtras().getInt("Id"));
                if (mSlidesRateDataList.size() > 0) {
                    LogM.e("rate:" + Float.parseFloat(mSlidesRateDataList.get(0).mString2));
                    // Only the first row's value is used; for example, a stored "4" sets four
                    // stars.
                    ratingBar.setRating(Float.parseFloat(mSlidesRateDataList.get(0).mString2));
                }
                }
            }
        };
        VoidFunction doneFunction = new VoidFunction() {
            @Override
            public void Function() {

            }
        };

        new MtThread().execute(VoidFunction1, doneFunction);
    }

    /**
     * Leaves the same way as the toolbar up button in onOptionsItemSelected. When from is 1 it
     * also starts HomeActivity; both paths then finish with the backward slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // android.R.id.home is the up arrow enabled in onCreate; any other item goes to the
            // superclass.
            if (item.getItemId() == android.R.id.home) {
                if (from == 1) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Each close has its own try, so a failure on one database does not stop the others from
        // closing. Errors are ignored. A load still running finishes first; a later one opens nothing.
        synchronized (this) {
        destroyed = true;
        if (dbStore != null) {
            try
            {
                dbStore.mDatabase.close();
            }
            catch (Exception e) {}

            try
            {
                dbStore.mSlidesDatabase.close();
            }
            catch (Exception e) {}

            try
            {
                dbStore.mMediaDatabase.close();
            }
            catch (Exception e) {}
            try
            {
                dbStore.mMVideoDatabase.close();
            }
            catch (Exception e) {}
            try
            {
                dbStore.customHomeScreenDatabase.close();
            }
            catch (Exception e) {}
        }
        }
        super.onDestroy();
    }

    /**
     * Dispatches the four clickable views by id. The view button shares its online/offline choice
     * with the thumbnail tap set up in getallData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnView: {
                if (InternetUtils.isNetworkConnected(activity)) {
                    viewSlideData();
                } else {
                    // Offline, the viewer opens without telling the server, so no view is
                    // recorded.
                    Intent intent = new Intent(activity, SlidesViewActivity.class);
                    intent.putExtra("webUrl", lectureUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
            break;

            case R.id.favouriteButton: {
                // Guests get a toast instead of a favourite change.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false) && !Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    Toast.makeText(activity, "Please Login!", Toast.LENGTH_SHORT).show();
                } else {
                    addToFavourites();
                }
            }
            break;
            case R.id.imageViewShare:
                try {
                    // Fields that are still null print as "null" in the text; for example,
                    // "Author: null" appears before the details load.
                    String txt = "Name: " + title + "\n\n" +
                            "Author: " + author + "\n\n" +
                            "Category: " + categoryName + "\n\n" +
                            "Description: " + description;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
                    sendIntent.setType("text/plain");
                    // The send intent goes straight to startActivity without a chooser. The catch
                    // prints any exception from starting it, such as no app handling text/plain.
                    startActivity(sendIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.textViewComment: {
                if (Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, false) && !Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    Toast.makeText(activity, "Please Login!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(activity, SlideCommentActivity.class);
                    // The lecture id is passed under the key "videoId".
                    intent.putExtra("videoId", lectureId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
            break;
        }
    }
}
