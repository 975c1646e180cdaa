/*
 * Shows a row of lens and condition icons and, for the tapped one, either the vision ranges it
 * covers or a before/after image compared with a slider. The adapter's listener sends each tap to
 * setValues, which picks the panel by the item's display name: toric and monovision get the slider
 * panel, and every other item gets the range panel filled by setOutcomeValues. Moving the seek
 * bar, by hand or through the animation started in setValues, calls updateTopImageWidth, which
 * clips the after image to the slider position. The first item is shown by default while the views
 * are being set up.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter.IOLSelectorSimulationListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSimulationModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

public class IOLSelectorSimulationActivity extends AppCompatActivity {

    private final static String TAG = IOLSelectorSimulationActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private LinearLayout linearOutcome, linearVisionOutcome, linearPostVision;
    private RadioButton rbDistance, rbIntermediate, rbNear;
    private IOLSelectorSimulationListAdapter adapter;
    private ImageView ivItem, ivPreVision, ivPostVision;
    private SeekBar seekBar;
    private TextView tvPreVision, tvPostVision, tvVisionInfo;

    private void addComponent() {
        // Every progress change, including each frame of the animation started in setValues,
        // redraws the clip.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Log.d(TAG, "seekBar_progress" + progress);
                updateTopImageWidth();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds eight items in display order, and item 0, monofocal, is the default. Toric and
     * monovision use the longer constructor, whose titles, info text and drawables feed the slider
     * panel; the others are built from a name and an icon alone.
     */
    private ArrayList<IOLSimulationModel> getArrayList() {
        ArrayList<IOLSimulationModel> arrayList = new ArrayList<>();
        arrayList.add(new IOLSimulationModel(getString(R.string.monofocal), R.drawable.ic_iol_monofocal));
        arrayList.add(new IOLSimulationModel(getString(R.string.bifocal_mfiol), R.drawable.ic_iol_bifocal));
        arrayList.add(new IOLSimulationModel(getString(R.string.trifocal_mfiol), R.drawable.ic_iol_trifocal));
        arrayList.add(new IOLSimulationModel(getString(R.string.edof), R.drawable.ic_iol_edof));

        // TORIC IOL
        arrayList.add(new IOLSimulationModel(getString(R.string.toric_iol),
                0,getString(R.string.no_toric_correction),
                getString(R.string.toric_iol),
                getString(R.string.vision_info_toric),
                R.drawable.ic_iol_toric,
                R.drawable.iol_clip_toric));

        // MONOVISION IOL
        arrayList.add(new IOLSimulationModel(getString(R.string.monovision),
                0,getString(R.string.dominant_eye),
                getString(R.string.non_dominant_eye),
                getString(R.string.vision_info_monovision),
                R.drawable.ic_iol_non_dominant_mv,
                R.drawable.iol_clip_monovision));

        arrayList.add(new IOLSimulationModel(getString(R.string.glaucoma), R.drawable.ic_iol_glucoma));
        arrayList.add(new IOLSimulationModel(getString(R.string.macular_degeneration), R.drawable.ic_iol_macular));

        return arrayList;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.show_me_post_op_vision));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        ivItem = findViewById(R.id.ivItem);
        recyclerView = findViewById(R.id.recyclerView);
        linearOutcome = findViewById(R.id.linearOutcome);

        // Vision Outcome
        linearVisionOutcome = findViewById(R.id.linearVisionOutcome);
        rbDistance = findViewById(R.id.rbDistance);
        rbIntermediate = findViewById(R.id.rbIntermediate);
        rbNear = findViewById(R.id.rbNear);

        // Post Vision Outcome
        linearPostVision = findViewById(R.id.linearPostVision);
        seekBar = findViewById(R.id.seekBar);
        ivPreVision = findViewById(R.id.ivPreVision);
        ivPostVision = findViewById(R.id.ivPostVision);
        tvPreVision = findViewById(R.id.tvPreVision);
        tvPostVision = findViewById(R.id.tvPostVision);
        tvVisionInfo = findViewById(R.id.tvVisionInfo);

        setUpRecyclerView();
    }

    private void setOutcomeValues(IOLSimulationModel iolSimulationModel) {
        ivItem.setImageDrawable(ContextCompat.getDrawable(this, iolSimulationModel.getIolDrawable()));

        // Vision Outcome
        String name = iolSimulationModel.getIolName();

        // Items are told apart by comparing their name with the same string resources used to
        // build them in getArrayList, so those strings must stay distinct. Glaucoma and macular
        // degeneration get no range panel.
        if (name.equals(getString(R.string.glaucoma)) || name.equals(getString(R.string.macular_degeneration))) {
            linearVisionOutcome.setVisibility(View.GONE);
        } else {
            linearVisionOutcome.setVisibility(View.VISIBLE);

            // Distance is checked for every lens type; intermediate and near are set per type:
            // neither for monofocal, near for bifocal, both for trifocal and intermediate for
            // EDOF.
            rbDistance.setChecked(true);

            if (name.equals(getString(R.string.monofocal))) {
                // Monofocal
                rbIntermediate.setChecked(false);
                rbNear.setChecked(false);
            } else if (name.equals(getString(R.string.bifocal_mfiol))) {
                // Bifocal
                rbIntermediate.setChecked(false);
                rbNear.setChecked(true);
            } else if (name.equals(getString(R.string.trifocal_mfiol))) {
                // Trifocal
                rbIntermediate.setChecked(true);
                rbNear.setChecked(true);
            } else if (name.equals(getString(R.string.edof))) {
                // EDOF
                rbIntermediate.setChecked(true);
                rbNear.setChecked(false);
            }
        }
    }

    private void setUpRecyclerView() {
        ArrayList<IOLSimulationModel> arrayList = getArrayList();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // The flexbox layout runs the icons in rows and spaces each row evenly.
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        recyclerView.setLayoutManager(flexboxLayoutManager);

        adapter = new IOLSelectorSimulationListAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
        // Each tap reported by the adapter runs setValues again for that item, switching panels as
        // needed.
        adapter.setListener(iolSimulationModel -> {
            setValues(iolSimulationModel);
        });

        // Set Default as 0th Menu
        setValues(arrayList.get(0));
    }

    private void setValues(IOLSimulationModel iolSimulationModel) {
        // Only toric and monovision are built with pre and post vision data, so only they use the
        // slider panel.
        if (iolSimulationModel.getIolName().equals(getString(R.string.toric_iol)) || iolSimulationModel.getIolName().equals(getString(R.string.monovision))) {
            linearOutcome.setVisibility(View.GONE);
            linearPostVision.setVisibility(View.VISIBLE);
            tvVisionInfo.setText(iolSimulationModel.getIolVisionInfo());

            tvPreVision.setText(iolSimulationModel.getIolPreVisionTitle());
            tvPostVision.setText(iolSimulationModel.getIolPostVisionTitle());

            ivPreVision.setImageDrawable(ContextCompat.getDrawable(this, iolSimulationModel.getIolPreVisionDrawable()));
            ivPostVision.setImageDrawable(ContextCompat.getDrawable(this, iolSimulationModel.getIolPostVisionDrawable()));

            // After 400 ms the seek bar is animated from 0 to half its max over 2 seconds, slowing
            // toward the end; each step reaches onProgressChanged, so the after image opens to
            // half.
            seekBar.postDelayed(() -> {
                ObjectAnimator animation = ObjectAnimator.ofInt(seekBar, "progress", 0, seekBar.getMax() / 2);
                animation.setDuration(2000); // 2 seconds duration from 0 to half of max
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
                seekBar.clearAnimation();
            }, 400);

        } else {
            linearOutcome.setVisibility(View.VISIBLE);
            linearPostVision.setVisibility(View.GONE);

            setOutcomeValues(iolSimulationModel);
        }
    }

    private void updateTopImageWidth() {
        // ClipDrawable levels run from 0, nothing shown, to 10000, fully shown, so progress is
        // scaled into that range. For max 100 and progress 50, 10000 * 50 / 100 gives level 5000,
        // half the image; multiplying first keeps integer division from rounding the factor to 0.
        int max = seekBar.getMax();
        // offset not required in Level
        int prog = seekBar.getProgress();

        // (1 / max) * prog will give the progress in terms of factor

        // so level need to be multiplied by 10,000

        int newWidth = (10000 * prog) / max;
        // The cast below needs ivPostVision's drawable to be a ClipDrawable; setValues sets it
        // from the selected item's post-vision drawable.
        Log.d(TAG, "updateTop_newWidth_" + newWidth);
        ((ClipDrawable) ivPostVision.getDrawable()).setLevel(newWidth);
        ivPostVision.requestLayout();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Leaving plays the reverse slide animation.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_selector_simulation);
        // initView must run first: it binds every view, builds the list and shows the default
        // item, all before the toolbar and the seek bar listener are set up.
        initView();
        initToolbar();
        addComponent();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
