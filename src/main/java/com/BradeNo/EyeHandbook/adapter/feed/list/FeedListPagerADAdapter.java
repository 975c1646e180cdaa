/*
 * Builds the pages of a swipeable ad carousel inside one feed entry, each page bound to one
 * FeedData item from a list shared with the caller. When the pager asks for a page,
 * instantiateItem inflates it, logs an appear event, fires the tracking image loads, and fills in
 * the author, sponsor, title, description and action row. It then shows either a WebView for HTML
 * ads or an image, with a video badge for Vimeo ads. Ad clicks log click analytics and go to
 * FeedListPagerADAdapterListener. Like, comment and share go to the outer feed's listener, and a
 * like also changes the shared item in place so rebuilt pages show it.
 */
package com.BradeNo.EyeHandbook.adapter.feed.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedADType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.AdIDHelper;
import com.BradeNo.EyeHandbook.utils.NonSwipeableViewPager;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * One adapter serves the carousel of a single feed entry, and every page index maps directly to an
 * index in feedItems.
 */
public class FeedListPagerADAdapter extends PagerAdapter {

    private static final String TAG = "FeedListPagerADAdapter";
    private final Context context;
    private final int feedPosition;
    /**
     * Shared with whoever built the adapter: getCount swaps a null list for an empty one, and
     * setLikeCount writes like changes back into this same list.
     */
    private ArrayList<FeedListResponse.FeedData> feedItems;
    private final LayoutInflater layoutInflater;
    /**
     * Starts at -1 so the first setPrimaryItem call with any real position counts as a change and
     * triggers a measure.
     */
    private int currentPosition = -1;
    private FeedListAdapter.FeedListAdapterListener feedListListener;
    /**
     * Receives the ad-open callbacks; the image and whole-page click handlers do nothing while it
     * is null.
     */
    private FeedListPagerADAdapterListener listener;

    public FeedListPagerADAdapter(Context context, int feedPosition, ArrayList<FeedListResponse.FeedData> itemList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.feedPosition = feedPosition;
        this.feedItems = itemList;
    }

    /**
     * Each non-empty tracking URL is loaded into its own ImageView through Glide, so a null or
     * empty URL sends no request.
     */
    private void loadTrackURL(int position, ImageView ivTrackURL1, ImageView ivTrackURL2) {
        if (!TextUtils.isEmpty(feedItems.get(position).getTrackURL1()))
            Glide.with(context).load(feedItems.get(position).getTrackURL1()).into(ivTrackURL1);
        if (!TextUtils.isEmpty(feedItems.get(position).getTrackURL2()))
            Glide.with(context).load(feedItems.get(position).getTrackURL2()).into(ivTrackURL2);
    }

    /**
     * The label falls back to "FeedAd" when the item has no analytics tag. The same label then
     * goes to both the legacy event and the newer feedAdView event.
     */
    private void adLoadAnalytics(int position) {
        String adAnalytics = "FeedAd";
        if (!TextUtils.isEmpty(feedItems.get(position).getAnalyticsTag()))
            adAnalytics = feedItems.get(position).getAnalyticsTag();
        Log.d(TAG, "adLoadAnalytics_" + adAnalytics);
        logEventToFCM("FAAppear", adAnalytics);
        newLogFcmEvent(AnalyticContentType.appeared, adAnalytics);
    }

    /**
     * Mirrors adLoadAnalytics but logs "FAClick" and the clicked content type, using the same
     * "FeedAd" fallback.
     */
    private void adClickAnalytics(int position) {
        String adAnalytics = "FeedAd";
        if (!TextUtils.isEmpty(feedItems.get(position).getAnalyticsTag()))
            adAnalytics = feedItems.get(position).getAnalyticsTag();
        Log.d(TAG, "adClickAnalytics_" + adAnalytics);
        logEventToFCM("FAClick", adAnalytics);
        newLogFcmEvent(AnalyticContentType.clicked, adAnalytics);
    }

    @Override
    public int getCount() {
        // Replacing null here means later feedItems.get calls work against an empty list rather
        // than null.
        if (feedItems == null) feedItems = new ArrayList<>();
        return feedItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page's root view as its key, so the key and the view are the
        // same object.
        return (view == o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with no parent; the view is added to the container only after all binding and
        // listeners are set up.
        View view = layoutInflater.inflate(R.layout.item_feed_list_pager_ad, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvAuthor = view.findViewById(R.id.tvAuthor);
        TextView tvPostCategory = view.findViewById(R.id.tvPostCategory);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        TextView tvViewCount = view.findViewById(R.id.tvViewCount);
        TextView tvLikeCount = view.findViewById(R.id.tvLikeCount);
        TextView tvCommentCount = view.findViewById(R.id.tvCommentCount);
        ImageView ivAuthor = view.findViewById(R.id.ivAuthor);
        ToggleButton toggleButtonLike = view.findViewById(R.id.toggleLike);
        ToggleButton toggleButtonView = view.findViewById(R.id.toggleView);
        ToggleButton toggleButtonComment = view.findViewById(R.id.toggleComment);
        LinearLayout llAction = view.findViewById(R.id.llAction);
        LinearLayout llLike = view.findViewById(R.id.llLike);
        LinearLayout llComment = view.findViewById(R.id.llComment);
        LinearLayout llShare = view.findViewById(R.id.llShare);
        ConstraintLayout clImage = view.findViewById(R.id.clImage);
        WebView webView = view.findViewById(R.id.webView);
        ProgressBar pbWeb = view.findViewById(R.id.pbWeb);
        ImageView ivTrackURL1 = view.findViewById(R.id.ivTrackURL1);
        ImageView ivTrackURL2 = view.findViewById(R.id.ivTrackURL2);
        ImageView ivPost = view.findViewById(R.id.ivPost);
        ImageView ivVideoSymbol = view.findViewById(R.id.ivVideoSymbol);

        // Runs on every instantiation, before any binding, so the appear event and tracking loads
        // happen even when the page later hides its media.
        adLoadAnalytics(position);
        loadTrackURL(position, ivTrackURL1, ivTrackURL2);

        FeedListResponse.FeedData model = feedItems.get(position);

        // The flag is a nullable Integer, so it is null-checked before unboxing. Any value other
        // than 1, including null, hides the author views.
        if (model.getIsAuthorVisible() != null && model.getIsAuthorVisible() == 1) {
            tvAuthor.setVisibility(View.VISIBLE);
            ivAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(model.getContentAuthor());
            Glide.with(context)
                    .load(model.getContentAuthorImage())
                    .apply(
                            new RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.img_user_placeholder)
                                    .error(R.drawable.img_user_placeholder)
                    )
                    .into(ivAuthor);
        } else {
            tvAuthor.setVisibility(View.GONE);
            ivAuthor.setVisibility(View.GONE);
        }

        if (model.getIsSponsorVisible() != null && model.getIsSponsorVisible() == 1) {
            tvPostCategory.setVisibility(View.VISIBLE);
            tvPostCategory.setText(context.getString(R.string.sponsored));
        } else
            tvPostCategory.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(model.getContentTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(model.getContentTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.getContentDesc())) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(model.getContentDesc());
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        // The action row follows the same rule: it shows only when the flag is exactly 1, and then
        // the counts and like state are bound from the model.
        if (model.getIsActionVisible() != null && model.getIsActionVisible() == 1) {
            llAction.setVisibility(View.VISIBLE);
            tvViewCount.setText(String.valueOf(model.getViewCount()));
            tvLikeCount.setText(String.valueOf(model.getLikeCount()));
            tvCommentCount.setText(String.valueOf(model.getCommentCount()));
            toggleButtonLike.setChecked(model.getIsLiked() == 1);
        } else {
            llAction.setVisibility(View.GONE);
        }

        // For HTML ads the content image field holds the page URL. AdIDHelper.getAdsLoadParams
        // rewrites it before it is loaded, and the post image is hidden.
        if (model.getMediaTypeID() == FeedADType.AD_HTML.getIntValue()) {
            ivVideoSymbol.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            ivPost.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(model.getContentImage())) {

                AdIDHelper adIDHelper = new AdIDHelper(context);
                String url = adIDHelper.getAdsLoadParams(model.getContentImage());
                WebSettings webSettings = webView.getSettings();

                // JavaScript is enabled for the ad page. Wide viewport with overview mode makes
                // the page scale to fit the card's width.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d(TAG, "url_" + url);
                        String adsClickParams = adIDHelper.getAdsClickParams(url);
                        Log.d(TAG, "ad_url_" + adsClickParams);
                        listener.onFeedListPagerADAdapterHtmlClicked(position, adsClickParams);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Hides the spinner that was made visible just before loadUrl.
                        pbWeb.setVisibility(View.GONE);
                    }
                });

                // Returning false leaves the touch for the WebView to handle as usual. Each
                // ACTION_DOWN logs a click before any navigation the touch may cause.
                webView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        adClickAnalytics(position);
                    }
                    return false;
                });

                pbWeb.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            } else {
                // An HTML ad with no URL shows neither web content nor an image.
                webView.setVisibility(View.GONE);
            }

        } else {
            // For the non-HTML types the post image is shown, and the play badge appears only for
            // AD_VIMEO.
            ivVideoSymbol.setVisibility(model.getMediaTypeID() == FeedADType.AD_VIMEO.getIntValue() ? View.VISIBLE : View.GONE);
            webView.setVisibility(View.GONE);
            ivPost.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(model.getContentImage())) {
                Glide.with(context)
                        .load(model.getContentImage())
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.img_no_placeholder)
                                        .error(R.drawable.img_no_placeholder))
                        .into(ivPost);
            } else {
                ivPost.setVisibility(View.GONE);
            }

            // The whole-page click is wired only for non-HTML ads; HTML ads report clicks through
            // the WebViewClient instead.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    adClickAnalytics(position);
                    listener.onFeedListPagerADAdapterItemClicked(position);
                }
            });
        }

        // Android delivers a tap on ivPost to this listener rather than to the page's click
        // listener, so an image tap reports an image click and a tap elsewhere reports an item
        // click. Each logs the click once.
        ivPost.setOnClickListener(v -> {
            if (listener != null) {
                adClickAnalytics(position);
                listener.onFeedListPagerADAdapterImageClicked(position);
            }
        });

        // model is the same object that setLikeCount changes, so the view reads the new values
        // right away. For example, liked 0 with 5 likes becomes liked 1 with 6, and a second tap
        // returns it to 5.
        llLike.setOnClickListener(v -> {
            setLikeCount(position);
            tvLikeCount.setText(String.valueOf(model.getLikeCount()));
            toggleButtonLike.setChecked(model.getIsLiked() == 1);
            if (feedListListener != null)
                feedListListener.onFeedListAdapterADActionClicked(model, FeedEventType.LIKE);
        });

        llComment.setOnClickListener(v -> {
            if (feedListListener != null)
                feedListListener.onFeedListAdapterADActionClicked(model, FeedEventType.COMMENT);
        });

        llShare.setOnClickListener(v -> {
            if (feedListListener != null)
                feedListListener.onFeedListAdapterADActionClicked(model, FeedEventType.SHARE);
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every page on each
        // notifyDataSetChanged, which re-runs instantiateItem for visible pages, including
        // the appear analytics and tracking-pixel loads.
        return POSITION_NONE;
    }

    public void setFeedListListener(FeedListAdapter.FeedListAdapterListener feedListListener) {
        this.feedListListener = feedListListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container,
                               int position,
                               @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Measuring happens only for a NonSwipeableViewPager container, and only when the primary
        // page changes. Repeated calls for the same page do nothing.
        if (container instanceof NonSwipeableViewPager
                && position != currentPosition) {
            NonSwipeableViewPager pager = (NonSwipeableViewPager) container;
            currentPosition = position;
            pager.measureCurrentView((View) object);
        }
    }

    /**
     * Toggles the like flag and adjusts the count, never letting it drop below zero: liked 1 with
     * a count of 0 becomes liked 0 with a count of 0. A null entry is left as it is.
     */
    private void setLikeCount(int pos) {
        FeedListResponse.FeedData data = feedItems.get(pos);
        if (data == null) return;
        if (data.getIsLiked() == 1) {
            data.setIsLiked(0);
            data.setLikeCount(Math.max(data.getLikeCount() - 1, 0));
        } else {
            data.setIsLiked(1);
            data.setLikeCount(data.getLikeCount() + 1);
        }
        feedItems.set(pos, data);
    }

    public void setListener(FeedListPagerADAdapterListener listener) {
        this.listener = listener;
    }

    private void logEventToFCM(String eventTypes, String adAnalytics) {
        // Every event goes through the application helper with the same fixed label and category
        // strings; only the event type and analytics tag vary.
        MyApplication.logGoogleAnalyticEvent(eventTypes, adAnalytics, "EHB App Launch Splash Ad", "Ads");
    }

    private void newLogFcmEvent(AnalyticContentType type, String adAnalytics) {
        // Both the appear and click paths log the feedAdView event type and differ only in the
        // content type.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.feedAdView, type, adAnalytics);
    }

    /**
     * The HTML callback carries the click target after AdIDHelper processing, while the image and
     * item callbacks carry only the page position.
     */
    public interface FeedListPagerADAdapterListener {
        void onFeedListPagerADAdapterHtmlClicked(int position, String params);

        void onFeedListPagerADAdapterImageClicked(int position);

        void onFeedListPagerADAdapterItemClicked(int position);
    }
}
