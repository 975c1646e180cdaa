/*
 * Shows the slides marked as favourites and lets the user filter them by typing. loadInfo hands
 * MtThread a task that opens a DBStore, selects rows with fav_Id = 1 ordered newest fav_Date
 * first, and posts the result to the UI thread as a fresh SlideFavoriteListAdapter on
 * listRecyclerView. onResume calls loadInfo, so the list is reloaded whenever the screen comes
 * back to the front, and that call also sets the dbStore the search reads. Typing non-empty text
 * replaces the adapter with the search result, and clearing the field runs loadInfo again.
 */
package com.BradeNo.EyeHandbook.activity.slides;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.EHBVideoItem;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.SlideFavoriteListAdapter;

import java.util.ArrayList;

public class SlidesFavoriteActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    RecyclerView listRecyclerView, searchRecyclerView;

    //DB Code
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> arr_sort = new ArrayList<GeneralDataHolder>();
    /**
     * Rows currently bound to the list. Every path that assigns it turns a null query result into
     * an empty list before an adapter is built, so the adapter never receives null.
     */
    private ArrayList<EHBVideoItem> mVideoFavouriteDataList = new ArrayList<>();

    /**
     * Rebuilt on every load and every search keystroke rather than updated in place.
     */
    SlideFavoriteListAdapter favoriteAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_favorite);

        // set toolbar...
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favorite");

        initView();


    }

    /**
     * Sets up both lists and the search box but loads no data itself; the first loadInfo comes
     * from onResume, which runs after onCreate.
     */
    private void initView() {

        listRecyclerView = (RecyclerView) findViewById(R.id.rvList);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        searchRecyclerView = (RecyclerView) findViewById(R.id.rvListSearch);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        final EditText editText = (EditText) findViewById(R.id.edtTextSearch);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clearing the field restores the full favourites list, newest first, by
                // re-running the database load rather than by filtering in memory.
                if (charSequence.length() == 0) {
                    loadInfo();
                }else {

                    // The watcher already runs on the UI thread, so this Runnable executes at once
                    // and the query also runs on the UI thread.
                    SlidesFavoriteActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                            mVideoFavouriteDataList = null;
                            // escape quotes so the search text cannot break out of the SQL literal
                            String searchText = editText.getText().toString().replace("'", "''");
                            // The term is matched as a substring of any of five columns, for
                            // example typing lens matches a row whose Title or Category contains
                            // lens anywhere. Unlike loadInfo there is no ORDER BY, so rows come
                            // back in whatever order the database returns.
                            String extra = "SELECT MediaId,ProductId,Title,ThumbnailUrl,Author,Description,FileUrl,Category,RateCount,view_Count,total_Rank,MediaType FROM tblEHBSlides WHERE fav_Id = '1' and (MediaType like '%" + searchText + "%' or Category like '%" + searchText + "%' or Title like '%" + searchText + "%' or Author like '%" + searchText + "%' or Description like '%" + searchText + "%') ";



                            mVideoFavouriteDataList = dbStore.executeSlidesQuery("tblEHBSlides", "", extra);

                            // When no rows match, the adapter is replaced with an empty list.
                            if(mVideoFavouriteDataList==null) {
                                mVideoFavouriteDataList = new ArrayList<>();
                            }
                            // The adapter receives the dbStore opened by the most recent loadInfo.
                            favoriteAdapter = new SlideFavoriteListAdapter(activity, SlidesFavoriteActivity.this.activity, dbStore, mVideoFavouriteDataList);
                            listRecyclerView.setAdapter(favoriteAdapter);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen with the same backward slide animation as the
        // back button.
        if (item != null && item.getItemId() == android.R.id.home) {

            finish();

            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Each call creates a new DBStore, which replaces the previous field value.
     */
    public void loadInfo() {

        VoidFunction fun1 = new VoidFunction() {
            @Override
            public void Function() {
                dbStore = new DBStore(activity);
                // fav_Id = 1 together with ORDER BY fav_Date desc puts the most recently
                // favourited slides first.
                String extra = "SELECT MediaId,ProductId,Title,ThumbnailUrl,Author,Description,FileUrl,Category,RateCount,view_Count,total_Rank,MediaType FROM tblEHBSlides WHERE fav_Id = 1 ORDER BY fav_Date desc";
                final ArrayList<EHBVideoItem> favoriteResult = dbStore.executeSlidesQuery("tblEHBSlides", "", extra);
                // The adapter swap is posted to the UI thread because it touches the RecyclerView.
                SlidesFavoriteActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                        mVideoFavouriteDataList = favoriteResult;

                        if(mVideoFavouriteDataList==null) {
                            mVideoFavouriteDataList = new ArrayList<>();
                        }
                        favoriteAdapter = new SlideFavoriteListAdapter(activity, activity, dbStore, mVideoFavouriteDataList);
                        listRecyclerView.setAdapter(favoriteAdapter);

                    }
                });

            }
        };

        // fun2 has an empty body, so all of the loading work is in fun1.
        VoidFunction fun2 = new VoidFunction() {
            @Override
            public void Function() {

            }
        };


        new MtThread().execute(fun1, fun2);
    }

}
