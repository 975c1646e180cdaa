/*
 * Shows one article that the server returns for a module id. initView reads the user id from
 * preferences and reads the module id and the caller tag from the intent extras. callDetailAPI
 * then fetches the article asynchronously and, on success, fills the header from the first
 * section, inflates a collapsible row into llSection for each later section, and binds the comment
 * list. Taps route by content type id: 20 opens the YouTube player with the video URL, 30 opens
 * WebViewActivity with the external URL, and other image taps open imageDisplay's fullscreen
 * dialog. Pinches reaching the activity scale fullImageView through a shared Matrix. The back
 * paths that check from only finish on "0", and otherwise start HomeActivity first.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.videos.YouTubeActivityTemp;
import com.BradeNo.EyeHandbook.adapter.ArticleCommentAdapter;
import com.BradeNo.EyeHandbook.responseModel.ArticleDetailResponse;
import com.BradeNo.EyeHandbook.utils.AnimationUtils;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves every view registered with this listener and dispatches on the view id, so a
 * new clickable view needs both a setOnClickListener(this) call and a matching case.
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageViewComment, imageViewLike, imageViewPlay, imageViewThumb;
    ImageView fullImageView;
    View separatorView2, separatorView3;
    /**
     * moduleId is the key sent to the article API. sectionIndex starts at 1 because section 0
     * fills the header views, and the section loop reuses this field as its counter.
     */
    int moduleId, sectionIndex = 1;
    /**
     * User id read from preferences with "0" as the fallback, passed as the first argument of the
     * article request.
     */
    String ehbGid;
    private LinearLayout llSection, llTitle,llComment;
    private FrameLayout llThumbNail;
    private TextView textViewDesc,textViewTitle,textViewLikeCount,textViewCount,textViewTitleToolbar,txt1;
    RecyclerView recyclerView;
    ArticleCommentAdapter commentAdapter;

    /**
     * The scale state is shared between onTouchEvent, ScaleListener and the image of the most
     * recent fullscreen dialog.
     */
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Starts at 1 and is never reset, so a new dialog or a new gesture continues from the last
     * clamped factor.
     */
    private float mScaleFactor = 1.f;
    private Matrix matrix = new Matrix();
    WebView webView;

    private void initView() {
        ehbGid = Pref.getValue(activity, PrefKey.EHBGID, "0");

        // When the intent carries no extras, getExtras() returns null and the exception is caught,
        // leaving moduleId at 0 and from at "0".
        try {
            moduleId = getIntent().getExtras().getInt("moduleID");
            Log.e("moduleID:", "--" + moduleId);
            from = getIntent().getExtras().getString("from");

        } catch (Exception e) {
            e.printStackTrace();
        }

        llThumbNail = (FrameLayout) findViewById(R.id.llThumbNail);
        llSection = (LinearLayout) findViewById(R.id.llSection);
        llComment = (LinearLayout) findViewById(R.id.llComment);

        textViewTitle = findViewById(R.id.textViewTitle);
        textViewLikeCount = findViewById(R.id.textViewLikeCount);
        textViewCount = findViewById(R.id.textViewCount);
        textViewDesc = findViewById(R.id.textViewDesc);
        webView = findViewById(R.id.webView);
        textViewTitleToolbar = findViewById(R.id.textViewTitleToolbar);

        recyclerView = findViewById(R.id.rvList);
        imageViewThumb = findViewById(R.id.imageViewThumb);
        imageViewPlay =  findViewById(R.id.imageViewPlay);
        imageViewPlay.setVisibility(View.GONE);

        imageViewComment = findViewById(R.id.imageViewComment);
        imageViewLike = findViewById(R.id.imageViewLike);
        imageViewLike.setOnClickListener(this);
        imageViewComment.setOnClickListener(this);
        separatorView2 = findViewById(R.id.view2);
        separatorView3 = findViewById(R.id.view3);

        findViewById(R.id.buttonMore).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        // Draws the drawable resource between comment rows instead of the default divider.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));

        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setNestedScrollingEnabled(false);

        // Both branches hide the comment bar, so it stays hidden for every module id.
        if (moduleId == 352) {
            llComment.setVisibility(View.GONE);
        } else {
            llComment.setVisibility(View.GONE);
        }

        // Built before the request so onTouchEvent can use it from the first touch.
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        // Without a connection only a toast is shown and no request is made, so the screen keeps
        // its layout defaults.
        if (InternetUtils.isNetworkConnected(activity))
            callDetailAPI();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();

    }

    /**
     * The progress dialog opens before enqueue, and each callback closes it. Retrofit runs these
     * callbacks on Android's main thread, so they can update views directly.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<ArticleDetailResponse> call = ApiClient.getClientEP().getArticleViewRecord(ehbGid, moduleId, true);
        call.enqueue(new Callback<ArticleDetailResponse>() {
            @Override
            public void onResponse(Call<ArticleDetailResponse> call, Response<ArticleDetailResponse> response) {
                // A non-2xx response skips all binding and only closes the progress dialog. On
                // success the body must hold at least one section, because index 0 is read
                // unconditionally.
                if (response.isSuccessful()) {

                    textViewTitleToolbar.setText(response.body().getArticleSectionList().get(0).getSectionTitle());
                    textViewTitle.setText(response.body().getArticleSectionList().get(0).getSectionTitle());

                    textViewLikeCount.setText(String.valueOf(response.body().getLikeCount()));
                    textViewCount.setText(String.valueOf(response.body().getViewCount()));

                    // The like icon reflects the server's like status for this user, white when
                    // liked and gray otherwise.
                    if (response.body().isLikeStatus())
                        imageViewLike.setBackgroundResource(R.drawable.ic_like_white);
                    else
                        imageViewLike.setBackgroundResource(R.drawable.ic_like_gray);

                    // TextUtils.isEmpty treats null and "" alike, so the whole header thumbnail
                    // frame is hidden when the first section has no image URL.
                    if(TextUtils.isEmpty(response.body().getArticleSectionList().get(0).getImageURL())){
                        llThumbNail.setVisibility(View.GONE);
                    }else{
                        llThumbNail.setVisibility(View.VISIBLE);
                        // DiskCacheStrategy.NONE keeps Glide from writing these images to its disk
                        // cache, so a new launch downloads them again.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.placeholder_image)
                                .error(R.drawable.placeholder_image)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity)
                                .load(response.body().getArticleSectionList().get(0).getImageURL())
                                .apply(options)
                                .into(imageViewThumb);
                    }


                    // The flags overload of Html.fromHtml exists only from API 24 (N). Older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textViewDesc.setText(Html.fromHtml(response.body().getArticleSectionList().get(0).getDisplayTextHTML(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textViewDesc.setText(Html.fromHtml(response.body().getArticleSectionList().get(0).getDisplayTextHTML()));
                    }

                    // The same HTML is also loaded into the WebView, with an empty base URL and no
                    // history URL.
                    webView.loadDataWithBaseURL("", response.body().getArticleSectionList().get(0).getDisplayTextHTML(), "text/html", "UTF-8", "");

                    // For content type 30, tapping the description opens the first section's
                    // external URL in WebViewActivity, with from set to "2".
                    if(response.body().getArticleSectionList().get(0).getContentTypeID()==30){

                        textViewDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent url= new Intent(activity,WebViewActivity.class);
                                url.putExtra("from","2");
                                url.putExtra("url",response.body().getArticleSectionList().get(0).getExternalURL());
                                startActivity(url);
                                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }
                        });

                    }


                    // Video sections (type 20) show the play overlay. The thumbnail then has no
                    // listener of its own, so an ImageView that is not clickable passes the tap to
                    // llThumbNail's listener. Other types make the thumbnail open the fullscreen
                    // image.
                    if(response.body().getArticleSectionList().get(0).getContentTypeID()==20){
                        imageViewPlay.setVisibility(View.VISIBLE);
                    }else {
                        imageViewPlay.setVisibility(View.GONE);
                        imageViewThumb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                imageDisplay(response.body().getArticleSectionList().get(0).getImageURL());
                            }
                        });
                    }


                  // Routes a header tap by content type: 20 starts the YouTube activity with the
                  // video URL, 30 starts WebViewActivity with the external URL, and any other type
                  // does nothing here.
                  llThumbNail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (response.body().getArticleSectionList().get(0).getContentTypeID() == 20) {
                                    imageViewPlay.setVisibility(View.VISIBLE);
                                    Intent youtube = new Intent(activity, YouTubeActivityTemp.class);
                                    youtube.putExtra("youtube_url", response.body().getArticleSectionList().get(0).getVideoURL());
                                    startActivity(youtube);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }else if (response.body().getArticleSectionList().get(0).getContentTypeID()==30){
                                    imageViewPlay.setVisibility(View.GONE);
                                    Intent url= new Intent(activity,WebViewActivity.class);
                                    url.putExtra("from","2");
                                    url.putExtra("url",response.body().getArticleSectionList().get(0).getExternalURL());
                                    startActivity(url);
                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                            }
                        });

                    // Starts at 1 because section 0 is the header. With four sections, rows are
                    // built for indexes 1, 2 and 3. With one section the loop body never runs.
                    for (sectionIndex = 1; sectionIndex < response.body().getArticleSectionList().size(); sectionIndex++) {
                        LayoutInflater layoutInflater
                                = (LayoutInflater) getApplicationContext()
                                .getSystemService(LAYOUT_INFLATER_SERVICE);
                        // Inflated against llSection without attaching, so it has layout params
                        // before AnimationUtils.expand; it is added at addView below.
                        View view = layoutInflater.inflate(R.layout.custom_view_article, llSection, false);
                        // b is the row's title and also its expand and collapse toggle. These
                        // locals shadow the header's imageViewThumb and imageViewPlay fields
                        // inside the loop.
                        TextView b = view.findViewById(R.id.txt1);
                        TextView upperDesc = view.findViewById(R.id.textViewDesc_2);
                        ImageView imageViewThumb = view.findViewById(R.id.imageViewThumb_2);
                        ImageView imageViewPlay = view.findViewById(R.id.imageViewPlay2);
                        LinearLayout ll = view.findViewById(R.id.ll_1);

                        // Each row starts expanded, with the up arrow showing that tapping will
                        // collapse it.
                        AnimationUtils.expand(ll);
                        b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up, 0);
                        b.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The toggle decides from the current visibility of ll, so the
                                // arrow and the state stay in step after any number of taps.
                                if (ll.getVisibility() == View.VISIBLE) {
                                    AnimationUtils.collapse(ll);
                                    b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
                                } else {
                                    AnimationUtils.expand(ll);
                                    b.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up, 0);
                                }
                            }
                        });


                        // The play overlay appears only on video sections, matching the routing in
                        // the row's click listener.
                        if(response.body().getArticleSectionList().get(sectionIndex).getContentTypeID()==20){
                            imageViewPlay.setVisibility(View.VISIBLE);
                        }else {
                            imageViewPlay.setVisibility(View.GONE);

                        }

                        // The listeners run after the loop has finished, when the sectionIndex
                        // field equals the list size. With four sections it would read 4 and
                        // get(4) would throw, so each listener captures its own copy of the index.
                        final int i = sectionIndex;

                        // A tap on the row opens the same targets as the header: 20 opens the
                        // video and 30 opens the external URL, while other types do nothing.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                LogM.e("i position:"+i);

                                if (response.body().getArticleSectionList().get(i).getContentTypeID() == 20) {
                                    Intent youtube = new Intent(activity, YouTubeActivityTemp.class);
                                    youtube.putExtra("youtube_url", response.body().getArticleSectionList().get(i).getVideoURL());
                                    startActivity(youtube);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }else if(response.body().getArticleSectionList().get(i).getContentTypeID()==30){
                                    Intent url = new Intent(activity,WebViewActivity.class);
                                    url.putExtra("from","2");
                                    url.putExtra("url",response.body().getArticleSectionList().get(i).getExternalURL());
                                    startActivity(url);
                                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                            }
                        });

                        b.setText(response.body().getArticleSectionList().get(sectionIndex).getSectionName());

                        // A row with no image URL keeps the thumbnail visibility set in the row
                        // layout, and no load is started.
                        if(!TextUtils.isEmpty(response.body().getArticleSectionList().get(sectionIndex).getImageURL())){
                            imageViewThumb.setVisibility(View.VISIBLE);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.placeholder_image)
                                    .error(R.drawable.placeholder_image)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                            Glide.with(activity)
                                    .load(response.body().getArticleSectionList().get(sectionIndex).getImageURL())
                                    .apply(options)
                                    .into(imageViewThumb);
                        }

                        // Non-video rows open the fullscreen image on a thumbnail tap. Video rows
                        // leave the thumbnail without a listener, so the enclosing views handle
                        // the tap.
                        if(response.body().getArticleSectionList().get(sectionIndex).getContentTypeID()!=20){

                            imageViewThumb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    imageDisplay(response.body().getArticleSectionList().get(i).getImageURL());
                                }
                            });

                        }



                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            upperDesc.setText(Html.fromHtml(response.body().getArticleSectionList().get(sectionIndex).getDisplayTextHTML(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            // The same API-level split as for the header description, applied to
                            // each row's text.
                            upperDesc.setText(Html.fromHtml(response.body().getArticleSectionList().get(sectionIndex).getDisplayTextHTML()));
                        }

                        // Appending puts each new section below the ones added before it, so
                        // sections show in list order, after whatever llSection already held.
                        llSection.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    // The comment list is bound last, from getPostCommentList of the same
                    // response, and uses a vertical LinearLayoutManager.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    commentAdapter = new ArticleCommentAdapter(activity, activity, response.body().getPostCommentList());
                    recyclerView.setAdapter(commentAdapter);
                }
                // Runs after both success and non-success responses, so the progress dialog never
                // stays open after an HTTP reply.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ArticleDetailResponse> call, Throwable t) {
                // A network or parsing failure closes the progress dialog and only logs the error.
                // The screen keeps its empty layout.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());

            }
        });
    }


    /**
     * Each call builds a new fullscreen dialog and points the fullImageView field at its image, so
     * pinch scaling always acts on the most recently opened image. An empty or null URL shows the
     * dialog with the layout's default image.
     */
    public void imageDisplay(String url){

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);
        fullImageView = dialog.findViewById(R.id.imageView);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(fullImageView);
        }

        dialog.show();
    }

    /**
     * The system back button follows the from rule: "0" returns to the previous screen, and any
     * other value starts HomeActivity before finishing. Both paths play the reverse slide
     * animation.
     */
    @Override
    public void onBackPressed() {
        if (from.equals("0")) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    /**
     * Starts as "0" and is replaced by the "from" intent extra when initView can read it.
     */
    private String from = "0";
    private int clickId = 0;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case ends in break, so at most one action runs per tap. An id with no case is
        // ignored.
        switch (view.getId()) {
            case R.id.textViewBack:
                if (from.equals("0")) {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                break;
            // Unlike textViewBack and the system back button, this button always just finishes,
            // whatever from holds.
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;


            // When offline, a tap only shows the no-internet toast.
            case R.id.imageViewComment:
                if (InternetUtils.isNetworkConnected(activity)) {
                }
                else
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();

                break;

            // Same connectivity check as the comment button: when offline the user only gets the
            // toast.
            case R.id.imageViewLike:
                if (InternetUtils.isNetworkConnected(activity)) {
                }
                else
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * setContentView must run before initView, because every findViewById there reads from this
     * layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar home button with the same from rule as onBackPressed, and returns
        // true so the framework does no default handling.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from.equals("0")) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Let the ScaleGestureDetector inspect all events.
        mScaleGestureDetector.onTouchEvent(event);
        // Returning true marks every touch that reaches the activity as handled, so the detector
        // receives each full gesture.
        return true;
    }

    /**
     * Turns pinch steps into a uniform scale on the shared Matrix and applies it to the fullscreen
     * image.
     */
    private class ScaleListener  extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Don't let the object get too small or too large.
            mScaleFactor *= detector.getScaleFactor();
            // Keeps the product between 0.1 and 5. For example, a factor of 4.0 followed by a step
            // of 1.5 gives 6.0, which is clamped to 5.0.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            // Each step's factor is multiplied into mScaleFactor, so the image takes the clamped
            // product of all steps so far.
            matrix.setScale(mScaleFactor, mScaleFactor);
            // Before any dialog has opened, fullImageView is null. The matrix is still updated, so
            // a later image starts from the accumulated factor.
            if (fullImageView == null) return true;
            fullImageView.setImageMatrix(matrix);

            // Return true to tell detector to continue looking for gestures
            return true;
        }
    }

}
