/*
 * Shows the Eye Atlas detail for a single image id inside a ViewPager. onCreate takes the id
 * either from a serialized feed item or from the extras, sets the toolbar, logs a screen event and
 * calls getallData only when a network is connected. That request runs asynchronously, and its
 * callback refills the shared models list and builds a fresh EyeAtlasPagerAdapter around it, so
 * the pager stays empty until a response with data arrives. Back and the up arrow both close the
 * screen with the same slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.eyeAtlas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.EyeAtlasPagerAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasListResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Eye Atlas image with its title, description, category, type, credit and code, shown as a
 * page of EyeAtlasPagerAdapter. The image comes from the "imageId" extra (list, quiz) or from the
 * feed item in "extra_model".
 */
public class EyeAtlasDetailNewActivity extends BaseActivity {

    private Toolbar toolbar;
    ViewPager viewPager;
    EyeAtlasPagerAdapter pagerAdapter;
    /**
     * Holds whatever the detail request returns; the callback clears and refills it and hands it
     * by reference to the pager adapter.
     */
    ArrayList<EyeAtlasListResponse.EyeAtlasListModel> models = new ArrayList<>();
    String imageId = "";
    /**
     * This is the default toolbar title. Only a non-empty title extra replaces it, and never on
     * the feed-item path.
     */
    String title = "Eye Atlas";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_atlas_detail);
        try {
            // A feed item takes precedence: when present, its content id becomes imageId and the
            // imageId and title extras are ignored. If the cast or getExtras() throws, the catch
            // keeps the defaults and the screen still opens.
            FeedListResponse.FeedData model = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");
            if (model != null) {
                // For example, a content id of 42 becomes the string "42" sent as as_ImageId.
                imageId = String.valueOf(model.getContentID());
            } else {
                imageId = getIntent().getExtras().getString("imageId");
                if (!TextUtils.isEmpty(getIntent().getExtras().getString("title"))) {
                    title = getIntent().getExtras().getString("title");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        viewPager = findViewById(R.id.viewPager);

        // Logged once per creation and before the network check, so it is recorded even when no
        // request is made.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.eyeAtlasDetail.getStringValue());
        // Without a connection no request is made and nothing retries later; the pager simply has
        // no adapter.
        if (InternetUtils.isNetworkConnected(activity)) {
            getallData();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the atlas for the one image whose id is imageId, with the same keys as the list request.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> map = new HashMap<>();
        // Only as_ImageId varies between calls; the paging and filter keys are always sent as
        // these fixed zeros and blanks.
        map.put("ai_PageSize", "0");
        map.put("ai_PageStart", "0");
        map.put("ai_CategoryId", "0");
        map.put("as_Category", "");
        map.put("as_Search", "");
        map.put("as_Type", "");
        map.put("as_ImageId", imageId);
        ApiClient.getClientEHB(this).iAtlasImagesV3Detail(map).enqueue(new Callback<CommonResponse<EyeAtlasListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EyeAtlasListResponse>> call, Response<CommonResponse<EyeAtlasListResponse>> response) {
                // Dismissed before either early return so the dialog never outlives the request.
                progressUtils.dismissProgressDialog();
                // Retrofit gives a null body for a non-2xx status, and that case ends with no
                // message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getData() == null) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing first keeps a repeated load from appending duplicate pages.
                models.clear();
                models.addAll(response.body().getData().getEyeAtlasListModels());
                pagerAdapter = new EyeAtlasPagerAdapter(activity, activity, models);
                viewPager.setAdapter(pagerAdapter);
            }

            @Override
            public void onFailure(Call<CommonResponse<EyeAtlasListResponse>> call, Throwable t) {
                // A transport failure only closes the dialog; the user sees no message.
                progressUtils.dismissProgressDialog();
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen the same way back does, with the same slide-back
        // transition.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
