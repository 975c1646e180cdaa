/*
 * Gives every single-image test the same flow. A subclass supplies the name, the drawable ids and
 * an optional analytics tag. onCreate then wires a ViewPager whose adapter inflates one image page
 * per id. A page-change listener keeps the toolbar title in step with the visible page.
 * getImageIds is called again for the page count, for each page and for each title, so it must
 * return the same ids in the same order on every call.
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

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * Picture test screen as FluoresceinLightActivity shows it: a toolbar over a pager of full-screen
 * images, titled "<name>(page/pages)". Each test gives its name, images and analytics tag.
 */
public abstract class ImagePagerTestActivity extends BaseActivity {

    protected abstract String getTestName();

    protected abstract int[] getImageIds();

    /**
     * Null logs nothing.
     */
    protected abstract AnalyticTagValue getAnalyticTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getAnalyticTag is called twice, once for the null check and once for the value, so it
        // should return the same tag each time.
        if (getAnalyticTag() != null) {
            AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, getAnalyticTag().getStringValue());
        }
        // The title is set here because the listener below does not fire for the first page. With
        // three images the first title reads "<name>(1/3)".
        showPageTitle(0);

        ViewPager viewPager = findViewById(R.id.testing_image_flipper);
        viewPager.setAdapter(new CustomPagerAdapter(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageTitle(position);
            }
        });
    }

    private void showPageTitle(int position) {
        // Position is zero based, hence the +1: position 2 with three images gives "(3/3)".
        getSupportActionBar().setTitle(getTestName() + "(" + (position + 1) + "/" + getImageIds().length + ")");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is an inner class so that it can call the subclass's getImageIds through the enclosing
     * activity.
     */
    class CustomPagerAdapter extends PagerAdapter {
        private final LayoutInflater inflater;

        CustomPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return getImageIds().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root view, which instantiateItem returns as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflate call does not attach the view, so it is added to the container
            // explicitly below. ViewPager expects instantiateItem to place the page there itself.
            View itemView = inflater.inflate(R.layout.pager_item, container, false);
            ImageView img = itemView.findViewById(R.id.imageView);
            img.setImageResource(getImageIds()[position]);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast needs pager_item's root to be a LinearLayout; any other root type would
            // throw ClassCastException when a page is removed.
            container.removeView((LinearLayout) object);
        }
    }
}
