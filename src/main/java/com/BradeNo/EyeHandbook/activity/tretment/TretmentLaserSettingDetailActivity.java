/*
 * Renders one laser setting as formatted text in a single TextView. initView reads eleven string
 * extras, "mString1" to "mString11", into the fields in declaration order. It uses type as the
 * toolbar title and as a bold heading. It then appends a labelled section for each non-empty
 * value, from type through followUp.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class TretmentLaserSettingDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    public String parent;
    /**
     * Filled in order from "mString1" (name) through "mString11" (followUp); for example, type
     * comes from "mString3" and lens from "mString5".
     */
    String name, description,
            type,
            colorWavelength,
            lens,
            scope,
            duration,
            power,
            spotSize,
            comments,
            followUp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tretment_laser_setting_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        try {
            // With no extras, the NullPointerException is caught and every field stays null.
            name = getIntent().getExtras().getString("mString1");
            description = getIntent().getExtras().getString("mString2");
            type = getIntent().getExtras().getString("mString3");
            colorWavelength = getIntent().getExtras().getString("mString4");
            lens = getIntent().getExtras().getString("mString5");
            scope = getIntent().getExtras().getString("mString6");
            duration = getIntent().getExtras().getString("mString7");
            power = getIntent().getExtras().getString("mString8");
            spotSize = getIntent().getExtras().getString("mString9");
            comments = getIntent().getExtras().getString("mString10");
            followUp = getIntent().getExtras().getString("mString11");
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(type);
        TextView tvTemp = (TextView) findViewById(R.id.treatment_laser_settings_details_text);
        // setText replaces whatever the view held, so the heading always comes first and each
        // later append adds after it.
        tvTemp.setText(Html.fromHtml("<b><u><font size='3'>" + type + "</font</u></b>"));
        tvTemp.append("\n\n");

        // Each section has the same form: a bold label from Html.fromHtml, a newline, the plain
        // value, and then a blank line. An empty value drops the whole section, so an empty lens
        // gives no "Lens:" label.
        if (type.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Type:</b>"));
            tvTemp.append("\n");
            tvTemp.append(type);
            tvTemp.append("\n\n");
        }

        if (colorWavelength.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Color Wavelength:</b>"));
            tvTemp.append("\n");
            tvTemp.append(colorWavelength);
            tvTemp.append("\n\n");
        }

        if (lens.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Lens:</b>"));
            tvTemp.append("\n");
            tvTemp.append(lens);
            tvTemp.append("\n\n");
        }

        // Only scope is guarded against a NullPointerException, so a null scope skips its section
        // and the remaining sections still render.
        try {
            if (scope.length() > 0) {
                tvTemp.append(Html.fromHtml("<b>Scope:</b>"));
                tvTemp.append("\n");
                tvTemp.append(scope);
                tvTemp.append("\n\n");
            }
        } catch (NullPointerException e) {
        }

        if (duration.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Duration:</b>"));
            tvTemp.append("\n");
            tvTemp.append(duration);
            tvTemp.append("\n\n");
        }

        if (power.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Power:</b>"));
            tvTemp.append("\n");
            tvTemp.append(power);
            tvTemp.append("\n\n");
        }

        if (spotSize.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Spot Size:</b>"));
            tvTemp.append("\n");
            tvTemp.append(spotSize);
            tvTemp.append("\n\n");
        }

        if (comments.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Comments:</b>"));
            tvTemp.append("\n");
            tvTemp.append(comments);
            tvTemp.append("\n\n");
        }

        // The last section ends without the trailing blank line that the others add.
        if (followUp.length() > 0) {
            tvTemp.append(Html.fromHtml("<b>Follow Up:</b>"));
            tvTemp.append("\n");
            tvTemp.append(followUp);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is handled here, finishing with the slide-back animation; any other
        // item, or a null one, goes to the superclass.
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back plays the same slide-back animation as the Up button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
