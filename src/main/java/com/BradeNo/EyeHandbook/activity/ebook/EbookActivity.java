/*
 * Shows a media list parsed from an XML web response and offers a category picker in a bottom
 * sheet. On start, initView checks connectivity and calls getallData, which fetches page 1 of type
 * "4", converts the XML to JSON, maps each Media entry into audioList and binds that list to the
 * RecyclerView through AudioListAdapter. Tapping the category label calls getAllCategoryData,
 * whose response fills flashcardCategoryResponses and opens openSortDialog. Both requests show the
 * shared progress dialog while they run.
 */
package com.BradeNo.EyeHandbook.activity.ebook;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.AudioListAdapter;
import com.BradeNo.EyeHandbook.adapter.MediFilterListAdapter;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EbookActivity extends BaseActivity {


    RecyclerView recyclerView, sortRecyclerView;
    AudioListAdapter audioAdapter;
    MediFilterListAdapter filterAdapter;
    BottomSheetDialog filterDialog;
    /**
     * Holds AudioListResponse items, one for each media entry of the page.
     */
    ArrayList audioList = new ArrayList();
    /**
     * Page number sent as a string with the iMedia request; it starts at 1.
     */
    private int page = 1;
    private int totalPageCount = 0;
    ArrayList itemList = new ArrayList();

    /**
     * Categories from the last successful category request. Each such request clears and refills
     * this list, and it is then passed to the sort dialog.
     */
    private ArrayList<FlashcardCategoryListResponse.FlashcardCategoryResponse> flashcardCategoryResponses = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);

        initView();
    }

    /**
     * Requests the category list with ai_Type=1 through the EHB client. A failed call, or a
     * response without a body or data, only hides the progress dialog, so no sheet appears. Each
     * tap on the category label starts a new request and, on success, opens a new sheet.
     */
    private void getAllCategoryData() {

        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> generalHashmap = new HashMap<>();
        generalHashmap.put("ai_Type","1");
        ApiClient.getClientEHB(this).getMediaCategoryList(generalHashmap).
                enqueue(new Callback<CommonResponse<FlashcardCategoryListResponse>>() {
                    @Override
                    public void onFailure(Call<CommonResponse<FlashcardCategoryListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(Call<CommonResponse<FlashcardCategoryListResponse>> call, Response<CommonResponse<FlashcardCategoryListResponse>> response) {
                        progressUtils.dismissProgressDialog();
                        if (response.body() != null && response.body().getData() != null) {

                            // Clearing first keeps repeated taps from piling up duplicate
                            // categories.
                            flashcardCategoryResponses.clear();
                            flashcardCategoryResponses.addAll(response.body().getData().getFlashcardCategoryResponses());
                            openSortDialog(flashcardCategoryResponses);
                        }

                    }
                });
    }


    /**
     * Fetches media of type "4" for the current page as a raw body, because the reply is XML and
     * is converted to JSON here. Parsed items are appended to audioList without clearing it, so
     * entries from any earlier call stay ahead of the new ones.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().iMedia("4",page+"").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call,  Throwable t) {
                progressUtils.dismissProgressDialog();

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Retrofit gives a null body for a non-2xx reply, so that case ends here with the
                // dialog hidden and no adapter bound.
                if (response.body() == null) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                // Logs the ResponseBody object itself, not its content; the content is read by
                // string() below.
                Log.e("response:", "--"+response.body().toString());
                try {
                    // string() reads the body and closes it, so the body can be read only once. An
                    // I/O error here skips both parsing and binding and goes to the IOException
                    // handler.
                    String xml = response.body().string();
                    XmlToJson xmlToJson = new  XmlToJson.Builder(xml).build();
                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.e("jsonObject:", "--"+jsonObject);

                    try {
                        // Reads Result > Category > Media, an array when there are several
                        // entries and a single object when there is one. Any missing key or
                        // other shape throws JSONException, the rest is skipped, and the list is
                        // still bound below.
                        JSONObject objectResult = jsonObject.getJSONObject("Result");
                        JSONObject objectCategory = objectResult.getJSONObject("Category");
                        JSONArray jsonMediaArray = objectCategory.optJSONArray("Media");
                        if (jsonMediaArray == null)
                            jsonMediaArray = new JSONArray().put(objectCategory.getJSONObject("Media"));
                        for (int i = 0; i < jsonMediaArray.length(); i++) {
                            JSONObject jsonMediaobj = jsonMediaArray.getJSONObject(i);
                            AudioAllListResponse.AudioListResponse r = new AudioAllListResponse.AudioListResponse();
                            r.setName(jsonMediaobj.getString("name"));
                            // getInt and getDouble accept both numbers and numeric strings, so id
                            // and price parse whether the XML converter produced numbers or left
                            // them as text.
                            r.setId(jsonMediaobj.getInt("id"));
                            r.setPid(jsonMediaobj.getString("pid"));
                            r.setType(jsonMediaobj.getString("type"));
                            r.setPrice(jsonMediaobj.getDouble("price"));
                            r.setAuthor(jsonMediaobj.getString("author"));
                            r.setCategoryname(jsonMediaobj.getString("categoryname"));
                            r.setDownloadurl(jsonMediaobj.getString("downloadurl"));
                            audioList.add(r);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The layout manager and a new adapter are set whenever the body was read,
                    // even if parsing stopped partway, so the list shows whatever entries were
                    // added.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // Passes the same type string "4" that was used for the request.
                    audioAdapter = new AudioListAdapter(activity, activity, "4",audioList,recyclerView);
                    audioAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (totalPageCount!=0 && totalPageCount > 1) {
                                if (totalPageCount > page) {

                                } else {

                                }
                            } else {

                            }
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                    recyclerView.setAdapter(audioAdapter);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after a successful parse and after an IOException, so the dialog closes
                // in both cases.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Binds the list and the category label, then loads the media only when a network is
     * available. Without one, a toast is shown and the list stays empty, while the category label
     * stays clickable.
     */
    private void initView(){
        recyclerView= (RecyclerView) findViewById(R.id.rvList);

        TextView textViewCategory=findViewById(R.id.textViewCategory);
        textViewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAllCategoryData();
            }
        });
        if (InternetUtils.isNetworkConnected(activity)){
            getallData();
        }else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new BottomSheetDialog from dialog_filter on every call and lists the given
     * categories with vertical dividers. Choosing one logs its name and dismisses the sheet; the
     * media list is left unchanged.
     */
    private void openSortDialog(ArrayList<FlashcardCategoryListResponse.FlashcardCategoryResponse> categories) {

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);

        filterDialog = new BottomSheetDialog(activity);
        filterDialog.setContentView(view);

        sortRecyclerView= (RecyclerView) filterDialog.findViewById(R.id.rvListSort);
        // Takes its context from the main list; both lists belong to this activity.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);

        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(mDividerItemDecoration);

        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        filterAdapter = new MediFilterListAdapter(activity,activity, categories);
        sortRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new MediFilterListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // pos indexes the same categories list that was handed to the adapter.
                LogM.e("Sel ID:"+categories.get(pos).getName());
                filterDialog.dismiss();
            }
        });

        filterDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Closes with the reverse slide animation, the same one the toolbar home button uses
        // below.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home/up item is handled here, and it closes the screen like the back
        // button does; any other item, or a null one, goes to the superclass.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


}
