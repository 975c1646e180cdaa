/*
 * Edits one profile text field and hands the result back to the activity that launched it. The
 * caller passes the current value as the "data" extra and a field selector as the "type" extra.
 * initView fills the EditText and picks the toolbar title and keyboard from type. The submit
 * button, the system back action and the toolbar up arrow each finish with a result Intent whose
 * "data" extra is the edited text and whose result code is type itself, so the caller tells fields
 * apart by result code.
 */
package com.BradeNo.EyeHandbook.activity.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class ProfileUpdateOthersActivity extends BaseActivity implements View.OnClickListener {

    private String data = "";
    private String message = "";
    /**
     * Field selector read from the "type" extra and reused as the result code; it stays 0 if the
     * extras can't be read.
     */
    private int type;
    private EditText edt;
    private Toolbar toolbar;

    private void initView() {
        edt = findViewById(R.id.edt);
        // If the launching Intent has no extras, getExtras() is null and the first read throws.
        // The catch then leaves data as "", type as 0 and the EditText empty, and the title stays
        // at the "Email" set in onCreate because the chain below is never reached.
        try {
            data = getIntent().getExtras().getString("data");
            type = getIntent().getExtras().getInt("type");
            edt.setText(data);
            // Each type from 0 to 11 sets a title. Types 5 and 11 both give "Phone" with a phone
            // keypad, and 6 and 10 both give "Email" with an email keyboard; for example, type 5
            // returns its text with result code 5. Any other value keeps the "Email" title and the
            // default input type.
            if (type == 0) {
                getSupportActionBar().setTitle("First Name");
            } else if (type == 1) {
                getSupportActionBar().setTitle("Last Name");
            } else if (type == 2) {
                getSupportActionBar().setTitle("Profession");
            } else if (type == 3) {
                getSupportActionBar().setTitle("Profile");
            } else if (type == 4) {
                getSupportActionBar().setTitle("Company");
            } else if (type == 5) {
                getSupportActionBar().setTitle("Phone");
                edt.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (type == 6) {
                getSupportActionBar().setTitle("Email");
                edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (type == 7) {
                getSupportActionBar().setTitle("State");
            } else if (type == 8) {
                getSupportActionBar().setTitle("City");
            } else if (type == 9) {
                getSupportActionBar().setTitle("Address");
            } else if (type == 10) {
                getSupportActionBar().setTitle("Email");
                edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (type == 11) {
                getSupportActionBar().setTitle("Phone");
                edt.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Going back also returns the current text, so leaving this screen by any of the three
        // routes reports the edit to the caller.
        message = edt.getText().toString();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", message);
        setResult(type, returnIntent);
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSubmit:
                String text = edt.getText().toString();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", text);
                setResult(type, returnIntent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update_others);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Placeholder title that initView replaces whenever type is 0 to 11.
        getSupportActionBar().setTitle("Email");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                message = edt.getText().toString();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", message);
                setResult(type, returnIntent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
