/*
 * Lets the user choose country, state, city and profession for a directory search, then hands the
 * choices back to the screen that opened it. Each row opens a picker activity for a result, and
 * onActivityResult writes the returned text into the matching text view. On submit, the text views
 * are copied into a DirectoryListRequest (the one passed in under EXTRA_MODEL, or a new one)
 * together with orderBy. That request is sent as a local broadcast with ACTION_DIRECTORY_FILTER,
 * and the screen then closes.
 */
package com.BradeNo.EyeHandbook.activity.directory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileProfessionActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateCountryActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateOthersActivity;
import com.BradeNo.EyeHandbook.requestModel.DirectoryListRequest;

public class DirectoryFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Receivers must register with LocalBroadcastManager for this exact action string; the
     * broadcast stays inside the app process.
     */
    public static final String ACTION_DIRECTORY_FILTER = "action_directory_filter";
    /**
     * The same key is used to read the incoming request model and to attach the finished model to
     * the outgoing broadcast.
     */
    public static final String EXTRA_MODEL = "extra_model";

    private TextView textViewProfession, textViewProfile, textViewCountry, textViewState, textViewCity;
    private DirectoryListRequest directoryListRequest;
    private Toolbar toolbar;
    /**
     * Stays "1" only when the intent has no extras bundle, because getExtras() then returns null,
     * the call throws and the catch leaves it unchanged; a bundle without "orderby" makes
     * getString return null and overwrite it.
     */
    String orderBy = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_filter);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Custom Search");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {

        //reading the passed-in filter model and sort order, if any
        try {
            // Without this extra the model stays null until submit creates a fresh one.
            if (getIntent().hasExtra(EXTRA_MODEL))
                directoryListRequest = (DirectoryListRequest) getIntent().getSerializableExtra(EXTRA_MODEL);

            orderBy = getIntent().getExtras().getString("orderby");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((LinearLayout) findViewById(R.id.llCountry)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llState)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llCity)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llProfession)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonSubmit)).setOnClickListener(this);

        // These views hold the current selections; submit reads their displayed text directly, so
        // whatever they show is what gets sent.
        textViewCountry = findViewById(R.id.textViewCountry);
        textViewState = findViewById(R.id.textViewState);
        textViewCity = findViewById(R.id.textViewCity);
        textViewProfession = findViewById(R.id.textViewProfession);
        textViewProfile = findViewById(R.id.textViewProfile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch below uses the picker's "data" extra as the display text.
        String stringExtra = data.getStringExtra("data");

        // The request codes here must match the ones passed to startActivityForResult in onClick:
        // 6 country, 7 state, 8 city, 2 profession.
        if (requestCode == 6) {
            textViewCountry.setText(stringExtra);
        } else if (requestCode == 7) {
            textViewState.setText(stringExtra);
        } else if (requestCode == 8) {
            textViewCity.setText(stringExtra);
        } else if (requestCode == 2) {
            textViewProfession.setText(stringExtra);
            // Only the profession picker's result is read for a second value, "dataProfile".
            String dataProfile = data.getStringExtra("dataProfile");

            if (!TextUtils.isEmpty(dataProfile))
                textViewProfile.setText(dataProfile);
            else
                textViewProfile.setText("Profile");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // Each picker is started with an empty "data" extra and a "type" equal to its request
        // code. State and city open the same activity and are told apart only by type 7 versus 8.
        switch (v.getId()) {
            case R.id.llProfession:
                Intent intent = new Intent(activity, ProfileProfessionActivity.class);
                intent.putExtra("data", "");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.llCountry:
                Intent intent2 = new Intent(activity, ProfileUpdateCountryActivity.class);
                intent2.putExtra("data", "");
                intent2.putExtra("type", 6);
                startActivityForResult(intent2, 6);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.llState:
                Intent intent3 = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent3.putExtra("data", "");
                intent3.putExtra("type", 7);
                startActivityForResult(intent3, 7);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.llCity:
                Intent intent4 = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent4.putExtra("data", "");
                intent4.putExtra("type", 8);
                startActivityForResult(intent4, 8);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;


            case R.id.buttonSubmit:
                // Reusing the passed-in model keeps any of its fields that are not set below.
                if (directoryListRequest == null)
                    directoryListRequest = new DirectoryListRequest();

                directoryListRequest.setAsCountry(textViewCountry.getText().toString().trim());
                directoryListRequest.setAsState(textViewState.getText().toString().trim());
                directoryListRequest.setAsCity(textViewCity.getText().toString().trim());
                directoryListRequest.setAsProfession(textViewProfession.getText().toString().trim());
                directoryListRequest.setAsProfile(textViewProfile.getText().toString().trim());
                // The sort order is forwarded as read from the intent, not chosen on this screen.
                directoryListRequest.setAiOrderBy(orderBy);
                Log.d("____", DirectoryFilterActivity.class.getSimpleName() + " directoryListRequest : " + directoryListRequest.toString());

                Intent intent1 = new Intent(ACTION_DIRECTORY_FILTER);
                intent1.putExtra(EXTRA_MODEL, directoryListRequest);
                // The broadcast is sent before closing so the listening screen receives the filter
                // through its receiver instead of an activity result.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);

                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _Item) {
        if (_Item == null)
            return super.onOptionsItemSelected(_Item);

        switch (_Item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;

            default:
                return super.onOptionsItemSelected(_Item);
        }
    }
}
