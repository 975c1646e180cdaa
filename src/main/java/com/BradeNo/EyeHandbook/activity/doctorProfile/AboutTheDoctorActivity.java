/*
 * Shows a doctor's profile details handed over by the launching screen: the name becomes the
 * toolbar title, the about text fills the body, and a photo URL, when present, is loaded with
 * Glide as a circle. onCreate sets the layout before initView so that the findViewById lookups
 * resolve, and the back arrow just finishes the screen.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AboutTheDoctorActivity extends BaseActivity {

    String doctorImageUrl = "";
    String doctorName = "";
    String aboutText = "";

    private void initView() {
        // If the Intent carries no extras, getExtras() returns null and the exception is caught
        // here, so all three fields keep their empty-string defaults; a missing key instead yields
        // null, which setText shows as empty text.
        try{
            doctorImageUrl = getIntent().getExtras().getString("doctorImage");
            doctorName = getIntent().getExtras().getString("doctorName");
            aboutText = getIntent().getExtras().getString("about");
        }
        catch (Exception e){e.printStackTrace();}

        TextView textViewTitleToolbar = (TextView) findViewById(R.id.textViewTitleToolbar);
        textViewTitleToolbar.setText(doctorName);

TextView  tvAboutText = (TextView) findViewById(R.id.textViewAbout);
tvAboutText.setText(aboutText);

        ImageView imageViewDoctor = (ImageView) findViewById(R.id.imageViewPremium);

        // TextUtils.isEmpty treats both null and "" as empty, so Glide is only called for a real
        // URL; DiskCacheStrategy.NONE means the photo is fetched again each time rather than read
        // from Glide's disk cache.
        if(!TextUtils.isEmpty(doctorImageUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(activity).load(doctorImageUrl)
                    .apply(requestOptions)
                    .into(imageViewDoctor);
        }

        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_the_doctor);
        initView();
    }
}
