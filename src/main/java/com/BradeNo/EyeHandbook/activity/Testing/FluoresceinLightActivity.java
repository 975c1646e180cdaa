/*
 * Shows a one-image pager whose title reads "Fluorescein Light(n/total)". loadData puts the single
 * drawable id into imageIds and sets the first title, CustomPagerAdapter renders each id as an
 * ImageView page, and the page listener rewrites the title on selection. onCreate installs the
 * toolbar as the action bar before initView, because both title updates go through
 * getSupportActionBar.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

import java.util.ArrayList;

public class FluoresceinLightActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Raw list of drawable resource ids stored as Integer; the adapter casts each element back to
     * Integer, so only ids may be added.
     */
    ArrayList imageIds;

    private void initView() {
        loadData();
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.testing_image_flipper);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 1-based: position 0 of one image gives "Fluorescein Light(1/1)".
                getSupportActionBar().setTitle("Fluorescein Light" + "(" + String.valueOf(position+1)+"/" + String.valueOf(imageIds.size()+")"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }


    private void loadData() {
        imageIds = new ArrayList();
        imageIds.add(R.drawable.vt_bluescreen_4);
        // Sets the first page's title, since onPageSelected does not fire for the initial page.
        getSupportActionBar().setTitle("Fluorescein Light" + "(1/" + String.valueOf(imageIds.size()+")"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the screen with the same reverse slide as back; any
        // other item goes to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    class CustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        public CustomPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return FluoresceinLightActivity.this.imageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Requires the root of pager_item to be a LinearLayout, otherwise this cast throws.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.pager_item, container, false);
            ImageView img = (ImageView) itemView.findViewById(R.id.imageView);
            // The Integer cast unboxes the stored resource id.
            img.setImageResource((Integer) imageIds.get(position));

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
