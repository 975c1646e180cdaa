/*
 * Shows a paged list of forum questions in a RecyclerView. A null list entry renders as a loading
 * row; every other entry renders as a question card with author, avatar, relative time, category
 * colour and an optional image or video thumbnail. A scroll listener added in the constructor asks
 * the OnLoadMoreListener for the next page as the user nears the end, then blocks further requests
 * until the caller calls setLoaded. After setLastpage, those requests become noDataAvailable
 * reports instead. Tapping a card opens the question detail screen for a result, passing the flag
 * set through setMyPost.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EnumUtils.ForumMediaType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.forums.CategoryColor;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.responseModel.ForumsAllListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ForumsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a real question row; getItemViewType returns it for every non-null entry.
     */
    private static final int VIEW_ITEM = 1;
    /**
     * View type for the loading row, chosen whenever the list holds null at that position.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    Activity activity;
    Context context;
    private List<ForumsAllListResponse.ForumsListResponse> forumsListResponses;
    private LayoutInflater mInflater;
    private int totalItemCount;
    /**
     * lastVisibleItem and totalItemCount are refreshed on each scroll event; visibleThreshold is
     * how many rows from the end a page request fires.
     */
    private int lastVisibleItem, visibleThreshold = 3;
    /**
     * Once setLastpage sets this, nearing the end reports noDataAvailable instead of asking for
     * more; nothing in this class clears it again.
     */
    private boolean isLastpage = false;
    /**
     * True from the moment a page request or no-data report fires until setLoaded is called, so
     * one approach to the end raises a single callback rather than one per scroll event.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Sent to the detail screen as extra_flag on each card tap.
     */
    private boolean isMyPost = false;

    /**
     * Keeps the caller's list by reference, so entries the caller adds later appear after a notify
     * call. Paging only works with a LinearLayoutManager; with any other layout manager no scroll
     * listener is added and no page requests fire.
     */
    public ForumsListAdapter(Context context, Activity mactivity, List<ForumsAllListResponse.ForumsListResponse> arrayList, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.forumsListResponses = arrayList;
        this.context = context;
        this.activity = mactivity;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Only downward scrolls count, so scrolling back up near the end does not
                    // request a page.
                    if (dy > 0) /*check for scroll down*/ {
                        // Example: with 20 items and last visible position 17, 20 <= 17 + 3 holds
                        // and the request fires; at position 16 it does not.
                        if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                            // A page is requested only when a listener is registered and the last
                            // page has not been reached; otherwise the end-of-data callback runs.
                            if (onLoadMoreListener != null && !isLastpage) {

                                onLoadMoreListener.onLoadMore();
                            } else {

                                onLoadMoreListener.noDataAvailable();
                            }
                            // Set in both branches, so after the last page the no-data callback
                            // also fires only once until setLoaded is called.
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Turns an elapsed-seconds string into a relative label, rounding to the nearest unit. For
     * example, 90 gives round(1.5) = 2, so "2 Minutes ago"; 5400 gives "2 Hours ago"; 90000 gives
     * round(1.04) = 1, so "1 Day ago". Exactly one of the four range flags is set for any value,
     * and negative values land in the seconds range.
     */
    private String getTimeInString(String timeValue) {
        String string = "";

        boolean seconds = false;
        boolean minute = false;
        boolean hours = false;
        boolean days = false;
        double timeInseconds = 0;
        // A null or unparseable string leaves the value at 0, so the label becomes Just Now
        // instead of the bind failing.
        try {
            timeInseconds = Double.parseDouble(timeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timeInseconds < 60) {
            seconds = true;
        }
        if (timeInseconds >= 60 && timeInseconds < 3600) {
            minute = true;
        }

        if (timeInseconds >= 3600 && timeInseconds < 3600 * 24) {
            hours = true;
        }
        if (timeInseconds >= 3600 * 24) {
            days = true;
        }

        if (seconds) {
            string = "Just Now";
        } else if (minute) {
            // Rounding can reach the next unit's boundary: 3599 seconds rounds to 60, giving "60
            // Minutes ago".
            int minutes = (int) (Math.round(timeInseconds / 60));
            if (minutes > 1) {
                string = minutes + " Minutes ago";
            } else {
                string = minutes + " Minute ago";
            }
        } else if (hours) {
            int hour = (int) (Math.round(timeInseconds / 3600));
            if (hour > 1) {
                string = hour + " Hours ago";
            } else {
                string = hour + " Hour ago";
            }
        } else if (days) {
            // 86400 is the number of seconds in a day, matching the 3600 * 24 boundary used above.
            int day = (int) (Math.round(timeInseconds / 86400));
            if (day > 1) {
                string = day + " Days ago";
            } else {
                string = day + " Day ago";
            }
        }
        return string;
    }

    @Override
    public int getItemCount() {
        // Counts loading rows too, since they are null entries in the same list.
        return forumsListResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how callers show the paging spinner; onCreateViewHolder maps the
        // returned type to its layout.
        return forumsListResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }

    /**
     * Returns the same list the adapter reads, not a copy, so callers can append a page or remove
     * the loading entry in place before notifying.
     */
    public List<ForumsAllListResponse.ForumsListResponse> getList() {
        return this.forumsListResponses;
    }

    public void setLastpage() {
        this.isLastpage = true;
    }

    /**
     * Shows the row spinner, then hides it whether Glide succeeds or fails. Both listener methods
     * return false, so Glide still puts the image, or the error icon, into the view. dontTransform
     * stops Glide adding the scale-type transformation it would otherwise apply.
     */
    private void setImage(String urlImage, final ProgressBar progressBar, ImageView imageViewView) {
        progressBar.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.eye_handbook_icon1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontTransform()
                .priority(Priority.HIGH);
        Glide.with(activity)
                .load(urlImage).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        })
                .apply(options)
                .into(imageViewView);

    }

    /**
     * Opens a full-screen dialog that loads the URL with a placeholder and hides its spinner once
     * Glide finishes either way. ImageMatrixTouchHandler lets the user pinch and drag the image,
     * and the close icon only dismisses the dialog.
     */
    public void imageDisplay(String url) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);
        final ImageView imageView = dialog.findViewById(R.id.imageView);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ProgressBar bar = dialog.findViewById(R.id.progressBar_cyclic);
        bar.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.eye_handbook_icon1)
                .error(R.mipmap.eye_handbook_icon1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(activity)
                .load(url)
                .apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                if (bar != null){
                    bar.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                if (bar != null){
                    bar.setVisibility(View.GONE);
                }
                return false;
            }
        })
                .into(imageView);
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));
        dialog.show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Loading rows are ProgressbarView holders and get no binding.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder holder1 = (VideoViewHolder) holder;
            final ForumsAllListResponse.ForumsListResponse u = forumsListResponses.get(i);
            holder1.userNameText.setText(u.getUsername());

            holder1.titleText.setText(u.getTitle());
            holder1.detailText.setText(u.getText());
            holder1.answerCountText.setText(u.getAnswercount() + " answers");
            holder1.categoryText.setText("Category: " + u.getCategoryName());

            // Each branch sets both the image and the video icon visibility, because a recycled
            // holder keeps whatever the previous row left. An image-type post with an empty image
            // URL falls through to the last branch and shows no media.
            if (u.getMediaTypeID() == ForumMediaType.IMAGE.getIntValue() && !TextUtils.isEmpty(u.getQuestionImage())) {
                holder1.questionImageView.setVisibility(View.VISIBLE);
                holder1.videoIconView.setVisibility(View.GONE);
                setImage(u.getQuestionImage(), holder1.loadingProgressBar, holder1.questionImageView);
            } else if (u.getMediaTypeID() == ForumMediaType.VIMEO.getIntValue()) {
                holder1.questionImageView.setVisibility(View.VISIBLE);
                holder1.videoIconView.setVisibility(View.VISIBLE);
                setImage(u.getQuestionVideoThumb(), holder1.loadingProgressBar, holder1.questionImageView);
            } else {
                holder1.questionImageView.setVisibility(View.GONE);
                holder1.videoIconView.setVisibility(View.GONE);
            }

            // Both branches load into the avatar with the same person-icon placeholder and error
            // image. Every bind therefore starts a new Glide request for the view, replacing any
            // request left from the previous row.
            if (!TextUtils.isEmpty(u.getUserImage())) {
                LogM.e("UserName:" + u.getUsername());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_person)
                        .error(R.drawable.ic_person)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load(u.getUserImage()).apply(options).into(holder1.userImageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_person)
                        .error(R.drawable.ic_person)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load("https:").apply(options).into(holder1.userImageView);
            }
            if (!TextUtils.isEmpty(u.getTimeInterval()) || !Objects.equals(u.getTimeInterval(), "0")) {
                holder1.timeText.setText(getTimeInString(u.getTimeInterval()));
            }
            // The header colour is looked up by the category id, passed as a string.
            holder1.topLayout.setBackgroundColor(CategoryColor.getCategoryColor("" + u.getCategoryId()));

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap as an analytics event before leaving the screen.
                    MyApplication.logGoogleAnalyticEvent("Clicked", u.getTitle(), "EHB Home:EHB Forum", "Forums");
                    Intent i = new Intent(context, ForumsDetailListActivity.class);
                    // The question id travels to the detail screen as a string extra.
                    i.putExtra("questionId", u.getId() + "");
                    i.putExtra("extra_flag", isMyPost);
                    // Started for a result under RC_DELETE_FORUM, so the hosting activity receives
                    // the detail screen's outcome.
                    activity.startActivityForResult(i, EHBConstants.RC_DELETE_FORUM);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Null entries inflate the spinner row; anything else inflates a question card.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_progressbar, viewGroup, false);
            return new ProgressbarView(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_forums, viewGroup, false);
            return new VideoViewHolder(itemView);
        }
    }

    /**
     * Swaps in a new list reference and redraws every row; the old list is no longer read.
     */
    public void setList(ArrayList<ForumsAllListResponse.ForumsListResponse> data) {
        this.forumsListResponses = data;
        notifyDataSetChanged();
    }

    /**
     * Must be called after each page arrives, or the scroll listener never requests another page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setMyPost(boolean pValue) {
        isMyPost = pValue;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Opens a full-screen dialog with a WebView that loads the URL with JavaScript and DOM storage
     * on. It allows pinch zoom without on-screen buttons and fits the page to the screen width
     * through wide viewport and overview mode.
     */
    public void videoDisplay(String videoUrl) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView videoWeb = dialog.findViewById(R.id.videoView);
        videoWeb.getSettings().setLoadsImagesAutomatically(true);
        videoWeb.getSettings().setJavaScriptEnabled(true);
        videoWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // enable pinch to zoom without the zoom buttons
        videoWeb.getSettings().setSupportZoom(true);
        videoWeb.getSettings().setBuiltInZoomControls(true);
        videoWeb.getSettings().setDisplayZoomControls(false);
        videoWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        videoWeb.getSettings().setUseWideViewPort(true);
        videoWeb.getSettings().setLoadWithOverviewMode(true);
        videoWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        videoWeb.getSettings().setDomStorageEnabled(true);
        videoWeb.setWebChromeClient(new WebChromeClient());

        videoWeb.loadUrl(videoUrl);
        dialog.show();
    }

    /**
     * Holder for the loading row; it has no views to bind.
     */
    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View itemView) {
            super(itemView);
        }


    }

    /**
     * Holder for a question card; it looks up every child view once, so binding does not search
     * the view tree each time.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView userNameText, timeText, titleText, detailText, answerCountText, categoryText;
        ImageView userImageView, questionImageView, videoIconView;
        ProgressBar loadingProgressBar;
        LinearLayout topLayout;

        VideoViewHolder(View itemView) {
            super(itemView);
            userNameText = itemView.findViewById(R.id.textTitle);
            detailText = itemView.findViewById(R.id.textDetail);
            answerCountText = itemView.findViewById(R.id.textViewCount);
            categoryText = itemView.findViewById(R.id.textCategory);
            timeText = itemView.findViewById(R.id.textViewTime);
            titleText = itemView.findViewById(R.id.textViewQue);
            userImageView = itemView.findViewById(R.id.imageViewUser);
            questionImageView = itemView.findViewById(R.id.imageView);
            videoIconView = itemView.findViewById(R.id.imageViewVideo);
            loadingProgressBar = itemView.findViewById(R.id.progressBar);
            topLayout = itemView.findViewById(R.id.llTop);

        }
    }
}
