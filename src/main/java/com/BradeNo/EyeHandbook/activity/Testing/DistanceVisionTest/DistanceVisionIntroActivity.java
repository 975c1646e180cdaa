/*
 * Lets the user choose a test distance of 10 or 20 and a letter weight, then opens
 * NewDistanceVisionTestActivity with them as the extras "from", "fontSize" and "fontType". Two
 * radio-group listeners keep fontSize and fontType up to date, and the Start button sends both
 * stored values. The ll10 and ll20 rows start the same test with a fixed size of 10 or 20 but with
 * the weight currently stored.
 */
package com.BradeNo.EyeHandbook.activity.Testing.DistanceVisionTest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class DistanceVisionIntroActivity extends BaseActivity {

    /**
     * Starts at 10 so Start works before any radio change. The distance listener only ever sets 10
     * or 20.
     */
    private int fontSize = 10;
    /**
     * 2 means bold and 1 regular. The font listener sets one of these, and the test screen reads
     * it under "fontType".
     */
    private int fontType = 2;
    private RadioButton radioButton;
    private RadioButton radioButtonFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_vision_intro);
        initView();
    }

    private void initView() {
        ((ImageView) this.findViewById(R.id.imageBack)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DistanceVisionIntroActivity.this.finish();
            }
        });
        ((Button) this.findViewById(R.id.buttonStart)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(DistanceVisionIntroActivity.this.activity, NewDistanceVisionTestActivity.class);
                // A "from" of 0 makes the test screen show the "Distance Vision(n/total)" title
                // counter.
                i.putExtra("from", 0);
                i.putExtra("fontSize", DistanceVisionIntroActivity.this.fontSize);
                i.putExtra("fontType", DistanceVisionIntroActivity.this.fontType);
                DistanceVisionIntroActivity.this.startActivity(i);
            }
        });
        ((RadioGroup) findViewById(R.id.radioGroupDistance)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // The choice is read from the button's label text, not its id. A label that is
               // exactly "10" gives 10 and any other label gives 20, so renaming the labels in the
               // layout changes this mapping.
               int newCheckedId = group.getCheckedRadioButtonId();
                radioButton = findViewById(newCheckedId);
                if (radioButton.getText().equals("10")) {
                    fontSize = 10;
                } else {
                    fontSize = 20;
                }
            }

        });
        ((RadioGroup) findViewById(R.id.radioGroupFont)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int newCheckedId = group.getCheckedRadioButtonId();
                radioButtonFont = findViewById(newCheckedId);
                // Only a label equal to "Bold" yields type 2; every other label yields 1.
                if (radioButtonFont.getText().equals("Bold")) {
                    fontType = 2;
                } else {
                    fontType = 1;
                }

            }
        });
        ((LinearLayout) findViewById(R.id.ll10)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shortcut ignores the distance radio group and always sends 10. The weight
                // still comes from the font group's last choice.
                Intent i = new Intent(DistanceVisionIntroActivity.this.activity, NewDistanceVisionTestActivity.class);
                i.putExtra("from", 0);
                i.putExtra("fontSize", 10);
                i.putExtra("fontType", DistanceVisionIntroActivity.this.fontType);
                DistanceVisionIntroActivity.this.startActivity(i);
            }
        });
        ((LinearLayout) findViewById(R.id.ll20)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(DistanceVisionIntroActivity.this.activity, NewDistanceVisionTestActivity.class);
                i.putExtra("from", 0);
                i.putExtra("fontSize", 20);
                i.putExtra("fontType", DistanceVisionIntroActivity.this.fontType);
                DistanceVisionIntroActivity.this.startActivity(i);
            }
        });
    }

}
