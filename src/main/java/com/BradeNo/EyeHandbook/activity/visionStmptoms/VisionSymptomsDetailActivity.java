/*
 * Shows the image for one vision symptom, chosen by the "name" intent extra, which also becomes
 * the toolbar title. onCreate installs the toolbar as the support action bar before initView, so
 * initView can set the title. Back and up both finish the activity with the slide animations.
 */
package com.BradeNo.EyeHandbook.activity.visionStmptoms;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;

public class VisionSymptomsDetailActivity extends AppCompatActivity {
    String symptomName;
    private Toolbar toolbar;

    private void initView(){
        // A missing extras bundle is caught here, leaving symptomName null. The later equals call
        // then requires a non-null name.
        try {
            symptomName = getIntent().getExtras().getString("name");
            getSupportActionBar().setTitle(symptomName);
        }catch (Exception e){
            e.printStackTrace();
        }
        ImageView img=(ImageView)findViewById(R.id.imageView);

        // Names are matched exactly and case-sensitively. A name that matches none of these
        // branches leaves the image without a background.
        if(symptomName.equals("Advanced Glaucoma")){
            img.setBackgroundResource(R.drawable.vs_advanced_glaucoma_4);
        }else if(symptomName.equals("Astigmatism")){
            img.setBackgroundResource(R.drawable.vs_astigmatism_4);
        }else if(symptomName.equals("Cataracts")){
            img.setBackgroundResource(R.drawable.vs_cataract_4);
        }else if(symptomName.equals("Diplopia")){
            img.setBackgroundResource(R.drawable.vs_diplopia_4);
        }else if(symptomName.equals("Flashes of Light")){
            img.setBackgroundResource(R.drawable.vs_flashes_of_light_4);
        }else if(symptomName.equals("Floaters")){
            img.setBackgroundResource(R.drawable.vs_floaters_4);
        }else if(symptomName.equals("Glare")){
            img.setBackgroundResource(R.drawable.vs_glare_4);
        }else if(symptomName.equals("Macular Degeneration")){
            img.setBackgroundResource(R.drawable.vs_macular_degeneration_4);
        }else if(symptomName.equals("Metamorphopsia")){
            img.setBackgroundResource(R.drawable.vs_metamorphopsia_4);
        }else if(symptomName.equals("Normal Vision")){
            img.setBackgroundResource(R.drawable.vs_normal_vision_4);
        }else if(symptomName.equals("Red-Green Colorblind")){
            img.setBackgroundResource(R.drawable.vs_red_green_colorblind_4);
        }else if(symptomName.equals("Refractive Error")){
            img.setBackgroundResource(R.drawable.vs_refractive_error_4);
        }else if(symptomName.equals("Retinal Detachment")){
            img.setBackgroundResource(R.drawable.vs_retinal_detachment_4);
        }else if(symptomName.equals("Scintillating Scotoma")){
            img.setBackgroundResource(R.drawable.vs_scintillating_scotoma_4);
        }else if(symptomName.equals("Starburst")){
            img.setBackgroundResource(R.drawable.vs_stardust_4);
        }

    }

    @Override
    public void onBackPressed() {
        // The slide animations are applied after finish so that they replace the default exit
        // transition.
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_symptoms_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up button is handled here; a null item or any other id goes to the
        // superclass.
        if (item == null || item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        return true;
    }
}
