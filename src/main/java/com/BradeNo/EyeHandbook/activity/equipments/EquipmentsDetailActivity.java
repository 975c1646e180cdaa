package com.BradeNo.EyeHandbook.activity.equipments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EquipmentsDetailListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One piece of equipment ("imageId" = its id), fetched with iEquipmentDetails: picture, name,
 * category, type, price, part code, manufacturer contacts, web address and description.
 */
public class EquipmentsDetailActivity extends BaseActivity {

    private int equipmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipments_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Equipment");

        equipmentId = getIntent().getIntExtra("imageId", 0);
        if (InternetUtils.checkAndShowAlert(activity)) {
            getData();
        }
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(equipmentId));
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).iEquipmentDetails(map).enqueue(new Callback<CommonResponse<EquipmentsDetailListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EquipmentsDetailListResponse>> call, Response<CommonResponse<EquipmentsDetailListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null && response.body().getData() != null
                        && response.body().getData().getEquipmentsDetailResponse() != null) {
                    show(response.body().getData().getEquipmentsDetailResponse());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EquipmentsDetailListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(EquipmentsDetailActivity.this, "Could not load equipment details. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(EquipmentsDetailListResponse.EquipmentsDetailResponse detail) {
        ((TextView) findViewById(R.id.textViewName)).setText(detail.getName());
        ((TextView) findViewById(R.id.textViewCategory)).setText(detail.getCategory());
        ((TextView) findViewById(R.id.textViewType)).setText(detail.getType());
        ((TextView) findViewById(R.id.textViewPrice)).setText(detail.getPrice());
        ((TextView) findViewById(R.id.textViewPartCode)).setText(detail.getPartcode());
        ((TextView) findViewById(R.id.textViewManufacturer)).setText(detail.getManufacturerName());
        ((TextView) findViewById(R.id.textViewEmail)).setText(detail.getManufacturerEmail());
        ((TextView) findViewById(R.id.textViewPhone)).setText(detail.getManufacturerPhone());
        ((TextView) findViewById(R.id.textViewUrl)).setText(detail.getUrl());
        TextView description = findViewById(R.id.textViewDescription);
        description.setText(TextUtils.isEmpty(detail.getCDATA()) ? "" : Html.fromHtml(detail.getCDATA()));
        if (!TextUtils.isEmpty(detail.getImageurl())) {
            Glide.with(activity).load(detail.getImageurl())
                    .apply(new RequestOptions().placeholder(R.mipmap.eye_handbook_icon1).error(R.mipmap.eye_handbook_icon1))
                    .into((ImageView) findViewById(R.id.imageView));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
