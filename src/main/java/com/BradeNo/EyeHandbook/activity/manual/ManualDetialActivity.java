/*
 * Shows one disease's manual entry. It reads the disease id, title and editor name from the
 * launching intent, lists twelve short section tabs in a RecyclerView, and fetches the chosen
 * section's HTML text and optional thumbnail from the EHB API. Tapping a tab sets detailType and
 * the heading, then calls getallExtDiseasees again, so detailType and diseaseId are the state that
 * each request reads. The first request runs at the end of initView with the default "d"
 * (Definition) section.
 */
package com.BradeNo.EyeHandbook.activity.manual;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ManualDataListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualDetailListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualDetialActivity extends BaseActivity {

    TextView sectionLabel, detailView, editorNameView;
    ImageView detailImage;
    private Toolbar toolbar;
    RecyclerView recyclerView;
    ManualDataListAdapter adapter;
    /**
     * Tab labels in display order; the click handler maps positions 0 to 11 onto this same order,
     * so adding or reordering a label needs a matching branch there.
     */
    String[]sectionNames = {"Def", "Epi", "Path", "S/S", "DDx", "Ex", "W/u", "Tx", "F/u", "Res", "Ref", "Link"};
    int diseaseId;
    String title;
    /**
     * Section code sent as as_Detail; it starts at "d" to match the "Definition" heading that
     * initView sets before the first request.
     */
    String detailType = "d";
    String editorName;
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        // Uses the same slide-back animation pair as the toolbar home button.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("EHB Manual");
        initView();
    }
    private void initView()
    {
        logAnalyticsEvent();
        try
        {
            // A feed model passed under "extra_model" overrides the plain "title" and "category"
            // extras. Any exception here, such as getExtras() returning null, is swallowed and
            // leaves diseaseId at 0 and the strings null.
            FeedListResponse.FeedData feedResponse = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");
            title = getIntent().getExtras().getString("title");
            diseaseId = getIntent().getExtras().getInt("category");
            editorName = getIntent().getExtras().getString("editorName");

            if (feedResponse!=null)
            {
                title = feedResponse.getContentTitle();
                diseaseId = feedResponse.getContentID();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        sectionLabel = findViewById(R.id.textViewData);
        sectionLabel.setText("Definition");
        detailView = findViewById(R.id.textViewDetail);
        detailImage = findViewById(R.id.imageView);
        editorNameView = findViewById(R.id.textViewEditorName);
        editorNameView.setText("Editor: " + editorName);
        TextView titleView = findViewById(R.id.textViewTitle);
        titleView.setText(title);

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManualDataListAdapter(activity, activity, sectionNames, new ManualDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogM.e("Position:" + position);

                // Example: tapping position 4 ("DDx") sets detailType "dx" and the heading
                // "Differential DX". A position outside 0 to 11 keeps the previous type and
                // heading but still refetches.
                if (position==0)
                {
                    detailType = "d";
                    sectionLabel.setText("Definition");
                }
                else if (position==1)
                {
                    detailType = "e";
                    sectionLabel.setText("Epidemiology");
                }
                else if (position==2)
                {
                    detailType = "p";
                    sectionLabel.setText("Pathophysiology / Etiology");
                }
                else if (position==3)
                {
                    detailType = "c";
                    sectionLabel.setText("Clinical History");
                }
                else if (position==4)
                {
                    detailType = "dx";
                    sectionLabel.setText("Differential DX");
                }
                else if (position==5)
                {
                    detailType = "ex";
                    sectionLabel.setText("Examination");
                }
                else if (position==6)
                {
                    detailType = "w";
                    sectionLabel.setText("Workup");
                }
                else if (position==7)
                {
                    detailType = "t";
                    sectionLabel.setText("Treatment");
                }
                else if (position==8)
                {
                    detailType = "f";
                    sectionLabel.setText("Follow Up");
                }
                else if (position==9)
                {
                    detailType = "rs";
                    sectionLabel.setText("Research");
                }
                else if (position==10)
                {
                    detailType = "r";
                    sectionLabel.setText("References");
                }
                else if (position==11)
                {
                    detailType = "l";
                    sectionLabel.setText("Links");
                }

                // Each tap issues a new request, and its response replaces the text and image of
                // the previous section.
                getallExtDiseasees();
            }
        });
        recyclerView.setAdapter(adapter);
        getallExtDiseasees();
    }

    private void getallExtDiseasees()
    {
        // Both callbacks below dismiss the progress dialog, so it closes whether the call succeeds
        // or fails.
        progressUtils.setMessage("Please wait...");
        HashMap<String,String> queryMap = new HashMap<>();
        // The disease id is sent as a decimal string; for example, id 57 with the Workup tab sends
        // ai_DiseaseId=57 and as_Detail=w.
        queryMap.put("ai_DiseaseId",String.valueOf(diseaseId));
        queryMap.put("as_Detail",detailType);
        ApiClient.getClientEHB(this).iExtDiseaseDetail(queryMap).enqueue(new Callback<CommonResponse<ManualDetailListResponse>>() {
            @Override
            @SuppressLint("SetJavaScriptEnabled")
            public void onResponse(Call<CommonResponse<ManualDetailListResponse>> call, Response<CommonResponse<ManualDetailListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // If the body or its data is null, the previous section's text and image stay on
                // screen.
                if(response.body() != null && response.body().getData() != null)
                {
                    Log.d("____", ManualDetialActivity.class.getSimpleName() + " getDetail() : " + response.body().getData().getManualDetailData().getDetail());
                    // Empty detail clears the text view. Otherwise the HTML is parsed, using the
                    // flagged fromHtml overload on API 24 and later and the single-argument
                    // overload below that.
                    if (response.body().getData().getManualDetailData().getDetail()==null && TextUtils.isEmpty(response.body().getData().getManualDetailData().getDetail())) {
                        detailView.setText("");
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        detailView.setText(Html.fromHtml(response.body().getData().getManualDetailData().getDetail(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        detailView.setText(Html.fromHtml(response.body().getData().getManualDetailData().getDetail()));
                    }

                    // If getImageDetails is null, the image keeps whatever visibility it had. If
                    // the details are present but the thumbnail URL is empty, the image is hidden.
                    // The app icon is shown while the image loads and if loading fails.
                    if(response.body().getData().getImageDetails() != null){
                        if ( ! TextUtils.isEmpty(response.body().getData().getImageDetails().getED_Image_ThumbURL())){
                            detailImage.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(response.body().getData().getImageDetails().getED_Image_ThumbURL()).
                            apply(new RequestOptions()
                            .placeholder(R.mipmap.eye_handbook_icon1)
                            .error(R.mipmap.eye_handbook_icon1))
                            .into(detailImage);
                        }else{
                            detailImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // On a network failure only the progress dialog is closed; no message is shown and the
            // old content remains.
            @Override public void onFailure(Call<CommonResponse<ManualDetailListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void logAnalyticsEvent() {
       AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ehbManualDetail.getStringValue());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item!=null)
        {
            // The toolbar up arrow closes the screen with the same animation as onBackPressed.
            if (item.getItemId()==android.R.id.home)
            {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
