/*
 * Renders the answers to one forum question in a RecyclerView, and handles paging, liking,
 * reporting and media preview for them. A null list element is drawn as a progress row. The
 * constructor hooks the enclosing NestedScrollView so that reaching its bottom asks the
 * OnLoadMoreListener for the next page. The host must call setLoaded before another request can
 * fire, and setLastpage to switch the trigger to noDataAvailable. Binding a row wires three
 * things: its like button to likeAnswer, which posts to the API and updates the row's model on
 * success; its report icon to a bottom sheet that opens one of two report screens; and its media
 * to full-screen image or web-video dialogs.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.forums.AgainstAnswerActivity;
import com.BradeNo.EyeHandbook.activity.forums.AgainstUserActivity;
import com.BradeNo.EyeHandbook.requestModel.ForumsDetailsLikesRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsDetailListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsDetailsLikesResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ProgressUtils;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumsDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private final LayoutInflater mInflater;
    /**
     * The list being rendered, where null elements become progress rows. getList hands out this
     * same object and setList swaps it.
     */
    private List<ForumsDetailListResponse.ForumsDetailAnswerListData> forumsListResponses;
    ProgressUtils progressUtils;
    Activity activity;
    /**
     * Numeric id of the question, sent with every like request. It is 0 when the constructor
     * received an empty string.
     */
    int questionId;
    private static final int VIEW_ITEM=1;
    /**
     * View type for null list elements, compared in onCreateViewHolder against the result of
     * getItemViewType.
     */
    public static int VIEWTYPE_PROGRESSBAR=2;

    /**
     * True from the moment the load-more or no-data callback fires until setLoaded is called. This
     * stops repeated scroll events at the bottom from firing the callback again.
     */
    private boolean loading;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Set once by setLastpage and never cleared in this class. After that, the scroll trigger
     * reports noDataAvailable instead of onLoadMore.
     */
    private boolean isLastpage = false;

    private int lastVisibleItem, totalItemCount;
    /**
     * How many rows short of the end the last visible item may be for paging to fire. With 20
     * items and a last visible position of 17, the check 20 <= 17 + 3 holds, so it fires.
     */
    private final int visibleThreshold = 3;
    /**
     * Flag string from the question; only the value "1" lets users like answers.
     */
    private String IsCommentAllowed;
    /**
     * Holds the most recent report sheet so its option handlers can dismiss it. Each
     * openReportDialog call replaces it.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Stores the inputs, parses the question id and installs the paging scroll listener on the
     * NestedScrollView. The RecyclerView is used only to read its layout manager's item count and
     * last visible position. A non-empty question string that is not numeric makes
     * Integer.parseInt throw NumberFormatException.
     */
    public ForumsDetailsListAdapter(Context context, Activity activity, String question, String isCommentAllowed, ArrayList<ForumsDetailListResponse.ForumsDetailAnswerListData> forumsListResponses, RecyclerView recyclerView, NestedScrollView nestedScrollView) {
        mInflater = LayoutInflater.from(context);
        this.forumsListResponses=forumsListResponses;
        this.context = context;
        this.activity = activity;
        this.IsCommentAllowed = isCommentAllowed;
        if (!TextUtils.isEmpty(question)){
            questionId =Integer.parseInt(question);
        }else {
            questionId=0;
        }
        progressUtils = new ProgressUtils(activity);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int oldScrollY) {
                // The last child of the scroll view holds the scrollable content. Without it there
                // is no content height to compare against.
                if(nestedScrollView.getChildAt(nestedScrollView.getChildCount()-1)!=null){
                    // The bottom is reached when scrollY is at least content height minus viewport
                    // height. For example, with content 3000 and viewport 1200, scrollY must be
                    // 1800 or more. The scrollY > oldScrollY check limits this to downward
                    // scrolls.
                    if((scrollY>=(nestedScrollView.getChildAt(nestedScrollView.getChildCount() -1).getMeasuredHeight()-nestedScrollView.getMeasuredHeight()))&&scrollY>oldScrollY){
                        // Positions are read only when the RecyclerView uses a
                        // LinearLayoutManager. With any other layout manager, paging never
                        // triggers.
                        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                            // Fires only when no load is pending and the end of the data is within
                            // visibleThreshold rows of the last visible position.
                            if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                if (onLoadMoreListener != null && !isLastpage) {
                                    onLoadMoreListener.onLoadMore();
                                } else {
                                    onLoadMoreListener.noDataAvailable();
                                }

                                // Set after either branch, so after noDataAvailable the trigger
                                // stays quiet until setLoaded resets it.
                                loading = true;
                            }

                        }

                    }
                }

            }
        });
    }

    /**
     * Builds the like payload. ailike is 1 to like and 0 to unlike, and the question id comes from
     * the field set in the constructor.
     */
    private ForumsDetailsLikesRequest getForumsDetailsLikesRequest(int answerId, int ailike){
        ForumsDetailsLikesRequest request = new ForumsDetailsLikesRequest();
        request.setAi_Like(ailike);
        request.setAi_AnswerID(answerId);
        request.setAi_QuestionID(questionId);
        return request;
    }

    /**
     * Shows a blocking progress dialog and sends the like or unlike. On a response whose body and
     * data are both non-null, it mirrors the change in the local model. For example, a like count
     * of 4 with ailike 1 becomes 5 and Likes becomes "1"; with ailike 0 it becomes 3 and "0". A
     * null body, null data or network failure only dismisses the dialog and leaves the row
     * unchanged.
     */
    private void likeAnswer(String answerId, int ailike, ForumsDetailListResponse.ForumsDetailAnswerListData answer){
        progressUtils.showProgressDialog("Please wait...");
        int answerids;
        // An empty id falls back to 0. A non-numeric id throws in parseInt before the request is
        // built or sent.
        if (!TextUtils.isEmpty(answerId)){
            answerids= Integer.parseInt(answerId);
        }else {
            answerids =0;
        }
        ForumsDetailsLikesRequest forumsDetailsLikesRequest= getForumsDetailsLikesRequest(answerids,ailike);
        ApiClient.getClientEHB(context).iLikeForumAnswer(forumsDetailsLikesRequest).enqueue(new Callback<CommonResponse<ForumsDetailsLikesResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ForumsDetailsLikesResponse>> call, Response<CommonResponse<ForumsDetailsLikesResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body()==null || response.body().getData()==null){
                    return;
                }
                answer.setLikes(String.valueOf(ailike));
                if (ailike==0){
                    answer.setLikeCount(answer.getLikeCount()-1);
                }else {
                    answer.setLikeCount(answer.getLikeCount()+1);
                }
                // Rebinds every row rather than one, because the position of the changed answer is
                // not passed in here.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CommonResponse<ForumsDetailsLikesResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });

    }


    /**
     * Shows a bottom sheet with report-user, report-post and cancel options. Each option dismisses
     * the sheet before acting.
     */
    private void openReportDialog(String username, String text, String answerId, String userid) {
        View bottomSheetView = this.activity.getLayoutInflater().inflate(R.layout.dialog_bottom_forums, null);
        bottomSheetDialog = new BottomSheetDialog(this.activity);
        bottomSheetDialog.setContentView(bottomSheetView);

        TextView textViewUser = bottomSheetDialog.findViewById(R.id.textViewUser);
        TextView textViewPost = bottomSheetDialog.findViewById(R.id.textViewPost);
        TextView textViewCancel = bottomSheetDialog.findViewById(R.id.textViewCancel);

        textViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                MyApplication.logGoogleAnalyticEvent("Clicked", "Against User", "EHB Home:EHB Forum:Question & Answer", "Forum Detail");
                Intent intent=new Intent(context, AgainstUserActivity.class);
                // The user id travels under the "questionId" extra key and the username under
                // "text". The post option below uses the same two keys for the answer id and the
                // answer text.
                intent.putExtra("questionId",userid);
                intent.putExtra("text",username);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });
        textViewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                MyApplication.logGoogleAnalyticEvent("Clicked", "Against Post", "EHB Home:EHB Forum:Question & Answer", "Forum Detail");
                Intent intent=new Intent(context, AgainstAnswerActivity.class);
                intent.putExtra("questionId",answerId);
                intent.putExtra("text",text);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }


    /**
     * Inflates the footer progress row for null entries and the answer row for all others.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forums_details, parent, false);
        return new VideoViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return forumsListResponses.size();
    }

    /**
     * Only answer rows are bound, since progress rows carry no data. Every listener is set again
     * on each bind, so a recycled holder acts on the answer at its new position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ForumsDetailsListAdapter.VideoViewHolder) {

            ForumsDetailsListAdapter.VideoViewHolder videoViewHolder = (ForumsDetailsListAdapter.VideoViewHolder) holder;
            ForumsDetailListResponse.ForumsDetailAnswerListData answerListData = forumsListResponses.get(position);

            videoViewHolder.usernameText.setText(answerListData.getUsername());
            videoViewHolder.detailText.setText(answerListData.getText());
            videoViewHolder.countText.setText("" + answerListData.getLikeCount());
            // Likes holds "1" when the current user has liked the answer. Any other value shows
            // the unfilled icon.
            if (answerListData.getLikes().equals("1")) {
                videoViewHolder.likeIcon.setImageResource(R.drawable.ic_baseline_like);
            } else {
                videoViewHolder.likeIcon.setImageResource(R.drawable.ic_like_no_fill_bitmap);
            }

            if (TextUtils.isEmpty(answerListData.getAnswerVideo())) {
                videoViewHolder.videoIcon.setVisibility(View.GONE);
            } else {
                videoViewHolder.videoIcon.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(answerListData.getUserImage())) {
                // Glide shows ic_person while loading and on error, and caches both the original
                // and the transformed images on disk.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_person)
                        .error(R.drawable.ic_person)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load(answerListData.getUserImage()).apply(options).into(videoViewHolder.userImage);
            }
            // A video takes precedence over an image. Its thumbnail is shown and a tap opens the
            // web video dialog. Without a video, an answer image is shown and a tap opens the
            // zoomable image dialog.
            if (!TextUtils.isEmpty(answerListData.getAnswerVideo())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load(answerListData.getAnswerVideoThumb()).apply(options).into(videoViewHolder.answerImage);

                videoViewHolder.answerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoDisplay(answerListData.getAnswerVideo());
                    }
                });

            } else if (!TextUtils.isEmpty(answerListData.getAnswerImage())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load(answerListData.getAnswerImage()).apply(options).into(videoViewHolder.answerImage);

                videoViewHolder.answerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageDisplay(answerListData.getAnswerImage());
                    }
                });

            } else {
                // Clearing the Glide request, the drawable and the click listener stops a recycled
                // holder from showing or opening a previous row's media.
                Glide.with(context).clear(videoViewHolder.answerImage);
                videoViewHolder.answerImage.setImageDrawable(null);
                videoViewHolder.answerImage.setOnClickListener(null);
            }

            // Runs its checks in order: comments allowed ("1"), then logged in, then network
            // available. The first failing check shows its own toast. A Likes value of "0" sends a
            // like (1); any other value sends an unlike (0).
            videoViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsCommentAllowed.equals("1")) {
                        if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                            if (Objects.equals(answerListData.getLikes(), "0")) {
                                if (InternetUtils.isNetworkConnected(activity)) {
                                    likeAnswer(answerListData.getId(), 1, answerListData);
                                } else {
                                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (InternetUtils.isNetworkConnected(activity)) {
                                    likeAnswer(answerListData.getId(), 0, answerListData);
                                } else {
                                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(activity, "Please login!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "This forum post is closed for any new like/comment", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Time interval is given in seconds; show the largest non-zero unit
            if (!Objects.equals(answerListData.getTimeInterval(), "0") && !TextUtils.isEmpty(answerListData.getTimeInterval())) {
                // For 3725 seconds: days is 0, hours is 1, minutes is 62 - 60 = 2 and seconds is
                // 5, so the label reads "1 hour ago". For 90000 seconds, days is 1 and the label
                // reads "1 days ago". Each smaller unit subtracts the whole count of the next
                // larger unit, which keeps hours, minutes and seconds in their own ranges. A
                // non-numeric interval throws in parseInt.
                int secs = Integer.parseInt(answerListData.getTimeInterval());
                TimeUnit uni = TimeUnit.SECONDS;
                int days = (int) uni.toDays(secs);
                long hours = uni.toHours(secs) - (days * 24);
                long minute = uni.toMinutes(secs) - (uni.toHours(secs) * 60);
                long second = uni.toSeconds(secs) - (uni.toMinutes(secs) * 60);
                if (days != 0) {
                    videoViewHolder.daysAgo = days;
                    videoViewHolder.daysText.setText(days + " days ago");
                } else if (hours != 0) {
                    videoViewHolder.daysText.setText(hours + " hour ago");
                } else if (minute != 0) {
                    videoViewHolder.daysText.setText(minute + " min ago");
                } else if (second != 0) {
                    videoViewHolder.daysText.setText(second + " sec ago");
                }
            } else {
                // A zero or empty interval blanks the label, so a recycled row does not keep an
                // old age.
                videoViewHolder.daysText.setText("");
            }

            // Reporting requires login. The ids are converted to strings so they can be passed as
            // intent extras.
            videoViewHolder.errorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        openReportDialog(answerListData.getUsername(), answerListData.getText(), String.valueOf(answerListData.getId()), String.valueOf(answerListData.getUserid()));
                    } else {
                        Toast.makeText(activity, "Please login!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * A null element marks the position of the loading footer.
     */
    @Override
    public int getItemViewType(int position) {
        return forumsListResponses.get(position) == null? VIEWTYPE_PROGRESSBAR:VIEW_ITEM;
    }

    class ProgressbarView extends RecyclerView.ViewHolder {
        public ProgressbarView(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the adapter's own list object, not a copy, so changes made through it show up only
     * after the adapter is notified.
     */
    public List<ForumsDetailListResponse.ForumsDetailAnswerListData> getList(){
        return forumsListResponses;
    }

    /**
     * Looks up the row's views once per inflation, so binding does not search the view hierarchy
     * again.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView usernameText;
        TextView detailText;
        TextView countText;
        TextView daysText;
        ImageView likeIcon;
        ImageView errorImage;
        ImageView userImage;
        ImageView answerImage;
        ImageView videoIcon;
        LinearLayout likeLayout;
        /**
         * Assigned only in the days branch of the age label during binding.
         */
        private int daysAgo = 0;

        VideoViewHolder(View itemView) {
            super(itemView);

            usernameText = itemView.findViewById(R.id.textTitle);
            detailText = itemView.findViewById(R.id.textDetail);
            likeIcon = itemView.findViewById(R.id.ivLikeCount);
            countText = itemView.findViewById(R.id.textViewCount);
            daysText = itemView.findViewById(R.id.textViewDays);
            userImage = itemView.findViewById(R.id.imageViewUser);
            errorImage = itemView.findViewById(R.id.imageError);
            answerImage = itemView.findViewById(R.id.imageViewAnswer);
            videoIcon = itemView.findViewById(R.id.imageViewVideo);
            likeLayout = itemView.findViewById(R.id.llLike);
        }
    }

    /**
     * Called by the host after a page request completes, which re-enables the scroll trigger.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Replaces the whole list and rebinds every row. The scroll trigger remains blocked until
     * setLoaded is called.
     */
    public void setList(ArrayList<ForumsDetailListResponse.ForumsDetailAnswerListData> forumsListResponses) {
        this.forumsListResponses = forumsListResponses;
        notifyDataSetChanged();
    }

    /**
     * One-way switch; nothing in this class resets it.
     */
    public void setLastpage(){
        this.isLastpage=true;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Opens a full-screen dialog with a pinch-to-zoom image, and shows a spinner until Glide
     * reports success or failure. Both listener methods return false, so Glide still places the
     * loaded image or the error drawable into the view.
     */
    public void imageDisplay(String image){
        final Dialog builder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.dialog_image);

        ImageView imageView = builder.findViewById(R.id.imageView);
        ImageView img_close = builder.findViewById(R.id.imageClose);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        final ProgressBar progressBar =  builder.findViewById(R.id.progressBar_cyclic);
        progressBar.setVisibility(View.VISIBLE);

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.eye_handbook_icon1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(activity).load(image).apply(options)
                .listener(new RequestListener<Drawable>() {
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

                })
                .into(imageView);
        // ImageMatrixTouchHandler updates the image matrix on pinch and drag gestures, which
        // provides the zoom and pan.
        imageView.setOnTouchListener(new ImageMatrixTouchHandler( activity));

        builder.show();
    }

    /**
     * Opens a full-screen dialog whose WebView loads the video URL with JavaScript and DOM storage
     * turned on. Each call builds a new dialog and WebView.
     */
    public void videoDisplay(String video){
        final Dialog builder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.dialog_video);

        ImageView img_close = builder.findViewById(R.id.imageClose);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        WebView videoView = builder.findViewById(R.id.videoView);
        // Dismissing the dialog pauses and destroys the WebView, which stops playback and releases
        // the view. The view is not reused afterwards, because every call creates a new one.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                videoView.onPause();
                videoView.destroy();
            }
        });
        videoView.getSettings().setLoadsImagesAutomatically(true);
        videoView.getSettings().setJavaScriptEnabled(true);
        videoView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        videoView.getSettings().setSupportZoom(true);
        videoView.getSettings().setBuiltInZoomControls(true);
        videoView.getSettings().setDisplayZoomControls(false);
        videoView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        videoView.getSettings().setUseWideViewPort(true);
        videoView.getSettings().setLoadWithOverviewMode(true);
        videoView.getSettings().setPluginState(WebSettings.PluginState.ON);
        videoView.getSettings().setDomStorageEnabled(true);
        // A WebChromeClient is installed so the WebView has a chrome client for page-level
        // features such as media playback.
        videoView.setWebChromeClient(new WebChromeClient());
        videoView.loadUrl(video);

        builder.show();
    }
}
