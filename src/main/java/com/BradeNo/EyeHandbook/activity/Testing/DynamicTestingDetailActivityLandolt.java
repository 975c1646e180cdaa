/*
 * Shows a seven-page letter chart for the Landolt C or Landolt E test named by the model passed in
 * the intent. loadData fills a 7-by-4 grid with that test's letter. CustomPagerAdapter turns each
 * row into a page of four randomly rotated letters with one text size and a fixed label, and the
 * page listener keeps the "(n/7)" title and the arrow buttons in step with the pager. All of these
 * read the shared arrayList and testingModel, so initView must read the model before logging,
 * loading or building the adapter.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Random;

/**
 * Handles taps on its own back, previous and next buttons; the pager adapter is an inner class, so
 * it reads the activity's arrayList directly.
 */
public class DynamicTestingDetailActivityLandolt extends BaseActivity implements View.OnClickListener {
    private ImageView imageBackword, imageForword;
    private ViewPager mViewPager;
    /**
     * Set only when the intent carries "extra_model"; comparing its name with the landoltC string
     * picks C or E everywhere it is read, so every later step depends on it being present.
     */
    TestingListModel testingModel;
    /**
     * One inner list per page, each holding exactly four letters; its size (7) is the page count
     * used by the adapter, the title and the arrow bounds.
     */
    private ArrayList<ArrayList<String>> arrayList;
    private TextView textViewTitle;

    /**
     * Order matters here: the model is read first because logAnalyticsEvent and loadData both call
     * its getName, and loadData writes to textViewTitle, so that view is found before loadData
     * runs.
     */
    private void initView() {
        if (getIntent().hasExtra("extra_model")) {
            testingModel = (TestingListModel) getIntent().getSerializableExtra("extra_model");

        }
        logAnalyticsEvent();
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        findViewById(R.id.imageBack).setOnClickListener(this);
        imageBackword = (ImageView) findViewById(R.id.imageBackword);
        imageBackword.setOnClickListener(this);
        imageForword = (ImageView) findViewById(R.id.imageForword);
        imageForword.setOnClickListener(this);
        loadData();
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        mViewPager = (ViewPager) findViewById(R.id.testing_image_flipper);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // onPageSelected is not called for the page shown at start, so the first page's title
        // comes from loadData instead.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title is 1-based: selecting position 2 shows "Landolt C(3/7)".
                if(testingModel.getName().equals(getString(R.string.landoltC))) {
                    textViewTitle.setText("Landolt C(" + String.valueOf(position+1) + "/" + String.valueOf(arrayList.size() + ")"));
                }else {
                    textViewTitle.setText("Landolt E(" + String.valueOf(position+1) + "/" + String.valueOf(arrayList.size() + ")"));
                }
                // Hides the arrow that would leave the range: at position 0 there is no backward
                // arrow, at position 6 (size 7 minus 1) no forward arrow, and both show in
                // between.
                if (position == 0) {
                    imageBackword.setVisibility(View.GONE);
                    imageForword.setVisibility(View.VISIBLE);

                } else if (position == arrayList.size() - 1) {
                    imageBackword.setVisibility(View.VISIBLE);
                    imageForword.setVisibility(View.GONE);

                } else {
                    imageBackword.setVisibility(View.VISIBLE);
                    imageForword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds 7 rows of 4 identical letters, "C" when the model's name equals the landoltC string
     * and "E" otherwise; letters never differ within the chart, only their rotation and size,
     * which the adapter sets.
     */
    private void loadData() {
        arrayList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < 7; i++) {
            ArrayList<String> innerList = new ArrayList<String>();
            for (int j = 0; j < 4; j++) {
                if (testingModel.getName().equals(getString(R.string.landoltC)))
                    innerList.add("C");
                else
                    innerList.add("E");
            }
            arrayList.add(innerList);
        }
        // Sets the title for the first page, e.g. "Landolt E(1/7)", because the page listener only
        // fires on later selections.
        if(testingModel.getName().equals(getString(R.string.landoltC))) {
            textViewTitle.setText("Landolt C(1/" + String.valueOf(arrayList.size() + ")"));
        }else {
            textViewTitle.setText("Landolt E(1/" + String.valueOf(arrayList.size() + ")"));
        }

    }

    /**
     * Logs one screenClick event tagged with the C or E value; the empty-string check skips
     * logging when the tag supplies no text.
     */
    private void logAnalyticsEvent() {
        String text ="";
        if(testingModel.getName().equals(getString(R.string.landoltC)))
        {
            text = AnalyticTagValue.landoltC.getStringValue();
        }else{
            text = AnalyticTagValue.landoltE.getStringValue();
        }
        if(!TextUtils.isEmpty(text)){
            AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, text);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes and plays the reverse slide, the same exit the on-screen back button uses in
        // onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Builds page views on demand from arrayList; the position also selects a text size and label,
     * and only positions 0 to 6 are styled.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        public CustomPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Relies on the root of pager_item_testing being a LinearLayout; any other root makes
            // this cast throw ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because instantiateItem itself must add the view to the
            // container and return it.
            View itemView = inflater.inflate(R.layout.pager_item_testing, container, false);
            TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
            TextView textView2 = (TextView) itemView.findViewById(R.id.textView2);
            TextView textView3 = (TextView) itemView.findViewById(R.id.textView3);
            TextView textView4 = (TextView) itemView.findViewById(R.id.textView4);
            TextView textViewType = (TextView) itemView.findViewById(R.id.textViewType);
            textView1.setText(arrayList.get(position).get(0));
            textView2.setText(arrayList.get(position).get(1));
            textView3.setText(arrayList.get(position).get(2));
            textView4.setText(arrayList.get(position).get(3));
            // A fresh Random per page picks each letter's rotation independently from 0, 90, 180
            // or 270 degrees, so a page rebuilt after the pager destroyed it shows new
            // orientations.
            Random random = new Random();
            textView1.setRotation(random.nextInt(4) * 90);
            textView2.setRotation(random.nextInt(4) * 90);
            textView3.setRotation(random.nextInt(4) * 90);
            textView4.setRotation(random.nextInt(4) * 90);
            // Each position maps to one dimen size and one label, from textsize_1 with "J10
            // 20/100" at position 0 to textsize_7 with "J1+  20/20" at position 6; sizes use
            // COMPLEX_UNIT_PX because getDimension already returns pixels.
            if (position == 0) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_1));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_1));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_1));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_1));
                textViewType.setText("J10  20/100");
            } else if (position == 1) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_2));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_2));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_2));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_2));
                textViewType.setText("J7  20/70");
            } else if (position == 2) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_3));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_3));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_3));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_3));
                textViewType.setText("J5  20/50");
            } else if (position == 3) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_4));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_4));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_4));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_4));
                textViewType.setText("J3  20/40");
            } else if (position == 4) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_5));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_5));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_5));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_5));
                textViewType.setText("J2  20/30");
            } else if (position == 5) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_6));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_6));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_6));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_6));
                textViewType.setText("J1  20/25");
            } else if (position == 6) {
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_7));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_7));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_7));
                textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_7));
                textViewType.setText("J1+  20/20");
            }
            // Returning the added view as the page key lets isViewFromObject and destroyItem match
            // it by identity.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageBackword:
                // Moves one page back and does nothing on the first page; the page listener then
                // updates the title and arrows.
                int i = mViewPager.getCurrentItem();
                if (i != 0)
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem()) - 1);
                break;
            case R.id.imageForword:
                // Moves one page forward unless already on the last page (index 6).
                if (mViewPager.getCurrentItem() != arrayList.size() - 1)
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem()) + 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there reads from it.
        setContentView(R.layout.activity_testing_detail);
        initView();
    }

}
