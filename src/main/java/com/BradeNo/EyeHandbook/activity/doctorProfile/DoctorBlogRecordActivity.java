/*
 * Shows the detail of one blog post: thumbnail, title, body and an optional link to further
 * reading. initView reads the blogId extra, binds the views and, if online, fetches the post. It
 * is called only from onCreate, so the post loads once per screen. The response fills the views
 * and decides whether the "see more" link is shown. The link URL is kept in externalUrl, which the
 * click handler later passes to WebViewActivity.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorBlogDetailResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorBlogRecordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Post to fetch; null when the extra is missing, because the exception is only printed.
     */
    String blogId;
    TextView titleView, descView, seeMoreView;
    ImageView thumbView;

    /**
     * Starts empty and is set only when the response carries a non-empty external URL.
     */
    String externalUrl = "";

    private void initView() {
        try {
            blogId = getIntent().getExtras().getString("blogId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView back = findViewById(R.id.imageBack);
        back.setOnClickListener(this);

        thumbView = findViewById(R.id.imageViewThumb);
        titleView = findViewById(R.id.textViewTitle);
        descView = findViewById(R.id.textViewDesc);

        seeMoreView = findViewById(R.id.textViewSeeMore);
        seeMoreView.setOnClickListener(this);

        if (InternetUtils.checkAndShowAlert(activity)) {
            callBlogAPI();
        }
    }

    public void callBlogAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // The EHBGID pref is read at call time, defaulting to "0", and sent together with the blog
        // id.
        ApiClient.getClientEP().getRecordDoctorBlog(Pref.getValue(activity, PrefKey.EHBGID, "0"), blogId).enqueue(new Callback<DoctorBlogDetailResponse>() {
            @Override
            public void onResponse(Call<DoctorBlogDetailResponse> call, Response<DoctorBlogDetailResponse> response) {

                if (response.isSuccessful()) {
                    // The default drawable covers both loading and failed loads;
                    // DiskCacheStrategy.NONE keeps the thumbnail out of Glide's disk cache, so
                    // later opens fetch it again rather than reading it from disk.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ehb_default)
                            .error(R.drawable.ehb_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .priority(Priority.HIGH);

                    Glide.with(activity).load(response.body().getThumbnailURL()).apply(options).into(thumbView);
                    titleView.setText(response.body().getBlogTitle());
                    descView.setText(response.body().getBlogContent());
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the link and
                    // leaves externalUrl as it was.
                    if (TextUtils.isEmpty(response.body().getExternalURL())) {
                        seeMoreView.setVisibility(View.GONE);
                    } else {
                        seeMoreView.setVisibility(View.VISIBLE);
                        externalUrl = response.body().getExternalURL();
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorBlogDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            case R.id.textViewSeeMore:
                // Sends the stored externalUrl under "url" with "from" set to "2"; the link is
                // only visible after a non-empty URL has been stored.
                Intent i = new Intent(activity, WebViewActivity.class);
                i.putExtra("from", "2");
                i.putExtra("url", externalUrl);
                startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_blog_detail);

        // initView must run after setContentView so that its findViewById lookups find the views.
        initView();
    }
}
