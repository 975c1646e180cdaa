/*
 * Feeds a RecyclerView of forum questions, where null list entries stand for a loading row, and
 * drives paged loading from scroll events. The constructor attaches a scroll listener that calls
 * the OnLoadMoreListener near the end of the list. It then holds the shared loading flag until
 * setLoaded clears it, and once setLastpage has been called it reports noDataAvailable instead.
 * Each bound row shows author, question, answer count, relative age, category color and an image
 * or video preview. Tapping the preview opens imageDisplay or videoDisplay as a fullscreen dialog,
 * and tapping the row opens ForumsDetailListActivity.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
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
import java.util.concurrent.TimeUnit;

public class ForumCategoryWiseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for null list entries, which onCreateViewHolder turns into a
     * ProgressbarView row.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private static final int VIEW_ITEM = 1;
    /**
     * How many rows from the end the last visible position may be before the end is treated as
     * reached.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load or no-data callback fires and cleared only by setLoaded, so each end-reach
     * fires once until the caller reports the request handled.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Once set by setLastpage, reaching the end calls noDataAvailable instead of onLoadMore;
     * nothing in the adapter resets it.
     */
    private boolean isLastpage = false;
    private LayoutInflater mInflater;
    /**
     * Entries may be null to mark a progress row; the list is kept by reference, not copied, and
     * getList hands back this same object.
     */
    private List<ForumsAllListResponse.ForumsListResponse> forumsListResponses;
    Context context;
    Activity activity;

    public ForumCategoryWiseListAdapter(Context context,Activity activity, List<ForumsAllListResponse.ForumsListResponse> forumsListResponses, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.forumsListResponses = forumsListResponses;
        this.context = context;
        this.activity = activity;

        // Paging works only with a LinearLayoutManager; with any other layout manager no scroll
        // listener is added and the load-more callbacks never fire.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Only downward scrolls count. Example: 20 items, last visible position 17 and
                    // threshold 3 give 20 <= 20, so the end is treated as reached.
                    if (dy > 0 && !loading) {
                        if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                            // End of the list has been reached.
                            if (onLoadMoreListener != null && !isLastpage) {
                                onLoadMoreListener.onLoadMore();

                            } else if (onLoadMoreListener != null) {
                               onLoadMoreListener.noDataAvailable();
                            }
                            // Set even when no listener is registered, so after one end-reach
                            // nothing fires again until setLoaded is called.
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes any null progress rows.
        return forumsListResponses.size();
    }

    /**
     * A null entry marks the loading row that a caller appends while more pages are fetched.
     */
    public int getItemViewType(int position) {

        if (forumsListResponses.get(position) == null) {
            return VIEWTYPE_PROGRESSBAR;
        } else {
            return VIEW_ITEM;
        }

    }

    /**
     * Returns the adapter's own list, so a caller can append rows or a null progress entry and
     * then notify the adapter.
     */
    public List<ForumsAllListResponse.ForumsListResponse> getList() {
        return forumsListResponses;
    }

    /**
     * Holds the views of a question row; imageView shows either the video or the image preview,
     * and imageViewVideo is the video marker.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        TextView textDetail;
        TextView textViewCount;
        TextView textViewTime;
        TextView textViewQue;
        ImageView imageViewUser, imageView ,imageViewVideo;
        LinearLayout llTop;
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
            textDetail = itemView.findViewById(R.id.textDetail);
            textViewCount = itemView.findViewById(R.id.textViewCount);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewQue = itemView.findViewById(R.id.textViewQue);
            imageViewUser = itemView.findViewById(R.id.imageViewUser);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewVideo = itemView.findViewById(R.id.imageViewVideo);
            llTop = itemView.findViewById(R.id.llTop);

        }
    }

    /**
     * Shows the image full screen in a dialog; the spinner stays visible until Glide reports
     * success or failure.
     */
    public void imageDisplay(String filePathUrl) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
        ImageView imageClose = (ImageView) dialog.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar_cyclic);
        progressBar.setVisibility(View.VISIBLE);

        RequestOptions requestOptions = RequestOptions
                .errorOf(R.mipmap.eye_handbook_icon1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // Both callbacks return false, so Glide still puts the loaded image, or the error icon,
        // into the view after the spinner is hidden.
        Glide.with(activity).load(filePathUrl).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                return false;
            }
        }).into(imageView);

        imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));

        dialog.show();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Progress rows carry no data, so only VideoViewHolder rows are bound.
        if (holder instanceof VideoViewHolder) {

            VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
            ForumsAllListResponse.ForumsListResponse question = forumsListResponses.get(position);

            videoViewHolder.textTitle.setText(question.getUsername());
            videoViewHolder.textViewQue.setText(question.getTitle());
            videoViewHolder.textDetail.setText(question.getText());
            videoViewHolder.textViewCount.setText(question.getAnswercount()+" answers");

            // The video marker shows only when the question has a non-empty video URL.
            if (TextUtils.isEmpty(question.getQuestionVideo()))
            { videoViewHolder.imageViewVideo.setVisibility(View.GONE); }
            else
            { videoViewHolder.imageViewVideo.setVisibility(View.VISIBLE); }



            // A video takes precedence over an image: the video URL goes to Glide for the preview
            // and a tap opens videoDisplay; otherwise an image URL opens imageDisplay on tap.
            if (!TextUtils.isEmpty(question.getQuestionVideo())) {

                RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

                Glide.with(context).load(question.getQuestionVideo()).apply(requestOptions).into(videoViewHolder.imageView);

                videoViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoDisplay(question.getQuestionVideo());
                    }
                });

            } else if (!TextUtils.isEmpty(question.getQuestionImage())) {

                RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

                Glide.with(context).load(question.getQuestionImage()).apply(requestOptions).into(videoViewHolder.imageView);

            videoViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageDisplay(question.getQuestionImage());
                }
            });
        }
            else {
                // Holders are recycled, so a row with no media must drop any pending Glide load
                // and the click listener left over from the row it last showed.
                Glide.with(context).clear(videoViewHolder.imageView);
                videoViewHolder.imageView.setOnClickListener(null);
                videoViewHolder.imageView.setBackgroundResource(R.mipmap.eye_handbook_icon1);
            }
            // Load Profile Picture
            if (!TextUtils.isEmpty(question.getUserImage())) {

                LogM.e("UserName:"+ question.getUsername());

                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.ic_person)
                        .error(R.drawable.ic_person)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

                Glide.with(context).load(question.getUserImage()).apply(requestOptions).into(videoViewHolder.imageViewUser);


            } else {

                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.ic_person)
                        .error(R.drawable.ic_person)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);

                Glide.with(context).load("https").apply(requestOptions).into(videoViewHolder.imageViewUser);
            }
            // End Picture

            String time;
            // Cleared first so a recycled row shows no earlier age when the interval is "0", null,
            // empty or works out to zero seconds.
            videoViewHolder.textViewTime.setText("");

            if(!Objects.equals(question.getTimeInterval(), "0")){

                int sec =0;

                if (!TextUtils.isEmpty(question.getTimeInterval())) {
                    // The interval is a count of seconds as a decimal string; Integer.parseInt
                    // throws NumberFormatException on anything else.
                    sec = Integer.parseInt(question.getTimeInterval());
                }

                // Each unit is the total in that unit minus the whole larger units. Example: 3725
                // s gives day 0, hours 1, minute 62 - 60 = 2, second 3725 - 3720 = 5.
                int day = (int) TimeUnit.SECONDS.toDays(sec);
                long hours = TimeUnit.SECONDS.toHours(sec) - (day * 24);
                long minute = TimeUnit.SECONDS.toMinutes(sec) - (TimeUnit.SECONDS.toHours(sec) * 60);
                long second = TimeUnit.SECONDS.toSeconds(sec) - (TimeUnit.SECONDS.toMinutes(sec) * 60);

                // Only the largest non-zero unit is shown, so 3725 s reads "1 hour ago" and 90061
                // s reads "1 days ago".
                if (day != 0) {
                    time = day + " days ago";
                    videoViewHolder.textViewTime.setText(time);
                } else if (hours != 0) {
                    time = hours + " hour ago";
                    videoViewHolder.textViewTime.setText(time);
                } else if (minute != 0) {
                    time = minute + " min ago";
                    videoViewHolder.textViewTime.setText(time);
                } else if (second != 0) {
                    time = second + " sec ago";
                    videoViewHolder.textViewTime.setText(time);
                }
            }
            // The top strip takes its color from CategoryColor, keyed by the category id turned
            // into a string.
            videoViewHolder.llTop.setBackgroundColor(CategoryColor.getCategoryColor(""+question.getCategoryId()));

            LogM.e("Category color:"+CategoryColor.getCategoryColor(""+question.getCategoryId()));

            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The detail screen receives the question id as a String extra named
                    // questionId; the slide transition is applied through the activity right after
                    // the start.
                    Intent intent = new Intent(context, ForumsDetailListActivity.class);
                    intent.putExtra("questionId", ""+question.getId());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

        }
    }

    /**
     * Null entries get the progress layout; every other view type gets the question row.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forums_category_wise, parent, false);
            return new VideoViewHolder(view);
        }
    }

    class ProgressbarView extends RecyclerView.ViewHolder {
        public ProgressbarView(View view) {
            super(view);
        }
    }

    public void setLastpage() {
        isLastpage = true;
    }

    /**
     * Swaps in a new list reference and redraws every row; the loading and last-page flags are
     * left unchanged.
     */
    public void setList(ArrayList<ForumsAllListResponse.ForumsListResponse> forumsListResponses) {
        this.forumsListResponses = forumsListResponses;
        notifyDataSetChanged();

    }

    /**
     * Must be called once a requested page has been handled, or the scroll listener stays silent.
     */
    public void setLoaded(){
        loading = false;
    }

    /**
     * Callback Listener when scroll on RecyclerView goes to end
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    /**
     * Plays the URL in a fullscreen dialog through a WebView with JavaScript and DOM storage
     * enabled.
     */
    public void videoDisplay(String videoUrl) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video);

        ImageView imageClose = (ImageView) dialog.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LogM.e("videoUrl:" + videoUrl);

        WebView videoViewPreview = (WebView) dialog.findViewById(R.id.videoView);
        // Any dismissal, including the close button, pauses and destroys the WebView, so playback
        // ends with the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                videoViewPreview.onPause();
                videoViewPreview.destroy();
            }
        });

        videoViewPreview.getSettings().setLoadsImagesAutomatically(true);
        videoViewPreview.getSettings().setJavaScriptEnabled(true);
        videoViewPreview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        videoViewPreview.getSettings().setSupportZoom(true);
        videoViewPreview.getSettings().setBuiltInZoomControls(true);
        videoViewPreview.getSettings().setDisplayZoomControls(false);
        videoViewPreview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        videoViewPreview.getSettings().setUseWideViewPort(true);
        videoViewPreview.getSettings().setLoadWithOverviewMode(true);
        videoViewPreview.getSettings().setPluginState(WebSettings.PluginState.ON);
        videoViewPreview.getSettings().setDomStorageEnabled(true);
        videoViewPreview.setWebChromeClient(new WebChromeClient());

        videoViewPreview.loadUrl(videoUrl);

        dialog.show();
    }

}
