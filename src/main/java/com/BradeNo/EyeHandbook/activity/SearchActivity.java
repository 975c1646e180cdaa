/*
 * Runs a combined search for the handbook, showing remote manual entries, remote medications and
 * matches from the local SQLite database in one recycler list. Typing more than two characters, or
 * pressing the keyboard search action, calls clearDataAndSearch. When online, the manual request's
 * callback starts the medication request, and that callback starts the local database search. When
 * offline, the local search runs alone. Each stage rebuilds TestSearchListAdapter with the result
 * lists gathered so far. The local search needs dbStore, which loadInfo creates off the UI thread
 * during onCreate, and progressHandler lets worker threads dismiss the shared progress dialog.
 */
package com.BradeNo.EyeHandbook.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.SearchListAdapter;
import com.BradeNo.EyeHandbook.adapter.TestSearchListAdapter;
import com.BradeNo.EyeHandbook.requestModel.ManualListRequest;
import com.BradeNo.EyeHandbook.requestModel.MedsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsAllListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.KeyboardUtils;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * allRecycler shows the combined results. The other three only get a layout manager here, and
     * listRecycler gets an adapter only inside runLocalDatabase.
     */
    RecyclerView listRecycler, manualRecycler, medsRecycler, allRecycler;
    WebView searchWebView;
    /**
     * Only runLocalDatabase assigns this adapter.
     */
    SearchListAdapter searchListAdapter;
    /**
     * Replaced by a new instance at each search stage, so anything holding the old instance stops
     * affecting the screen once a stage finishes.
     */
    private TestSearchListAdapter testSearchListAdapter;
    /**
     * Stays null until the background function in loadInfo has constructed it; searchData and
     * runLocalDatabase both read it.
     */
    public DBStore dbStore;
    /**
     * Holds only the rows of the most recent single table query; each result is copied into
     * dbArrayList straight after the query.
     */
    public ArrayList<GeneralDataHolder> dbList;
    EditText searchEditText;

    /**
     * Collects every local row for one search in table order. searchData clears it first, so rows
     * from the previous search do not pile up.
     */
    public ArrayList<GeneralDataHolder> dbArrayList = new ArrayList<>();
    /**
     * Raw list refilled from each successful manual response. It is kept as is when a request
     * fails, so a later adapter can still show the previous search's manual results.
     */
    ArrayList manualResults = new ArrayList();
    /**
     * Raw list refilled from each successful medication response, with the same carry-over on
     * failure as manualResults.
     */
    ArrayList medsResults = new ArrayList();

    private Toolbar toolbar;
    private NestedScrollView scrollView;

    private TextView textViewCancel;

    /**
     * Handed to every TestSearchListAdapter instance. Clearing it and notifying the adapter
     * empties the visible list before a search and on cancel.
     */
    private List<Object> allListModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here rather than null.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search");

        // loadInfo runs before initView, so the database helper starts opening before the text
        // watcher can schedule a search.
        loadInfo();
        initView();
    }

    private void initView() {
        searchWebView = findViewById(R.id.ehb_search_web_view);

        textViewCancel = findViewById(R.id.textViewCancel);
        textViewCancel.setOnClickListener(this);

        scrollView = findViewById(R.id.scrollView);

        listRecycler = findViewById(R.id.rvList);
        // Nested scrolling is turned off so the outer NestedScrollView handles scrolling for these
        // lists instead of each list scrolling on its own.
        listRecycler.setLayoutManager(new LinearLayoutManager(activity));
        listRecycler.setNestedScrollingEnabled(false);

        manualRecycler = findViewById(R.id.rvListManual);
        manualRecycler.setLayoutManager(new LinearLayoutManager(activity));
        manualRecycler.setNestedScrollingEnabled(false);

        medsRecycler = findViewById(R.id.rvListMeds);
        medsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        medsRecycler.setNestedScrollingEnabled(false);

        allRecycler = findViewById(R.id.rvAllList);
        allRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // An adapter holding only allListModel is set up front so clearDataAndSearch and onClick
        // can call notifyDataSetChanged before any results arrive.
        testSearchListAdapter = new TestSearchListAdapter(activity, activity, allListModel);
        allRecycler.setAdapter(testSearchListAdapter);

        searchEditText = findViewById(R.id.edtTextSearch);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the cancel button and schedules nothing. For example, "ab"
                // shows the button but does not search, while "abc" schedules a search.
                if (s.toString().length() == 0) {
                    textViewCancel.setVisibility(View.GONE);
                } else {
                    textViewCancel.setVisibility(View.VISIBLE);
                    // Debounce: search 500 ms after the last change once more than two characters are typed
                    if (s.toString().length() > 2) {
                        // Removing the pending runnable before posting it again restarts the 500
                        // ms timer on each change. Typing "cata" quickly therefore runs one
                        // search, 500 ms after the last letter, rather than one each for "cat" and
                        // "cata".
                        if (progressHandler != null) {
                            progressHandler.removeCallbacks(runnable);
                            progressHandler.postDelayed(runnable, 500);
                        }
                    }
                }
            }
        });

        // The keyboard search action searches at once, with no delay and no minimum length, so
        // even a single character triggers a search here.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearDataAndSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * Hides the keyboard, empties the visible list, shows the progress dialog, then picks the
     * online or offline path. Both the posted runnable and the editor action call it on the UI
     * thread.
     */
    private void clearDataAndSearch() {
        KeyboardUtils.hideKeyboard(activity);
        allListModel.clear();
        testSearchListAdapter.notifyDataSetChanged();

        // Called from the UI thread, runOnUiThread runs this block immediately rather than queuing
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressUtils.showProgressDialog("Please wait...");
                // With a connection the search goes through the remote chain, which ends in the
                // local search. Without one, only the local search runs.
                if (InternetUtils.isNetworkConnected(activity)) {
                    getSearchManual(searchEditText.getText().toString());
                } else {
                    // Offline: search only the local database
                    new Thread() {
                        @Override
                        public void run() {
                            progressHandler.sendEmptyMessage(0);
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchData(searchEditText.getText().toString());
                                    }
                                });

                            } catch (Exception e) {
                                Log.i("---", "Exception in thread");
                            }
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Kept as one field so removeCallbacks in the text watcher matches the same instance that
     * postDelayed queued earlier; a new lambda each time would never be cancelled.
     */
    private final Runnable runnable = () -> {
        clearDataAndSearch();
    };

    /**
     * Builds the manual search request from the search text, with fixed paging and category values
     * that do not depend on the query.
     */
    private ManualListRequest getManualListRequest(String searchStr) {
        ManualListRequest manualListRequest = new ManualListRequest();
        manualListRequest.setAiPageSize(0);
        manualListRequest.setAsPageStart(-1);
        manualListRequest.setAsSearchString(searchStr);
        manualListRequest.setAiCategoryID(0);

        return manualListRequest;
    }

    /**
     * Builds the medication request with a page size of 20 and empty sort column and direction.
     * The only caller passes empty class and type strings, so only the search text narrows the
     * results.
     */
    private MedsListRequest getMedsListRequest(String dgClass, String dgType, String searchStr) {
        MedsListRequest medsListRequest = new MedsListRequest();
        medsListRequest.setAiPageStart(-1);
        medsListRequest.setAiPageSize(20);
        medsListRequest.setAs_dgClass(dgClass);
        medsListRequest.setAs_dgType(dgType);
        medsListRequest.setAsSortColumn("");
        medsListRequest.setAsSearchString(searchStr);
        medsListRequest.setAsPageDirection("");

        return medsListRequest;
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so they can touch the
     * adapter directly. Success with data stores the manual list and moves on to the medication
     * request. A failure also moves on, but a response with a null body or null data ends the
     * chain there, and neither the medication nor the local search runs.
     */
    private void getSearchManual(String str) {

        progressUtils.showProgressDialog("Please wait...");
        ManualListRequest manualListRequest = getManualListRequest(str);

        Call<CommonResponse<ManualListResponse>> call =
                ApiClient.getClientEHB(SearchActivity.this).getAllExtDiseasees(manualListRequest);

        call.enqueue(new Callback<CommonResponse<ManualListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<ManualListResponse>> call, Response<CommonResponse<ManualListResponse>> response) {

                progressUtils.dismissProgressDialog();

                if (response.body() != null && response.body().getData() != null) {

                    manualResults.clear();
                    manualResults.addAll(response.body().getData().getManualListModels());
                    allRecycler.setLayoutManager(new LinearLayoutManager(activity));
                    // The adapter is rebuilt from the lists, not notified, so manual results
                    // appear before the medication call returns.
                    testSearchListAdapter = new TestSearchListAdapter(activity, activity, allListModel, manualResults);
                    allRecycler.setAdapter(testSearchListAdapter);

                    // The search text is read again from the field rather than taken from str, so
                    // any edit made while the request was in flight is what the medication search
                    // uses.
                    getSearchMed("", "", searchEditText.getText().toString());
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<ManualListResponse>> call, Throwable t) {

                progressUtils.dismissProgressDialog();
                Log.d("___", "getSearchManual() --> onFailure() --> error : " + t.getMessage());

                getSearchMed("", "", searchEditText.getText().toString());
            }
        });

    }

    /**
     * The dialog is dismissed before the request is sent, so no progress dialog shows while the
     * medication call is pending.
     */
    private void getSearchMed(String dgClass, String dgType, String searchStr) {
        progressUtils.dismissProgressDialog();
        MedsListRequest medsListRequest = getMedsListRequest(dgClass, dgType, searchStr);

        Call<CommonResponse<MedsAllListResponse>> call =
                ApiClient.getClientEHB(SearchActivity.this).iGetAllDrugs(medsListRequest);

        call.enqueue(new Callback<CommonResponse<MedsAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<MedsAllListResponse>> call,
                                   Response<CommonResponse<MedsAllListResponse>> response) {

                progressUtils.dismissProgressDialog();

                // As with the manual call, a null body or null data stops here without running the
                // local search. A successful response replaces medsResults and shows manual plus
                // medication results before the local rows are added.
                if (response.body() != null && response.body().getData() != null) {

                    medsResults.clear();
                    medsResults.addAll(response.body().getData().getMedsListResponses());

                    testSearchListAdapter = new TestSearchListAdapter(activity, activity, allListModel, manualResults, medsResults);
                    allRecycler.setAdapter(testSearchListAdapter);

                    // Same hand-off as the offline path: the worker sends the dismiss message,
                    // then posts searchData back to the UI thread.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            progressHandler.sendEmptyMessage(0);
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchData(searchEditText.getText().toString());
                                    }
                                });

                            } catch (Exception e) {
                                Log.i("---", "Exception in thread");
                                Log.d("___", "getSearchMed() --> onResponse() --> (Thread)catch --> error : " + e.getMessage());
                            }
                        }
                    };

                    thread.start();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<MedsAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        progressHandler.sendEmptyMessage(0);
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchData(searchEditText.getText().toString());
                                }
                            });

                        } catch (Exception e) {
                            Log.i("---", "Exception in thread");
                            Log.d("___", "getSearchMed() --> onFailure() --> (Thread)catch --> error : " + e.getMessage());
                        }
                    }
                };

                thread.start();
            }
        });
    }

    /**
     * Runs nineteen LIKE queries, one per table, each matching the text anywhere in the listed
     * columns, and appends every result list to dbArrayList. The query order fixes the order of
     * local rows in the list. Each call passes the table name and the selected column names,
     * followed by the finished SQL string.
     */
    private void searchData(String searchedText) {
        // Cleared before the first query so this search starts from no local rows.
        dbArrayList.clear();
        try {
            // Single quotes are stripped because the text is inserted into the SQL strings below
            String tempSearchedText = searchedText.replaceAll("'", "");

            // Each pattern has the form %text%, so "cat" becomes '%cat%' and matches "Cataract" or
            // "Subcapsular cataract". SQLite LIKE ignores ASCII case by default. String.format
            // needs one argument per %s; a missing argument throws, which lands in the catch
            // below.
            dbList = dbStore.getRequestedSearchData("tblAcronyms", "Acronym", "Term",
                    String.format("SELECT Acronym, Term FROM tblAcronyms WHERE Acronym LIKE '%s' OR Term LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblVisionSymptoms", "Title",
                    String.format("SELECT Title FROM tblVisionSymptoms WHERE Title like '%s' ", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblDDX", "Name", "Desc",
                    String.format("SELECT Name,Desc FROM tblDDX WHERE Name LIKE '%s' OR Desc LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblDMV", "Name", "Description",
                    String.format("SELECT Name,Description FROM tblDMV WHERE Name LIKE '%s' OR Description LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            // Seven columns are searched, so seven copies of the pattern are supplied, one per %s
            // in the WHERE clause.
            dbList = dbStore.getRequestedSearchData("tblDryEyesDetail", "ProductId", "ProductTypeId", "ProductName", "ImageName",
                    "Ingredients", "Preservative", "Cost",
                    String.format("SELECT ProductId,ProductTypeId,ProductName,ImageName,Ingredients,Preservative,Cost FROM tblDryEyesDetail " +
                            "WHERE ProductId LIKE '%s' OR ProductTypeId LIKE '%s' OR ProductName LIKE '%s' OR ImageName LIKE '%s' " +
                            "OR Ingredients LIKE '%s' OR Preservative LIKE '%s' OR Cost LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchDataE("tblEponyms", "Id", "Eponym", "Meaning", "Link", "CopyrightLink",
                    String.format("SELECT Id,Eponym,Meaning,Link,CopyrightLink " +
                                    "FROM tblEponyms WHERE Id LIKE '%s' OR Eponym LIKE '%s' OR Meaning LIKE '%s' OR Link LIKE '%s'" +
                                    " OR CopyrightLink LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchDataE("tblGenetics", "Id", "Syndrome", "Gene", "Chromosome",
                    "InheritancePattern", String.format("SELECT Id,Syndrome,Gene,Chromosome,InheritancePattern FROM tblGenetics " +
                                    "WHERE Id LIKE '%s' OR Syndrome LIKE '%s' OR Gene LIKE '%s'" +
                                    " OR Chromosome LIKE '%s' OR InheritancePattern LIKE '%s'", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblHLA", "Name", "Value",
                    String.format("SELECT Name,Value FROM tblHLA WHERE Name LIKE '%s' OR Value LIKE '%s'", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblMnemonicsDetail", "MnemonicId", "Mnemonic", "Description",
                    String.format("SELECT MnemonicId, Mnemonic, Description FROM tblMnemonicsDetail WHERE MnemonicId LIKE '%s' OR Mnemonic LIKE '%s'" +
                            " OR Description LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            // Type is selected but not searched: only Title and Description appear in the WHERE
            // clause, so two patterns are supplied.
            dbList = dbStore.getRequestedSearchData("tblClassificationsDetail", "Title", "Type", "Description",
                    String.format("SELECT Title,Type,Description FROM tblClassificationsDetail WHERE Title LIKE '%s'" +
                                    " OR Description LIKE '%s'", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchDataO("tblOpthoHistory", "Title", "Info1",
                    "Info2", "Info3", "Info4", String.format("SELECT Title, Info1, Info2, Info3, Info4 from tblOpthoHistory where " +
                                    "Title  like '%s' OR Info1 LIKE '%s' OR Info2 LIKE '%s' " +
                                    "OR Info3 LIKE '%s' OR Info4 LIKE '%s'", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblPharmacopoeiaDetail", "PharmaTypeId", "Medication", "Dosage",
                    "MechanismOfAction", "Misc", "Info", "Link", String.format("Select PharmaTypeId, Medication, Dosage," +
                                    " MechanismOfAction, Misc, Info, Link from tblPharmacopoeiaDetail where " +
                                    "PharmaTypeId like '%s' or Medication like '%s' or Dosage like '%s' " +
                                    "or MechanismOfAction like '%s' or Misc like '%s' or Info like '%s' or Link like '%s'",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblSocieties", "Title", "Link",
                    String.format("SELECT Title, Link from tblSocieties where " +
                                    "Title  like '%s' OR Link LIKE '%s'", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblDictionary", "Term", "Definition",
                    String.format("SELECT Term,Definition FROM tblDictionary WHERE  Term like '%s'" +
                                    " OR Definition LIKE '%s'", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblEHBTesting", "Title",
                    String.format("SELECT Title FROM tblEHBTesting WHERE Title LIKE '%s'", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblDiffDiagnosis", "Name",
                    "Desc", String.format("SELECT Name,Desc FROM tblDiffDiagnosis WHERE Name LIKE '%s' OR Desc LIKE '%s'", "%" +
                            tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblStudiesReferenceDetail", "StudiesRefId", "SRTypeId",
                    "NameOfTrial", "Purpose", "Findings", "ClinicalImplication", "Link", String.format
                            ("SELECT StudiesRefId,SRTypeId,NameOfTrial,Purpose,Findings,ClinicalImplication,Link FROM tblStudiesReferenceDetail " +
                                            "WHERE StudiesRefId LIKE '%s' OR SRTypeId LIKE '%s' OR NameOfTrial LIKE '%s' OR Purpose LIKE '%s'" +
                                            " OR Findings LIKE '%s' OR ClinicalImplication LIKE '%s' OR Link LIKE '%s'", "%" + tempSearchedText + "%",
                                    "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                                    "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            // Eleven columns are searched, so eleven patterns are supplied; adding a column to the
            // WHERE clause needs one more pattern argument.
            dbList = dbStore.getRequestedSearchDataLaser("tblLaserSettingsDetail", "LaserSettingId",
                    "LSTypeId", "Laser", "ColorWavelength", "Lens", "Scope", "Duration",
                    "Power", "SpotSize", "Comments", "Followup", String.format("SELECT LaserSettingId," +
                                    "LSTypeId,Laser,ColorWavelength,Lens,Scope,Duration,Power," +
                                    "SpotSize,Comments,Followup FROM tblLaserSettingsDetail WHERE " +
                                    "LaserSettingId LIKE '%s' OR LSTypeId LIKE '%s' OR Laser LIKE '%s' OR ColorWavelength LIKE '%s' OR Lens LIKE '%s' OR " +
                                    "Scope LIKE '%s' OR Duration LIKE '%s' OR Power LIKE '%s' OR SpotSize LIKE '%s'" +
                                    " OR Comments LIKE '%s' OR Followup LIKE '%s'", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%",
                            "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"
                            , "%" + tempSearchedText + "%", "%" + tempSearchedText + "%", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);
            dbList = dbStore.getRequestedSearchData("tblWorkups", "Title", String.format("SELECT Title FROM tblWorkups WHERE Title LIKE '%s'", "%" + tempSearchedText + "%"));
            dbArrayList.addAll(dbList);

            Log.d("___", "searchData() --> dbArrayList.size() : " + dbArrayList.size());

            if (dbList == null) {
                Toast.makeText(activity, "Your search did not match any record. Please try again", Toast.LENGTH_SHORT).show();
            }

            // The adapter is replaced only when local rows exist. Otherwise the adapter from the
            // medication stage, or the initial one offline, stays on screen.
            if (dbArrayList.size() > 0) {
                testSearchListAdapter = new TestSearchListAdapter(activity, activity, allListModel, manualResults, medsResults, dbArrayList);
                allRecycler.setAdapter(testSearchListAdapter);
            }

            progressUtils.dismissProgressDialog();

            LogM.e("List Size:" + dbList.size());
            LogM.e("DB List Size:" + dbArrayList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so it handles messages
     * on the main looper. It dismisses the dialog for any message, whatever its content, and also
     * carries the debounce runnable.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressUtils.dismissProgressDialog();
        }
    };

    /**
     * Hands MtThread a function that constructs DBStore and an empty UI function, so dbStore stays
     * null until the constructing function has run.
     */
    public void loadInfo() {
        VoidFunction backgroundThread = new VoidFunction() {
            @Override
            public void Function() {
                dbStore = new DBStore(activity);
            }
        };
        VoidFunction uiLoad = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        new MtThread().execute(backgroundThread, uiLoad);
    }


    /**
     * AsyncTask that runs the tblAcronyms, tblVisionSymptoms and tblDDX queries off the UI thread,
     * appending to the activity's shared dbArrayList, then shows the rows in listRecycler with
     * SearchListAdapter. searchActivity must be assigned before execute, since every callback
     * reaches the activity through it.
     */
    class runLocalDatabase extends AsyncTask<String, Integer, Long> {
        SearchActivity searchActivity;

        @Override
        protected void onPreExecute() {
            searchActivity.progressUtils.showProgressDialog("AJHKDHLFJHLDK ");
            super.onPreExecute();
            Log.e("ASYNC", "onpre");
        }

        @Override
        protected Long doInBackground(String... str) {
            Log.e("ASYNC", "doInBackground");
            searchActivity.dbList = searchActivity.dbStore.getRequestedSearchData("tblAcronyms", "Acronym",
                    "Term", String.format("SELECT Acronym, Term FROM tblAcronyms WHERE " +
                            "Acronym LIKE '%s' OR Term LIKE '%s'", "%" + str + "%",
                    "%" + str + "%"));

            searchActivity.dbArrayList.addAll(searchActivity.dbList);
            searchActivity.dbList = searchActivity.dbStore.getRequestedSearchData("tblVisionSymptoms",
                    "Title", String.format("SELECT Title FROM tblVisionSymptoms WHERE " +
                            "Title like '%s' ", "%" + str + "%"));

            searchActivity.dbArrayList.addAll(searchActivity.dbList);
            searchActivity.dbList = searchActivity.dbStore.getRequestedSearchData("tblDDX",
                    "Name", "Desc", String.format("SELECT Name,Desc FROM tblDDX WHERE " +
                            "Name LIKE '%s' OR Desc LIKE '%s'", "%" + str + "%",
                    "%" + str + "%"));

            searchActivity.dbArrayList.addAll(searchActivity.dbList);

            // The Long result carries no data; onPostExecute reads the rows from the activity's
            // dbArrayList instead.
            return 0L;
        }

        @Override
        protected void onPostExecute(Long unused) {
            Log.e("ASYNC", "on post  " + unused);
            // Closes the database handle held by dbStore after the background queries finish and
            // before the list is updated.
            searchActivity.dbStore.mDatabase.close();
            searchActivity.progressUtils.dismissProgressDialog();
            // The list is shown only when at least one row was found; otherwise listRecycler keeps
            // its current visibility and adapter.
            if (searchActivity.dbArrayList.size() > 0) {
                searchActivity.listRecycler.setVisibility(View.VISIBLE);
                searchActivity.searchListAdapter = new SearchListAdapter(searchActivity.activity, searchActivity.activity, searchActivity.dbArrayList);
                searchActivity.listRecycler.setAdapter(searchActivity.searchListAdapter);
            }
            KeyboardUtils.hideKeyboard(searchActivity.activity);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e("ASYNC", "doInBackground " + values);
        }
    }

    /**
     * Finishes and plays the reverse slide animation, so leaving by back matches leaving by the
     * toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Only the cancel text view is registered with this listener, so the switch has a single case.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewCancel:
                // Setting empty text also fires afterTextChanged, which hides the cancel button
                // and schedules no search.
                searchEditText.setText("");
                allListModel.clear();
                testSearchListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The toolbar's up arrow finishes the activity with the same slide animation as back; other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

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
