/*
 * Shows one feed item passed in through the launching intent, either as a swipeable image gallery
 * or as an embedded web video, with a bar of view, like, comment and share actions. onCreate binds
 * the views, reads the "extra_model" and "extra_position" extras, then setValues records a view
 * with the server and picks the layout from the item's content type and media type. A like tap
 * changes the local FeedData and the on-screen count first, then sends the like request, and no
 * server reply is read back into the screen. A comment tap hands the same FeedData to a detail
 * screen chosen by content type.
 */
package com.BradeNo.EyeHandbook.activity.feed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.FeedADType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedModuleType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.WebViewAdsActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.BradeNo.EyeHandbook.adapter.feed.FeedForumDetailImageAdapter;
import com.BradeNo.EyeHandbook.requestModel.FeedLikeRequest;
import com.BradeNo.EyeHandbook.requestModel.FeedViewRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedForumImageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageBack;
    private TextView textViewTitleToolbar;
    private CircleIndicator indicator;
    private WebView webView;
    /**
     * The item being shown, read from the "extra_model" extra; it stays null when that extra is
     * absent, and setValues then leaves every view unfilled.
     */
    private FeedListResponse.FeedData feedData;
    private ViewPager viewPager;
    private RelativeLayout rlIndicator;
    private LinearLayout llImage;
    private LinearLayout llWeb;
    private LinearLayout llAction;
    private LinearLayout llView;
    private LinearLayout llLike;
    private LinearLayout llComment;
    private LinearLayout llShare;
    private TextView tvViewCount;
    private TextView tvLikeCount;
    private TextView tvCommentCount;
    public ToggleButton toggleLike;
    /**
     * Gallery page to open first, taken from "extra_position"; it defaults to 0 when the extra is
     * missing.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_forum_image);
        initView();
        // Must run after initView, because it registers listeners on view fields that initView
        // assigns.
        addComponents();
    }

    /**
     * Every source shares this activity as its listener, so onClick tells them apart by comparing
     * view references.
     */
    private void addComponents(){
        imageBack.setOnClickListener(this);
        llView.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llShare.setOnClickListener(this);

    }

    /**
     * Records one view of the item on the server each time this screen fills its values. The reply
     * body is fetched and dropped, a failure is only logged, and tvViewCount is not changed by
     * either outcome.
     */
    private void callFeedCountApi(FeedListResponse.FeedData feedData) {
        FeedViewRequest feedViewRequest = new FeedViewRequest();
        feedViewRequest.setAiFeedID(feedData.getFeedID());
        Call<CommonResponse> call = ApiClient.getClientEHB(activity).addViewCountToFeed(feedViewRequest);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                response.body();
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sent after setLikeCount has already flipped the local state. The request carries only IDs,
     * not the new liked value, and the reply is ignored, so what the screen shows is never
     * reconciled with the server.
     */
    private void callFeedLikeApi(FeedListResponse.FeedData feedData) {
        FeedLikeRequest feedLikeRequest = getAddLikeToFeedRequest(feedData);
        Call<CommonResponse> call = ApiClient.getClientEHB(activity).addLikeToFeed(feedLikeRequest);

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                response.body();
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The request identifies the item by three values: feed ID, content ID and content type ID.
     */
    private FeedLikeRequest getAddLikeToFeedRequest(FeedListResponse.FeedData feedData) {

        FeedLikeRequest feedLikeRequest = new FeedLikeRequest();
        feedLikeRequest.setAiFeedID(feedData.getFeedID());
        feedLikeRequest.setAiContentID(feedData.getContentID());
        feedLikeRequest.setAiContentTypeID(feedData.getContentTypeID());

        return feedLikeRequest;
    }

    /**
     * Picks the detail screen from the content type, and only news gets an analytics tag. A
     * content type matching none of these branches leaves intent null, so the tap does nothing.
     */
    private void goToDetailActivity(FeedListResponse.FeedData feedData) {
        Intent intent = null;
        if (feedData.getContentTypeID() == FeedModuleType.NORMAL_AD.getIntValue()) {
            intent = new Intent(activity, WebViewAdsActivity.class);
        } else if (feedData.getContentTypeID() == FeedModuleType.NEWS.getIntValue()) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(EHBConstants.EXTRA_ANALYTIC_VALUE, AnalyticTagValue.newsDetail.getStringValue());
        } else if (feedData.getContentTypeID() == FeedModuleType.FORUM.getIntValue()) {
            intent = new Intent(activity, ForumsDetailListActivity.class);
        } else if (feedData.getContentTypeID() == FeedModuleType.EHB_ATLAS.getIntValue()) {
            intent = new Intent(activity, EyeAtlasDetailNewActivity.class);
        } else if (feedData.getContentTypeID() == FeedModuleType.VIDEO.getIntValue()) {
            intent = new Intent(activity, VideoDetailActivity.class);
        } else if (feedData.getContentTypeID() == FeedModuleType.EHB_MANUAL.getIntValue()) {
            intent = new Intent(activity, ManualDetialActivity.class);
        }
        if (intent != null) {
            // Passes the item under the same "extra_model" key this screen reads, so the target
            // receives the possibly updated like state.
            intent.putExtra("extra_model", feedData);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.imageBack);
        textViewTitleToolbar = (TextView) findViewById(R.id.textViewTitleToolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        rlIndicator = (RelativeLayout) findViewById(R.id.rlIndicator);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        webView = (WebView) findViewById(R.id.webView);
        llWeb = (LinearLayout) findViewById(R.id.llWeb);
        llImage = (LinearLayout) findViewById(R.id.llImage);
        llAction = (LinearLayout) findViewById(R.id.llAction);
        llView = (LinearLayout) findViewById(R.id.llView);
        llLike = (LinearLayout) findViewById(R.id.llLike);
        llComment = (LinearLayout) findViewById(R.id.llComment);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        tvViewCount = (TextView) findViewById(R.id.tvViewCount);
        tvLikeCount = (TextView) findViewById(R.id.tvLikeCount);
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        toggleLike = (ToggleButton) findViewById(R.id.toggleLike);

        // The extra is read as a Serializable and cast, so a different type stored under this key
        // would throw here.
        if (getIntent().hasExtra("extra_model")) {
            feedData = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");
        }

        if (getIntent().hasExtra("extra_position")) {
            currentPosition = getIntent().getIntExtra("extra_position", 0);
        }

        // Runs last in initView so every view field is bound before it is filled.
        setValues();
    }

    /**
     * Returns before showing the progress dialog when there is no URL, which leaves llWeb visible
     * but empty.
     */
    private void loadVideoFromURL() {
        if (TextUtils.isEmpty(feedData.getContentVideoURL())) {
            return;
        }

        // MyBrowser dismisses this dialog when the page finishes or a load error is reported.
        progressUtils.showProgressDialog("Please wait...");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Together with the autoplay parameter below, this lets the video start playing without a
        // tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new FeedForumImageActivity.MyBrowser());

        // Appending with "&" assumes the stored URL already has a query string, so "…?rel=0"
        // becomes "…?rel=0&autoplay=1".
        String video = feedData.getContentVideoURL() + "&autoplay=1";
        webView.loadUrl(video);
    }

    /**
     * Keeps web navigations inside this WebView, hands other schemes to EHBUtil.openLinkInApp, and
     * closes the progress dialog when loading ends.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links load in this view; other schemes such as mailto:, tel: and intent: open
            // in a matching app.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(FeedForumImageActivity.this, url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Also fires for failed sub-resources of a page, so the dialog can close before the
            // main page has finished loading.
            progressUtils.dismissProgressDialog();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressUtils.dismissProgressDialog();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Flips the like state and adjusts the count by one. For example, isLiked 0 with a count of 4
     * becomes isLiked 1 and shows "5", and a second tap returns to 0 and "4".
     */
    private void setLikeCount() {
        if (feedData.getIsLiked() == 1) {
            feedData.setIsLiked(0);
            feedData.setLikeCount(feedData.getLikeCount() - 1);
        } else {
            feedData.setIsLiked(1);
            feedData.setLikeCount(feedData.getLikeCount() + 1);
        }

        // A count of zero shows as empty text here, while setValues writes "0" for the same value.
        if (feedData.getLikeCount() != 0)
            tvLikeCount.setText(String.valueOf(feedData.getLikeCount()));
        else
            tvLikeCount.setText("");

        // The button is set from the model so that its checked state matches the flipped value,
        // whatever state the button's own toggle left it in.
        toggleLike.setChecked(feedData.getIsLiked() == 1);
    }

    /**
     * Opens the gallery at currentPosition. The dot indicator is bound and shown only when there
     * are two or more images; with a single image rlIndicator is hidden.
     */
    private void setUpImageViewPager() {
        FeedForumDetailImageAdapter feedForumDetailAdapter = new FeedForumDetailImageAdapter(activity, feedData.getForumImageList());
        viewPager.setAdapter(feedForumDetailAdapter);
        viewPager.setCurrentItem(currentPosition);

        if (feedData.getForumImageList().size() > 1) {
            rlIndicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            rlIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Four ad content types choose between gallery and video by media type, and show the action
     * bar only when isActionVisible is 1. Every other content type always shows the gallery and
     * the action bar.
     */
    private void setValues() {
        if (feedData == null) return;
        callFeedCountApi(feedData);
        // Exits after the view has already been counted, leaving the title and the layout's
        // default visibilities unchanged, because every branch below compares the content type.
        if (feedData.getContentTypeID() == null) return;
        textViewTitleToolbar.setText(feedData.getContentTitle());

        if (feedData.getContentTypeID() == FeedModuleType.NORMAL_AD.getIntValue() || feedData.getContentTypeID() == FeedModuleType.PRIMARY_AD.getIntValue() ||
                feedData.getContentTypeID() == FeedModuleType.SECONDARY_AD.getIntValue() || feedData.getContentTypeID() == FeedModuleType.FORUM_AD.getIntValue()) {
            // Any media type other than AD_IMAGE is handled as a video URL.
            if (feedData.getMediaTypeID() == FeedADType.AD_IMAGE.getIntValue()) {
                llImage.setVisibility(View.VISIBLE);
                llWeb.setVisibility(View.GONE);
                setUpImageViewPager();
            } else {
                llImage.setVisibility(View.GONE);
                llWeb.setVisibility(View.VISIBLE);
                loadVideoFromURL();
            }

            if (feedData.getIsActionVisible() == 1) {
                tvViewCount.setText(String.valueOf(feedData.getViewCount()));
                tvLikeCount.setText(String.valueOf(feedData.getLikeCount()));
                tvCommentCount.setText(String.valueOf(feedData.getCommentCount()));
                toggleLike.setChecked(feedData.getIsLiked() == 1);
                llAction.setVisibility(View.VISIBLE);
            } else {
                llAction.setVisibility(View.GONE);
            }
        } else {
            // Non-ad items never load the WebView; they always use the image gallery.
            llImage.setVisibility(View.VISIBLE);
            llWeb.setVisibility(View.GONE);
            llAction.setVisibility(View.VISIBLE);

            setUpImageViewPager();

            tvViewCount.setText(String.valueOf(feedData.getViewCount()));
            tvLikeCount.setText(String.valueOf(feedData.getLikeCount()));
            tvCommentCount.setText(String.valueOf(feedData.getCommentCount()));
            toggleLike.setChecked(feedData.getIsLiked() == 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a branch here, such as llView, are ignored even though they are registered
        // as click sources.
        if (v == imageBack) {
            finish();
            // Called after finish so that the reverse slide applies to this exit.
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else if (v == llLike) {
            // The local update comes before the request, so the count changes at once even if the
            // call later fails.
            setLikeCount();
            callFeedLikeApi(feedData);
        } else if (v == llComment) {
            goToDetailActivity(feedData);
        } else if (v == llShare) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // The shared text puts the title on the first line and the share link on the second.
            shareIntent.putExtra(Intent.EXTRA_TEXT, feedData.getContentTitle() + "\n" + feedData.getContentShareLink());
            // Starts the send intent directly, without a chooser, so the system's default handling
            // of ACTION_SEND decides which app opens.
            startActivity(shareIntent);
        }
    }
}
