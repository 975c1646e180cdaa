/*
 * Shows one patient education topic section by section, with a horizontal strip of section buttons
 * above a text area. onCreate sets up the toolbar and calls initView, which reads the topic's
 * title and numeric category from the Intent extras, builds the strip and loads the first section.
 * Each tap stores a one-letter key in sectionKey, relabels the section header and calls
 * getallExtDiseasees, which sends the category and that key and renders the returned HTML into
 * detailView. sectionKey is shared between the taps and the async callbacks, which compare against
 * it to drop replies for a section no longer selected.
 */
package com.BradeNo.EyeHandbook.activity.patientEducation;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.ManualDataListAdapter;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientEducationDetialActivity extends BaseActivity{
    private Toolbar toolbar;
    RecyclerView recyclerView;
    ManualDataListAdapter adapter;
    String title;
    /**
     * Stays 0 when the Intent carries no "category" extra, because initView catches and logs the
     * failed lookup.
     */
    int category = 0;
    /**
     * Button captions for the strip, passed as-is to ManualDataListAdapter; index i is the
     * position onItemClick receives, so this order must match the position-to-key chain in
     * initView.
     */
    String sectionNames[] = {"Def","B/g","P","W/u","Tx","F/u","Ref","Link","AU","VD",};
    TextView sectionLabel,detailView;
    /**
     * Key of the section being shown. It starts as "d" to match the "Definition" label set in
     * initView, and each strip tap overwrites it.
     */
    String sectionKey = "d";

    /**
     * Fetches one section of one topic. The XML reply is converted to JSON, and the HTML string at
     * Result.Detail is shown. Any parse or read failure clears the text and shows a short
     * message.
     */
    private void getallExtDiseasees() {
        // Only the message is changed here; both callbacks dismiss the dialog on their normal
        // paths.
        progressUtils.setMessage("Please wait...");

        HashMap<String, String> jsonParams = new HashMap<>();
        // The "title" parameter carries the numeric category, not the title text; category 12 is
        // sent as "12".
        jsonParams.put("title", category+"");
        jsonParams.put("detail", sectionKey);
        // Snapshot of the key at send time. If the user taps another section before this reply
        // arrives, sectionKey has moved on, and the callbacks compare against it to drop the
        // outdated reply instead of overwriting the newer section.
        final String requestedKey = sectionKey;

        Call<ResponseBody> call = ApiClient.getClient().iPatEduDetail(jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Outdated reply: returns before touching the view.
                if (!requestedKey.equals(sectionKey)) {
                    return;
                }
                if (response.body() == null) {
                    // Routes an empty body through the failure path, so it gets the same cleared
                    // text and message; passing null works because onFailure does not read the
                    // Throwable.
                    onFailure(call, null);
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                XmlToJson xmlToJson = null;
                org.json.JSONObject jsonObject = null;
                try {
                    // string() reads the whole body and can throw the IOException caught below.
                    xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--" + jsonObject);
                    try {
                        JSONObject object = jsonObject.getJSONObject("Result");
                        Log.e("object:", "--" + object);

                        // The flags overload of fromHtml exists only from API 24 (N); older
                        // devices use the single-argument form.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            detailView.setText(Html.fromHtml(object.getString("Detail"),Html.FROM_HTML_MODE_COMPACT));
                        }else {
                            detailView.setText(Html.fromHtml(object.getString("Detail")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        detailView.setText("");
                        Toast.makeText(activity, "Unable to load this section.", Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    detailView.setText("");
                    Toast.makeText(activity, "Unable to load this section.", Toast.LENGTH_SHORT).show();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Same stale-reply check as onResponse, so a failed old request does not blank a
                // newer section.
                if (requestedKey.equals(sectionKey)) {
                    detailView.setText("");
                    Toast.makeText(activity, "Unable to load this section.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void initView() {
        try{
            // getExtras() returns null when the Intent has no extras. The resulting exception is
            // caught and logged, leaving title null and category 0.
            title = getIntent().getExtras().getString("title");
            category = getIntent().getExtras().getInt("category");
        }catch (Exception e){
            e.printStackTrace();
        }

        sectionLabel = findViewById(R.id.textViewData);
        sectionLabel.setText("Definition");
        detailView = findViewById(R.id.textViewDetail);

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);

        recyclerView = findViewById(R.id.rvList);
        // Horizontal and not reversed, so the buttons run left to right in sectionNames order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ManualDataListAdapter(activity, activity, sectionNames,
                new ManualDataListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LogM.e("Position:"+position);

                        // Position 0 maps to key "d" and label "Definition", 1 to "e" and
                        // "Background", and so on through 9. A position outside 0 to 9 keeps the
                        // previous key and reloads it.
                        if(position ==0){
                            sectionKey= "d";
                            sectionLabel.setText("Definition");
                        }else if(position ==1){
                            sectionKey= "e";
                            sectionLabel.setText("Background");
                        }else if(position ==2){
                            sectionKey= "h";
                            sectionLabel.setText("Presentation");
                        }else if(position ==3){
                            sectionKey= "w";
                            sectionLabel.setText("Workup");
                        }else if(position ==4){
                            sectionKey= "t";
                            sectionLabel.setText("Treatment");
                        }else if(position ==5){
                            sectionKey= "f";
                            sectionLabel.setText("Follow Up");
                        }else if(position ==6){
                            sectionKey= "r";
                            sectionLabel.setText("References");
                        }else if(position ==7){
                            sectionKey= "l";
                            sectionLabel.setText("Links");
                        }
                        else if(position ==8){
                            sectionKey= "a";
                            sectionLabel.setText("Audio");
                        }
                        else if(position ==9){
                            sectionKey= "v";
                            sectionLabel.setText("Video");
                        }
                        // Taps fetch without the connectivity check used for the first load below.
                        getallExtDiseasees();
                            }
                        });
                recyclerView.setAdapter(adapter);

                // Only the first section load is gated on connectivity. Without a connection the
                // text stays empty, but the strip still works.
                if (InternetUtils.isNetworkConnected(activity)) {
            getallExtDiseasees();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Patient Education");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen with the same back slide animation as the system Back
        // key.
        if (item != null && item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
