/*
 * Shows one forum question with its media, details and a paged list of answers, and lets the user
 * share, report, answer or delete it. onCreate binds the views and reads the intent extras. Each
 * onResume with a network connection reloads from page 0 through callGetForumDetailApi, whose
 * response goes to setValues; that fills the header, chooses an image pager, an embedded web
 * player or no media, and creates or refreshes the answer adapter. The adapter's load-more
 * callback calls callGetForumDetailApi again until the server reports the end of results. Fields
 * filled by a response (user name, title, comment flag, share link) are read later by the click
 * handlers, so they hold real values only after the first response.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.EnumUtils.ForumMediaType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.ForumDetailImageAdapter;
import com.BradeNo.EyeHandbook.adapter.ForumsDetailsListAdapter;
import com.BradeNo.EyeHandbook.models.MultipleImageModel;
import com.BradeNo.EyeHandbook.requestModel.ForumDeleteRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumsDetailListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsDetailListResponse;
import com.BradeNo.EyeHandbook.utils.AdjustingViewPager;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumsDetailListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageError;
    private ImageView imageDelete;
    private ImageView imageShare;
    private ImageView imageViewUser;
    private ImageView imageViewVideo;
    private TextView textViewCount;
    private TextView textTitle;
    private TextView textDetail;
    private TextView textCategory;
    private TextView textViewTime;
    private TextView tvFormTitle;
    private TextView textViewAnswer;
    private NestedScrollView nestedScrollview;
    private ForumsDetailsListAdapter forumsListAdapter;
    private BottomSheetDialog bottomSheetReportDialog;
    private RecyclerView rvList;
    /**
     * The one answer list for the screen: the adapter receives it when first built and again
     * through setList, and an initial reload clears it before new pages are appended.
     */
    private ArrayList<ForumsDetailListResponse.ForumsDetailAnswerListData> forumsDetailAnswerListData = new ArrayList<>();
    /**
     * questionId comes from the intent; the other three are copied from each response and stay
     * null until one arrives.
     */
    private String Post,username_,questionId,IsCommentAllowed;
    /**
     * Zero-based page index sent as the page start. It is raised before a load-more request and
     * lowered again if that request fails or returns no data, so a retry asks for the same page.
     */
    private int page = 0;
    /**
     * Intent extra; when it is 1, every back path opens HomeActivity before this screen finishes.
     */
    private int from = 0;
    /**
     * Whole days of the last time interval, written only when that interval is at least one day.
     */
    private int daysAgo = 0;
    /**
     * Set from each response's pagination data; while true, load-more requests are not sent.
     */
    private boolean isResultEnded = false;
    /**
     * Intent extra that decides whether the delete icon is visible.
     */
    private boolean isMyPost = false;
    /**
     * Keeps the one-second autoplay dialog to a single posting per activity instance, even though
     * every onResume reload calls setValues again.
     */
    private boolean isAutoplayPosted = false;
    private Toolbar toolbar;
    /**
     * Empty until a response supplies the link, so sharing before then sends empty text.
     */
    private String questionShareLink="";
    private ImageView ivVideoThumb;
    private AdjustingViewPager viewPager;
    private CircleIndicator pagerIndicator;
    private ForumDetailImageAdapter viewpagerAdapter;
    private LinearLayout llMedia;
    private LinearLayout llImage;
    private LinearLayout llWeb;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before addComponents, because addComponents uses imageDelete, which
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forums_details);
        initView();
        addComponents();
    }

    private void addComponents() {
        imageDelete.setOnClickListener(this);
    }

    /**
     * Sends the question id with an active flag of 0. Any non-null body shows the server's
     * message, returns RESULT_OK to the caller and closes the screen. A null body or a failure
     * only dismisses the progress dialog and leaves the screen open.
     */
    private void callForumDeleteApi() {
        progressUtils.showProgressDialog("Please wait...");
        ForumDeleteRequest request = new ForumDeleteRequest();
        request.setQuestionId(questionId);
        request.setIsActive(0);
        ApiClient.getClientEHB(activity).deleteEHBForumByUser(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null) return;
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the question and one page of its answers. A load-more request advances the page and
     * appends a null placeholder row. Any other type resets to page 0, clears the end flag and the
     * shared list, and gives an existing adapter an empty list; on the first call the adapter is
     * still null, so that step is skipped. The response handlers undo the placeholder and page
     * step as needed.
     */
    private void callGetForumDetailApi(final ApiCallType apiCallType) {
        progressUtils.showProgressDialog("Please wait...");
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            // The null row is the placeholder that both response handlers later remove with
            // remove(null).
            forumsListAdapter.getList().add(null);
            forumsListAdapter.notifyItemInserted(forumsDetailAnswerListData.size() - 1);
        } else {
            page = 0;
            isResultEnded = false;
            forumsDetailAnswerListData.clear();
            if (forumsListAdapter != null) {
                forumsListAdapter.setList(new ArrayList<>());
                forumsListAdapter.setLoaded();
            }
        }

        ForumsDetailListRequest request = getForumsDetailListRequest();
        Call<CommonResponse<ForumsDetailListResponse>> call = ApiClient.getClientEHB(this).iGetAnswers(request);
        call.enqueue(new Callback<CommonResponse<ForumsDetailListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ForumsDetailListResponse>> call, Response<CommonResponse<ForumsDetailListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // The placeholder is removed before the body is checked, so it disappears after
                // every response, including empty ones.
                if (apiCallType == ApiCallType.loadMore) {
                    forumsListAdapter.getList().remove(null);
                    forumsListAdapter.notifyItemRemoved(forumsDetailAnswerListData.size());
                    forumsListAdapter.setLoaded();
                }
                // With no body or data, the answers shown stay as they are, and a load-more asks
                // for the same page again.
                if (response.body() == null || response.body().getData() == null) {
                    if (apiCallType == ApiCallType.loadMore) page--;
                    return;
                }
                // setValues appends this page's answers to the shared list and refreshes the
                // header.
                setValues(response.body().getData());
            }

            @Override
            public void onFailure(Call<CommonResponse<ForumsDetailListResponse>> call, Throwable t) {
                // Example: after page 2 loads, a failed load-more has sent page 3; it drops back
                // to 2, so the next scroll asks for 3 again.
                progressUtils.dismissProgressDialog();
                if (apiCallType == ApiCallType.loadMore) {
                    page--;
                    forumsListAdapter.getList().remove(null);
                    forumsListAdapter.notifyItemRemoved(forumsDetailAnswerListData.size());
                    forumsListAdapter.setLoaded();
                }
            }
        });

    }

    /**
     * Builds the request from the current page index and question id. The page size is always 0
     * here.
     */
    private ForumsDetailListRequest getForumsDetailListRequest() {
        ForumsDetailListRequest request = new ForumsDetailListRequest();
        request.setAiPageStart(page);
        request.setAiPageSize(0);
        request.setAsQuestionID(questionId);
        return request;
    }

    private void initView() {
        // Analytics are logged before the extras are read, so they are recorded even if reading
        // the extras throws.
        logAnalyticsEvent();
        try {
            // The extras are read inside a try: if getExtras() returns null, the exception is
            // caught and the fields keep their defaults (no question id, from 0, not own post).
            FeedListResponse.FeedData model = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");
            questionId = getIntent().getExtras().getString("questionId");
            from = getIntent().getExtras().getInt("from");
            // A model passed in the intent wins over the plain questionId extra; its content ID
            // becomes the question id.
            if (model != null) {
                questionId = String.valueOf(model.getContentID());
            }
            if (getIntent().hasExtra("extra_flag")) {
                isMyPost = getIntent().getExtras().getBoolean("extra_flag");
            }
            Log.e("from", ":" + from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvList = findViewById(R.id.rvList);
        nestedScrollview = findViewById(R.id.nestedScrollview);
        textTitle = findViewById(R.id.textTitle);
        textDetail = findViewById(R.id.textDetail);
        textCategory = findViewById(R.id.textCategory);
        textViewTime = findViewById(R.id.textViewTime);
        textViewAnswer = findViewById(R.id.textViewAnswer);
        // Most click targets share this activity's onClick, which dispatches on the view id.
        textViewAnswer.setOnClickListener(this);
        imageError = findViewById(R.id.imageError);
        imageError.setOnClickListener(this);
        imageDelete = findViewById(R.id.imageDelete);
        imageDelete.setOnClickListener(this);
        imageViewUser = findViewById(R.id.imageViewUser);
        ivVideoThumb = findViewById(R.id.ivVideoThumb);
        imageViewVideo = findViewById(R.id.imageViewVideo);
        textViewCount=findViewById(R.id.textViewCount);
        tvFormTitle=findViewById(R.id.tvFormTitle);
        imageShare=findViewById(R.id.imageShare);
        imageShare.setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);
        viewPager=findViewById(R.id.viewPagerImage);
        pagerIndicator=findViewById(R.id.pagerIndicator);
        llMedia=findViewById(R.id.llMedia);
        llImage=findViewById(R.id.llImage);
        llWeb=findViewById(R.id.llWeb);
        webView = findViewById(R.id.webView);
        // The delete icon is shown only for the user's own post, as flagged by the caller.
        if (isMyPost) {
            imageDelete.setVisibility(View.VISIBLE);
        } else {
            imageDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Records the detail screen under the forumsDetail tag twice: once through MyApplication's
     * Firebase helper and once through AnalyticsHelper.
     */
    private void logAnalyticsEvent(){
        AnalyticTagValue screenTagValue=AnalyticTagValue.forumsDetail;
        MyApplication.logFirebaseAnalyticEvent("Clicked",screenTagValue.getStringValue(),"Home Menu",screenTagValue.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,AnalyticContentType.clicked,screenTagValue.getStringValue());

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageDelete:
                validateAndCallForumDeleteApi();
                break;
            case R.id.imageBack:
                // Opened with from == 1, back starts HomeActivity first, so closing this screen
                // lands on home; otherwise it just finishes.
                if (from == 1) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                break;
            case R.id.imageError:
                MyApplication.logGoogleAnalyticEvent("Clicked", "Report Abuse", "EHB Home:EHB Forum:Question & Answer", "Forum Detail");
                // Passes the user name and title from the last response; both are null if no
                // response has arrived yet.
                openReportDialog(username_,Post);
                break;
            case R.id.imageShare:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares the question link as plain text through the system chooser for
                // ACTION_SEND.
                intent.putExtra(intent.EXTRA_TEXT, questionShareLink);
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.textViewAnswer:
                // Answering is allowed only when the server flag, stored as a string, equals "1".
                // Before any response the flag is null, which shows the closed-post message.
                if ("1".equals(IsCommentAllowed)) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Answer It", "EHB Home:EHB Forum:Question & Answer", "Forum Detail");
                    // Even on an open post, only logged-in users, as read from preferences, reach
                    // AddAnswerActivity.
                    boolean flag = Pref.getValueboolean(activity, PrefKey.ISLOGIN, false);
                    if (flag) {
                        Intent intent1 = new Intent(activity, AddAnswerActivity.class);
                        intent1.putExtra("questionId", questionId);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Toast.makeText(activity, "Please login for Add forum answer!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "This forum post is closed for any new like/comment", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new bottom sheet on each call and keeps it in the field, so the option listeners
     * dismiss the sheet they belong to. The user and post options both open
     * AgainstQuestionActivity with the question id; they differ only in the "text" extra, which is
     * the user name or the post title.
     */
    private void openReportDialog(final String finalUsername, final String finalPost) {

        @SuppressLint("InflateParams") View v1 = activity.getLayoutInflater().inflate(R.layout.dialog_bottom_forums, null);
        bottomSheetReportDialog = new BottomSheetDialog(activity);
        bottomSheetReportDialog.setContentView(v1);
        TextView textViewUser = bottomSheetReportDialog.findViewById(R.id.textViewUser);
        TextView textViewPost = bottomSheetReportDialog.findViewById(R.id.textViewPost);
        TextView textViewCancel = bottomSheetReportDialog.findViewById(R.id.textViewCancel);

        textViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetReportDialog.dismiss();
                MyApplication.logGoogleAnalyticEvent("Clicked", "Against User", "EHB Home:EHB Forum:Question & Answer", "Forum Detail");
                Intent intent = new Intent(activity, AgainstQuestionActivity.class);
                intent.putExtra("questionId", questionId);
                intent.putExtra("text", finalUsername);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        textViewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetReportDialog.dismiss();
                MyApplication.logGoogleAnalyticEvent("Clicked", "Against Post", "EHB Home:EHB Forum:Question & Answer", "Forum Detail");
                Intent intent = new Intent(activity, AgainstQuestionActivity.class);
                intent.putExtra("questionId", questionId);
                intent.putExtra("text", finalPost);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetReportDialog.dismiss();
            }
        });

        bottomSheetReportDialog.show();
    }

    /**
     * Shows the question's image list in the pager. An empty list hides the image block. The dot
     * indicator appears only for two or more images. Tapping a page opens ForumDetailImageActivity
     * with the whole list, the tapped position and the author's name as title.
     */
    private void setMultipleImages(ForumsDetailListResponse.ForumDetailListModel model){
        ArrayList<MultipleImageModel> imageList=model.getQuestionImageList();
        if (imageList.size()==0){
            llImage.setVisibility(View.GONE);
            return;
        }
        llImage.setVisibility(View.VISIBLE);
        // A new adapter is built on every call, so a reload replaces the pages instead of adding
        // to them.
        viewpagerAdapter= new ForumDetailImageAdapter(activity,imageList);
        viewPager.setAdapter(viewpagerAdapter);
        if (imageList.size()>1){
            pagerIndicator.setVisibility(View.VISIBLE);
            pagerIndicator.setViewPager(viewPager);
        }else {
            pagerIndicator.setVisibility(View.GONE);
        }
        viewpagerAdapter.setListener(position -> {
            Intent intent=new Intent(ForumsDetailListActivity.this,ForumDetailImageActivity.class);
            intent.putExtra("title",model.getUsername());
            intent.putExtra("extra_list",imageList);
            intent.putExtra("extra_position",position);
            startActivity(intent);
        });
    }

    /**
     * Copies one response into the screen: header texts, the fields the click handlers read later,
     * media, relative time and the answer list. It runs after the initial request and after each
     * load-more, so the header is rewritten each time and the answers build up in the shared list.
     */
    private void setValues(ForumsDetailListResponse response) {
        isResultEnded = response.getForumsDetailPaginationData().isResultEnded();
        // The count is joined directly to the string resource, so its spacing comes from that
        // resource.
        textViewCount.setText(response.getForumDetailListModel().getAnswerCount()+getString(R.string.answer_count_title));
        tvFormTitle.setText(response.getForumDetailListModel().getUsername());
        textTitle.setText(response.getForumDetailListModel().getUsername() + ":" + response.getForumDetailListModel().getTitle());
        textDetail.setText(response.getForumDetailListModel().getText());
        textCategory.setText(response.getForumDetailListModel().getCategoryName());
        username_ = response.getForumDetailListModel().getUsername();
        // Stored as text so onClick can compare it with "1" whether the server sends a number or a
        // string.
        IsCommentAllowed = String.valueOf(response.getForumDetailListModel().getIsCommentAllowed());
        Post = response.getForumDetailListModel().getTitle();
        questionShareLink=response.getForumDetailListModel().getQuestionShareLink();

        if (!TextUtils.isEmpty(response.getForumDetailListModel().getUserImage())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(this)
                    .load(response.getForumDetailListModel().getUserImage())
                    .apply(options)
                    .into(imageViewUser);
        }
        // With a video, the play icon shows and the thumbnail loads the answer video thumbnail
        // field. With only an image, the play icon is hidden and the thumbnail view shows the
        // question image.
        if (!TextUtils.isEmpty(response.getForumDetailListModel().getQuestionVideo())) {
            imageViewVideo.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(activity)
                    .load(response.getForumDetailListModel().getAnswerVideoThumb())
                    .apply(options)
                    .into(ivVideoThumb);
        } else if (!TextUtils.isEmpty(response.getForumDetailListModel().getQuestionImage())) {
            imageViewVideo.setVisibility(View.GONE);
            ivVideoThumb.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(activity)
                    .load(response.getForumDetailListModel().getQuestionImage())
                    .apply(options)
                    .into(ivVideoThumb);
        }
        Log.d("mediaTypeID", String.valueOf(response.getForumDetailListModel().getMediaTypeID()));

        // The media type ID picks the layout: IMAGE uses the pager; VIMEO uses the web player, but
        // only when the question image field, which holds the video URL here, is not empty; any
        // other case hides the whole media block.
        if (response.getForumDetailListModel().getMediaTypeID()==ForumMediaType.IMAGE.getIntValue()){
            llMedia.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.VISIBLE);
            llWeb.setVisibility(View.GONE);
            setMultipleImages(response.getForumDetailListModel());
        }else if(response.getForumDetailListModel().getMediaTypeID()==ForumMediaType.VIMEO.getIntValue()&&
                !TextUtils.isEmpty(response.getForumDetailListModel().getQuestionImage())){
            llMedia.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.GONE);
            llWeb.setVisibility(View.VISIBLE);
            // JavaScript and playback without a user gesture are enabled so the embedded player
            // page can run and start.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebChromeClient(new WebChromeClient());
            String videoUrl = response.getForumDetailListModel().getQuestionImage();
            // The autoplay parameter is added after "&", so "…?h=a" becomes "…?h=a&autoplay=1".
            String playUrl=videoUrl+"&autoplay=1";
            webView.loadUrl(videoUrl);
            // The inline player loads the URL without autoplay. One second after the first
            // response, a full-screen dialog opens the autoplay URL, unless the screen is closing.
            if (!isAutoplayPosted) {
                isAutoplayPosted = true;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    if (!isFinishing()) videoDisplay(playUrl);
                }, 1000);
            }
            // Any touch on the inline player opens the full-screen autoplay dialog. Returning
            // false lets the WebView still receive the touch.
            webView.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Open video player
                    videoDisplay(playUrl);
                }
                return false;
            });
        }else {
            llMedia.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            llWeb.setVisibility(View.GONE);
        }
        // The interval is a count of seconds as text; "0" leaves the time text unchanged, and
        // empty text becomes 0, so no unit is shown. Only the largest non-zero unit is shown.
        // Example: 90061 gives day 1, hour 25−24=1, minute 1501−1500=1, second 90061−90060=1,
        // shown as "1 days ago"; 3725 gives day 0, hour 1, minute 2, second 5, shown as "1 hour
        // ago".
        if (!Objects.equals(response.getForumDetailListModel().getTimeInterval(),"0")) {
            int seconds = 0;
            if (!TextUtils.isEmpty(response.getForumDetailListModel().getTimeInterval())) {
                seconds = Integer.parseInt(response.getForumDetailListModel().getTimeInterval());
            }
            long day = TimeUnit.SECONDS.toDays(seconds);
            long hour = TimeUnit.SECONDS.toHours(seconds) - (day * 24);
            long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
            long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);
            LogM.e("time:" + day + "," + hour + "," + minute + "," + second);
            if (day != 0) {
                this.daysAgo = (int) day;
                textViewTime.setText(day + " days ago");
            } else if (hour != 0) {
                textViewTime.setText(hour + " hour ago");
            } else if (minute != 0) {
                textViewTime.setText(minute + " min ago");
            } else if (second != 0) {
                textViewTime.setText(second + " sec ago");
            }
        }
        // The thumbnail opens the question video if there is one, otherwise the question image,
        // each in its own full-screen dialog.
        ivVideoThumb.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(response.getForumDetailListModel().getQuestionVideo())) {
                videoDisplay(response.getForumDetailListModel().getQuestionVideo());
            }else {
                imageDisplay(response.getForumDetailListModel().getQuestionImage());
            }
        });
        forumsDetailAnswerListData.addAll(response.getForumsDetailAnswerListData());
        // The first response builds the adapter with the shared list, the RecyclerView and the
        // scroll view; later responses hand the same list back through setList.
        if (forumsListAdapter == null) {
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            forumsListAdapter = new ForumsDetailsListAdapter(activity, activity,  questionId,IsCommentAllowed,forumsDetailAnswerListData, rvList, nestedScrollview);
            rvList.setAdapter(forumsListAdapter);
        } else {
            forumsListAdapter.setList(forumsDetailAnswerListData);
        }
        // The listener is set again after every response. It asks for the next page only while the
        // server has not reported the end of results.
        forumsListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isResultEnded) {
                    Log.d("____", ForumsDetailListActivity.class.getSimpleName() + " onLoadMore called");
                    callGetForumDetailApi(ApiCallType.loadMore);
                }
            }

            @Override
            public void noDataAvailable() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 on every resume, so returning from the answer or report screens
        // shows fresh data. With no network it shows a toast and keeps what is displayed.
        if (InternetUtils.isNetworkConnected(activity)) {
            callGetForumDetailApi(ApiCallType.initial);
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation first; only OK sends the delete request, and cancel closes the dialog.
     */
    private void validateAndCallForumDeleteApi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.delete_alert));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> callForumDeleteApi());
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Full-screen dialog with pinch-to-zoom on the image. The spinner is hidden whether the load
     * succeeds or fails. The listener returns false so Glide still puts the image or the error
     * icon into the view.
     */
    public void imageDisplay(String imageUrl) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);
        ImageView imageView = dialog.findViewById(R.id.imageView);
        ImageView imageViewClose = dialog.findViewById(R.id.imageClose);
        ProgressBar progressBar=dialog.findViewById(R.id.progressBar_cyclic);
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));
        imageViewClose.setOnClickListener(view -> dialog.dismiss());
        progressBar.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().error(R.mipmap.eye_handbook_icon1).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(activity).load(imageUrl).apply(options).listener(new RequestListener<Drawable>() {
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
        }).into(imageView);
        dialog.show();
    }

    /**
     * Plays the URL in a new full-screen WebView dialog each call. On dismiss the WebView is
     * paused and destroyed, so playback stops once the dialog closes.
     */
    public void videoDisplay(String videoUrl) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video);
        ImageView imageViewClose = dialog.findViewById(R.id.imageClose);
        WebView videoView = dialog.findViewById(R.id.videoView);
        dialog.setOnDismissListener(dialogInterface -> {
            videoView.onPause();
            videoView.destroy();
        });

        videoView.getSettings().setJavaScriptEnabled(true);
        videoView.getSettings().setLoadsImagesAutomatically(true);
        videoView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        videoView.setWebChromeClient(new WebChromeClient());
        videoView.loadUrl(videoUrl);

        imageViewClose.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same home-or-finish navigation as the
        // back icon.
        super.onBackPressed();
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            final int id = item.getItemId();
            // The toolbar home button navigates like the back icon and returns true, so other
            // handlers do not process it.
            if (id == android.R.id.home) {
                if (from == 1) {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }else {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
