/*
 * Shows the info-directory layout as a simple screen whose close text view finishes the activity.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.R;

public class InfoDirectory extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout_info_directory);
        TextView textViewClose = findViewById(R.id.textViewClose);
        // Finishing returns the user to whichever screen launched this one, with the default
        // transition.
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
