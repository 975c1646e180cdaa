/*
 * Lists the videos marked as favorite in the local video table and filters them as the user types
 * into a search box. onCreate sets up the toolbar and calls initView, which wires the search
 * watcher and starts loadInfo. loadInfo queries the database on an MtThread worker and binds the
 * result on the UI thread. The search watcher and loadInfo share favoriteVideos, dbStore and
 * adapter. Filtering does nothing until the favorites have been loaded and are non-empty.
 */
package com.BradeNo.EyeHandbook.activity.videos;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.EHBVideoItem;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.VideoFavoriteListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class VideoFavoriteActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    VideoFavoriteListAdapter adapter;
    public DBStore dbStore;
    /**
     * Raw lists filled from the query results; elements are cast to EHBVideoItem wherever they are
     * read.
     */
    ArrayList downloadedVideos,favoriteVideos;
    /**
     * Holds the search matches. It is cleared and refilled on each text change, and the rebuilt
     * adapter is handed this same list object.
     */
    public ArrayList<EHBVideoItem> arr_sort = new ArrayList<EHBVideoItem>();
    private Toolbar toolbar;


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final EditText edtTextSearch= (EditText) findViewById(R.id.edtTextSearch);

        // Each keystroke rebuilds arr_sort from favoriteVideos and replaces the adapter with a new
        // one.
        edtTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int txtlength = edtTextSearch.getText().length();
                arr_sort.clear();
                if(favoriteVideos!=null) {
                    if (favoriteVideos.size() > 0) {
                        for (int i = 0; i < favoriteVideos.size(); i++) {
                            // A title shorter than the query cannot contain it, so it is skipped
                            // before the substring test.
                            if (txtlength <= ((EHBVideoItem) favoriteVideos.get(i)).Title.length()) {
                                LogM.e("list:"+((EHBVideoItem) favoriteVideos.get(i)).Title);
                                // The match is a case-insensitive substring test. For example, the
                                // query "eye" (length 3) matches the title "Dry Eye", while a
                                // two-letter title is already skipped above.
                                if (((EHBVideoItem) favoriteVideos.get(i)).Title.toString().toLowerCase().contains(edtTextSearch.getText().toString().toLowerCase())) {
                                    arr_sort.add((EHBVideoItem) favoriteVideos.get(i));
                                }
                            }
                        }
                        // The adapter is replaced only when favorites exist and are non-empty. An
                        // empty favorites list leaves the previous adapter in place.
                        adapter = new VideoFavoriteListAdapter(VideoFavoriteActivity.this.activity, activity, dbStore, arr_sort);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loadInfo();
    }

    /**
     * The DBStore is created and both queries run on the MtThread worker; results are bound inside runOnUiThread.
     * Nulling the lists first makes the search watcher skip filtering until the queries have run.
     */
    public void loadInfo() {
        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {
                dbStore = new DBStore(activity);
                downloadedVideos=null;
                favoriteVideos=null;
                // Both queries select the same columns and differ only in the WHERE flag:
                // IsDownloaded = 1 or fav_Id = 1.
                final ArrayList downloadedResult =dbStore.executeVideoQuery("tblEHBVideo","","SELECT MediaId,Title,ThumbnailUrl,Author,Description,Category,RateCount,view_Count,total_Rank  FROM tblEHBVideo WHERE IsDownloaded = 1");
                final ArrayList favoriteResult =dbStore.executeVideoQuery("tblEHBVideo","","SELECT MediaId,Title,ThumbnailUrl,Author,Description,Category,RateCount,view_Count,total_Rank FROM tblEHBVideo WHERE fav_Id= 1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadedVideos =downloadedResult;
                        favoriteVideos =favoriteResult;
                        // A null result shows a toast. An empty non-null list still gets an
                        // adapter, which shows an empty list.
                        if (favoriteVideos!=null) {
                            adapter = new VideoFavoriteListAdapter(activity, VideoFavoriteActivity.this.activity, dbStore, favoriteVideos);
                            recyclerView.setAdapter(adapter);
                        }else{
                            Toast.makeText(activity,"There is no video.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        // loadTask and doneTask are handed to MtThread as an array in that order.
        new MtThread().execute(new VoidFunction[]{loadTask, doneTask});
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
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_favorite);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favorite");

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
