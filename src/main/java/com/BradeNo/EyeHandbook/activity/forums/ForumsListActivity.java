/*
 * Shows a paged list of forum questions and reloads it whenever the search text, the selected tab
 * (recent, unanswered, my posts) or the chosen category changes. Every load goes through
 * callGetForumListApi. An initial call resets the page, the list and the request counter, while a
 * load-more call adds a null loading row and moves to the next page. Its callbacks drop any reply
 * whose captured request id no longer matches listRequestId. getForumsListRequest builds each
 * request from the shared fields page, forumType, isUserPost and selectedCategory plus the search
 * text. onResume shows a disclaimer dialog until its agree button stores a flag in shared
 * preferences.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.MtUtils.MtUtils;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.ForumsListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ForumsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsAllListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumsListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvList;
    private ImageView imageViewAdd, imageViewCategory;
    private LinearLayout llBottom, llRecent, llUnAnswered, llMypost;
    private TextView textViewRecent, textViewUnAnswered, textViewMypost;
    private EditText edtTextSearch;
    private ForumsListAdapter forumsListAdapter;
    /**
     * Holds every item loaded for the current query. It is cleared on an initial call, appended to
     * on each page and handed to the adapter when the adapter is created and on each later reply.
     */
    private ArrayList<ForumsAllListResponse.ForumsListResponse> forumsListResponses = new ArrayList<>();
    /**
     * page is the zero-based page index sent as aiPageStart. It is raised before a load-more
     * request and lowered again if that request fails.
     */
    private int page = 0, totalPageCount = 0;
    /**
     * Sort type sent when no category is selected. The recent tab sets "0" and the unanswered tab
     * sets "3", and initView may replace it with the "type" intent extra.
     */
    private String forumType = "0";
    /**
     * When this equals 1, back and home navigation start HomeActivity before finishing.
     */
    private int from = 0;
    /**
     * Copied from the pagination data of the last reply; while true, onLoadMore requests nothing.
     */
    private boolean isResultEnded = false;
    private boolean isUserPost = false;
    /**
     * Incremented on every initial call. Callbacks compare it with their captured copy, so after
     * typing "a" then "ab" (ids 1 and 2), the reply for id 1 is dropped whenever it arrives.
     */
    private int listRequestId = 0;
    /**
     * Last disclaimer dialog created, kept so onResume can avoid opening a second one over it.
     */
    private Dialog disclaimerDialog;
    /**
     * When non-null, the request switches to sort type "1" with this category's id. Editing the
     * search text clears it, but tab clicks keep it.
     */
    private ForumCategoryListResponse.ForumCategoryResponse selectedCategory;
    private SharedPreferences mSharedPreferences;
    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity is started. Only RESULT_OK with data stores the returned
     * "extra_model" category and reloads from page 0. A cancelled pick leaves the list unchanged.
     */
    private final ActivityResultLauncher<Intent> categoryListResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() == null) return;
                    selectedCategory = (ForumCategoryListResponse.ForumCategoryResponse) result.getData().getSerializableExtra("extra_model");
                    callGetForumListApi(ApiCallType.initial);
                }
            });

    private void callGetForumListApi(ApiCallType apiCallType) {
        if (apiCallType == ApiCallType.loadMore) {
            page = page + 1;
            // The null entry is the loading row at the end of the list; both callbacks remove it
            // before touching the data.
            forumsListAdapter.getList().add(null);
            forumsListAdapter.notifyItemInserted(forumsListResponses.size() - 1);
        } else {
            // Resets to page 0 and bumps listRequestId so that replies still in flight for the old
            // query are ignored.
            page = 0;
            listRequestId++;
            isResultEnded = false;
            forumsListResponses.clear();
            // The adapter is null until the first successful reply creates it. setLoaded lets
            // load-more fire again for the new query.
            if (forumsListAdapter != null) {
                forumsListAdapter.setList(new ArrayList<>());
                forumsListAdapter.setLoaded();
            }
        }

        ForumsListRequest forumsListRequest = getForumsListRequest();
        // Captured so each callback can tell whether a newer initial call has started since this
        // request was sent.
        final int requestId = listRequestId;
        Call<CommonResponse<ForumsAllListResponse>> call = ApiClient.getClientEHB(this).iGetAllQuestions(forumsListRequest);
        call.enqueue(new Callback<CommonResponse<ForumsAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ForumsAllListResponse>> call, Response<CommonResponse<ForumsAllListResponse>> response) {
                // The progress dialog is dismissed even for stale replies, before the staleness
                // check returns.
                progressUtils.dismissProgressDialog();
                if (requestId != listRequestId) return;
                // The loading row is removed before the new page is appended so it does not end up
                // in the middle of the list.
                if (apiCallType == ApiCallType.loadMore) {
                    forumsListAdapter.getList().remove(null);
                    forumsListAdapter.notifyItemRemoved(forumsListResponses.size());
                    forumsListAdapter.setLoaded();
                }
                // An empty body or missing data leaves the loaded items as they were, and a
                // load-more asks for the same page again. The progress dialog is already
                // dismissed above.
                if (response.body() == null || response.body().getData() == null) {
                    if (apiCallType == ApiCallType.loadMore) page = page - 1;
                    return;
                }
                // Stored before the listener is attached below, so the next scroll to the end sees
                // whether more pages exist.
                isResultEnded = response.body().getData().getForumsListPaginationData().isResultEnded();
                forumsListResponses.addAll(response.body().getData().getForumsListResponses());
                // The first successful reply creates the layout manager and adapter, and later
                // replies reuse the same adapter with the updated list.
                if (forumsListAdapter == null) {
                    rvList.setLayoutManager(new LinearLayoutManager(activity));
                    forumsListAdapter = new ForumsListAdapter(activity, activity, forumsListResponses, rvList);
                    rvList.setAdapter(forumsListAdapter);
                } else {
                    forumsListAdapter.setList(forumsListResponses);
                    forumsListAdapter.setMyPost(isUserPost);
                }
                // The listener is attached again on every reply; each scroll to the end asks for
                // the next page unless the last reply marked the results as ended.
                forumsListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        if (!isResultEnded)
                            callGetForumListApi(ApiCallType.loadMore);
                    }

                    @Override
                    public void noDataAvailable() {

                    }
                });
            }

            @Override
            public void onFailure(Call<CommonResponse<ForumsAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Stale failures are ignored just like stale replies.
                if (requestId != listRequestId) return;
                if (apiCallType == ApiCallType.loadMore) {
                    // Restores the page number so the next load-more asks for the same page again,
                    // for example page 2 failing brings page back to 1. A failed initial load
                    // leaves the list empty.
                    page = page - 1;
                    forumsListAdapter.getList().remove(null);
                    forumsListAdapter.notifyItemRemoved(forumsListResponses.size());
                    forumsListAdapter.setLoaded();
                }
            }
        });
    }

    @NonNull
    private ForumsListRequest getForumsListRequest() {
        ForumsListRequest forumsListRequest = new ForumsListRequest();
        forumsListRequest.setAiPageStart(page);
        forumsListRequest.setAiPageSize(0);
        forumsListRequest.setAsSearchString(edtTextSearch.getText().toString().trim());
        if (selectedCategory != null) {
            forumsListRequest.setAsSortType("1");
            forumsListRequest.setAiCategoryId(selectedCategory.getQuesCategoryId());
        } else {
            forumsListRequest.setAsSortType(forumType);
            forumsListRequest.setAiCategoryId("0");
        }
        forumsListRequest.setAiShowUserPost(isUserPost ? 1 : 0);
        return forumsListRequest;
    }

    private void initView() {
        logAnalyticsEvent();
        try {
            // A missing extras bundle throws and is caught, keeping "0" and 0. A bundle without
            // "type" sets forumType to null, because Bundle.getString returns null for an absent
            // key.
            forumType = getIntent().getExtras().getString("type");
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvList = (RecyclerView) findViewById(R.id.rvList);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        llRecent = (LinearLayout) findViewById(R.id.llRecent);
        llRecent.setOnClickListener(this);
        llUnAnswered = (LinearLayout) findViewById(R.id.llUnAnswered);
        llUnAnswered.setOnClickListener(this);
        llMypost = (LinearLayout) findViewById(R.id.llMypost);
        llMypost.setOnClickListener(this);
        textViewRecent = (TextView) findViewById(R.id.textViewRecent);
        textViewUnAnswered = (TextView) findViewById(R.id.textViewUnAnswered);
        textViewMypost = (TextView) findViewById(R.id.textViewMypost);
        imageViewAdd = (ImageView) findViewById(R.id.imageViewAdd);
        imageViewAdd.setOnClickListener(this);
        imageViewCategory = (ImageView) findViewById(R.id.imageViewCategory);
        imageViewCategory.setOnClickListener(this);
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        edtTextSearch = (EditText) findViewById(R.id.edtTextSearch);
        // Every edit, one keystroke at a time, logs two analytics events, clears the category and
        // reloads from page 0. listRequestId ensures only the reply for the latest text is shown.
        edtTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Search Button",
                        "EHB Home:EHB Forum", "Forums");
                MyApplication.logGoogleAnalyticEvent("Searched", edtTextSearch.getText().toString(),
                        "EHB Home:EHB Forum", "Forums");
                selectedCategory=null;
                callGetForumListApi(ApiCallType.initial);
            }
        });
        // First load uses the sort type read from the intent extras.
        callGetForumListApi(ApiCallType.initial);
    }

    /**
     * Logs the screen appearance to both analytics channels each time the view is initialised.
     */
    private void logAnalyticsEvent() {
        MyApplication.logFirebaseAnalyticEvent("FAAppear",
                "Forums", "Home Menu",
                "Forums");
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                AnalyticTagValue.forums.getStringValue());
    }

    /**
     * Loads the disclaimer HTML asset into the dialog's WebView. If the asset cannot be read, the
     * IOException is only printed and the dialog still shows with an empty WebView. Only the agree
     * button records acceptance, so a dialog closed any other way appears again on the next
     * onResume.
     */
    public void disclaimerPopup() {
        final Dialog dialog = new Dialog(activity);
        disclaimerDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_disclaimer);
        AssetManager assetManager = this.activity.getAssets();
        InputStream inputStream = null;

        try {
            inputStream = assetManager.open("ForumDisclaimer.htm",
                    AssetManager.ACCESS_BUFFER);
            String s = MtUtils.StreamToString(inputStream);
            inputStream.close();
            WebView wv = (WebView) dialog.findViewById(R.id.webview);
            // The asset base URL lets relative links and images in the HTML resolve to files in
            // the app's assets.
            wv.loadDataWithBaseURL("file:///android_asset/", s, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Button btnAgree = (Button) dialog.findViewById(R.id.agree_btn);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes to the "EHBSHARED" preferences opened in onCreate, the same store
                // onResume reads, so the dialog stops appearing once agreed.
                SharedPreferences.Editor prefEditor = mSharedPreferences.edit();
                prefEditor.putBoolean(PrefKey.FORUMDISCLAIMERDISPLAYED, true);
                prefEditor.apply();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forums_list);
        // Must be set before initView and onResume, since both the disclaimer check and the agree
        // button use this instance.
        mSharedPreferences = getSharedPreferences("EHBSHARED", Context.MODE_PRIVATE);
        Pref.setValueboolean(activity, "ISHOMEREFRESH", true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same rule as back: with from equal to 1,
        // HomeActivity is started before this screen finishes.
        if (item != null && (item.getItemId() == android.R.id.home)) {
            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With from equal to 1, HomeActivity is started so leaving the forum list lands on the
        // home screen.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for RC_DELETE_FORUM reloads the list from page 0.
        if (requestCode == EHBConstants.RC_DELETE_FORUM && resultCode == RESULT_OK) {
            callGetForumListApi(ApiCallType.initial);
        }
    }

    /**
     * Each tab gives itself white text on colorPrimary and the other two the reverse, then sets
     * forumType and isUserPost before reloading from page 0. selectedCategory is not cleared here,
     * so a chosen category still overrides the tab's sort type.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRecent: {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Recent Button",
                        "EHB Home:EHB Forum", "Forums");
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewRecent.setTextColor(getResources().getColor(R.color.white));
                llRecent.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                textViewUnAnswered.setTextColor(getResources().getColor(R.color.colorPrimary));
                llUnAnswered.setBackgroundColor(getResources().getColor(R.color.white));
                textViewMypost.setTextColor(getResources().getColor(R.color.colorPrimary));
                llMypost.setBackgroundColor(getResources().getColor(R.color.white));
                forumType = "0";
                isUserPost = false;
                callGetForumListApi(ApiCallType.initial);
            }
            break;
            case R.id.llUnAnswered: {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Unanswered Button",
                        "EHB Home:EHB Forum", "Forums");
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                llRecent.setBackgroundColor(getResources().getColor(R.color.white));
                textViewMypost.setTextColor(getResources().getColor(R.color.colorPrimary));
                llMypost.setBackgroundColor(getResources().getColor(R.color.white));
                textViewUnAnswered.setTextColor(getResources().getColor(R.color.white));
                llUnAnswered.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                forumType = "3";
                isUserPost = false;
                callGetForumListApi(ApiCallType.initial);
            }
            break;
            case R.id.llMypost: {
                MyApplication.logGoogleAnalyticEvent("Clicked", "My Post Button",
                        "EHB Home:EHB Forum", "Forums");
                llBottom.setBackgroundResource(R.drawable.forum_tab_bg);
                llBottom.setPadding(2, 2, 2, 2);
                textViewMypost.setTextColor(getResources().getColor(R.color.white));
                llMypost.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                textViewRecent.setTextColor(getResources().getColor(R.color.colorPrimary));
                llRecent.setBackgroundColor(getResources().getColor(R.color.white));
                textViewUnAnswered.setTextColor(getResources().getColor(R.color.colorPrimary));
                llUnAnswered.setBackgroundColor(getResources().getColor(R.color.white));
                // isUserPost is set even when not logged in; no reload happens then, but the next
                // reload, for example from a search edit, asks for the user's posts.
                isUserPost = true;
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    callGetForumListApi(ApiCallType.initial);
                } else {
                    Toast.makeText(activity, "Please Login first!", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageViewAdd:
                MyApplication.logGoogleAnalyticEvent("Clicked", "Add Question Button",
                        "EHB Home:EHB Forum", "Forums");
                // Adding a question needs the ISLOGIN flag; otherwise only a toast is shown.
                if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                    startActivity(new Intent(activity, AddForumsActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Please login for Add forum!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageViewCategory:
                MyApplication.logGoogleAnalyticEvent("Clicked", "Category Button",
                        "EHB Home:EHB Forum", "Forums");
                Intent iCategory = new Intent(activity, CategoryListActivity.class);
                // The chosen category comes back through categoryListResultLauncher, which reloads
                // the list.
                categoryListResultLauncher.launch(iCategory);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the disclaimer on every resume until it is accepted. The isShowing check prevents
        // a second dialog when the activity resumes while the first one is still open.
        if (!mSharedPreferences.getBoolean(PrefKey.FORUMDISCLAIMERDISPLAYED, false)
                && (disclaimerDialog == null || !disclaimerDialog.isShowing())) {
            disclaimerPopup();
        }
    }
}
