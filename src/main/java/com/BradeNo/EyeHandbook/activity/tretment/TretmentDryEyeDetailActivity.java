/*
 * Shows the details of one dry eye treatment passed in through seven string extras. initView reads
 * the extras and sets the toolbar title to the item title. It then writes a formatted text block
 * with bold labels for type, ingredients, preservative and cost, and picks the picture by turning
 * the image file name into a drawable resource name. The up arrow and the back button both finish
 * the screen with a backward slide animation.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

public class TretmentDryEyeDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    public String parent;

    String summary,type,title,imageName,ingredients,preservative,cost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tretment_dryeye_detail);

        // set toolbar...
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        initView();
    }

    private void initView() {
        try {
            // The extras are keyed mString1 to mString7 in a fixed order, so the sender must put
            // each value under the matching key.
            Bundle extras = getIntent().getExtras();
            summary = extras.getString("mString1");
            type = extras.getString("mString2");
            title = extras.getString("mString3");
            imageName = extras.getString("mString4");
            ingredients = extras.getString("mString5");
            preservative = extras.getString("mString6");
            cost = extras.getString("mString7");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title is set here rather than in onCreate because it comes from the extras.
        getSupportActionBar().setTitle(title);

        TextView treatment_dryeyes_text = (TextView)findViewById(R.id.treatment_dryeyes_details_text);
        // setText starts the block with the title in bold and underline. Each later section is
        // appended as a bold label, a newline and the plain value, with a blank line between
        // sections.
        treatment_dryeyes_text.setText(Html.fromHtml("<b><u>"+title+"</u></b>"));

        treatment_dryeyes_text.append("\n\n");
        treatment_dryeyes_text.append(Html.fromHtml("<b>Type :</b>"));
        treatment_dryeyes_text.append("\n");
        treatment_dryeyes_text.append(type);
        treatment_dryeyes_text.append("\n\n");
        treatment_dryeyes_text.append(Html.fromHtml("<b>Ingredients :</b>"));
        treatment_dryeyes_text.append("\n");
        treatment_dryeyes_text.append(ingredients);
        treatment_dryeyes_text.append("\n\n");
        treatment_dryeyes_text.append(Html.fromHtml("<b>Preservative :</b>"));
        treatment_dryeyes_text.append("\n");
        treatment_dryeyes_text.append(preservative);
        treatment_dryeyes_text.append("\n\n");
        treatment_dryeyes_text.append(Html.fromHtml("<b>Cost :</b>"));
        treatment_dryeyes_text.append("\n");
        treatment_dryeyes_text.append(cost);

        ImageView treatment_dryeyes_img = (ImageView)findViewById(R.id.treatment_dryeyes_details_image);
        // Turns a file name into a resource name. For example, [Drop-A].png loses .png, its -
        // becomes _ and its brackets are dropped, giving Drop_A, which the toLowerCase below turns
        // into drop_a.
        String imagetemp = imageName.replace(".jpg", "").replace(".png", "").replace("-", "_").replace("[", "").replace("]", "");
        LogM.e("image:"+imagetemp);
        // getIdentifier returns 0 when no drawable has that name.
        treatment_dryeyes_img.setImageResource(getResources().getIdentifier(imagetemp.toLowerCase(), "drawable", getPackageName()));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {

            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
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

        }
    }

}
