/*
 * Shows a paged reading test of random letters, digits or unit strings, chosen by the name of the
 * TestingListModel passed in the launching intent. onCreate sets the layout and then calls
 * initView, which reads the model, logs an analytics event, builds the random rows in loadData and
 * attaches a ViewPager adapter over them. The rows list is shared state: the adapter reads a row
 * per page to fill its text views, while the page listener and the arrow buttons use its size to
 * set the title counter and to stop at the first and last page. Each page uses a larger or smaller
 * text size and its own label, picked by position.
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
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DynamicTestingDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    ViewPager viewPager;
    /**
     * Entries of the unit_array string resource, loaded in initView before loadData draws from it
     * for any model name other than alphabets or numbers.
     */
    List units;
    String alphabetChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String digitChars = "0123456789";
    char lastChar;
    ImageView backwardButton, forwardButton;
    /**
     * One list of nine strings per page, seven pages in all; rebuilt from scratch on each loadData
     * call.
     */
    ArrayList rows;
    TestingListModel model;

    /**
     * The order matters: model must be read before logAnalyticsEvent and loadData, which both call
     * model.getName(), and titleView and units must be set before loadData, which writes the title
     * and may read units.
     */
    private void initView() {
        if (getIntent().hasExtra("extra_model")) {
            model = (TestingListModel) getIntent().getSerializableExtra("extra_model");
        }

        logAnalyticsEvent();

        titleView = (TextView) findViewById(R.id.textViewTitle);

        ImageView backButton = (ImageView) findViewById(R.id.imageBack);
        backButton.setOnClickListener(this);
        backwardButton = (ImageView) findViewById(R.id.imageBackword);
        backwardButton.setOnClickListener(this);
        forwardButton = (ImageView) findViewById(R.id.imageForword);
        forwardButton.setOnClickListener(this);
        // Arrays.asList gives a fixed-size list backed by the resource array, which is enough here
        // because it is only read.
        units = Arrays.asList(getResources().getStringArray(R.array.unit_array));
        loadData();

        // The adapter is created only after loadData, since its getCount returns rows.size().
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        viewPager = (ViewPager) findViewById(R.id.testing_image_flipper);
        viewPager.setAdapter(mCustomPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (model.getName().equals(getString(R.string.alphabets)))
                    titleView.setText("Alphabets("+String.valueOf(position + 1)+"/"+String.valueOf(rows.size())+")");
                else if (model.getName().equals(getString(R.string.numbers)))
                    titleView.setText("Numbers("+String.valueOf(position + 1)+"/"+String.valueOf(rows.size())+")");
                else if (model.getName().equals(getString(R.string.symbols)))
                    titleView.setText("Symbols("+String.valueOf(position + 1)+"/"+String.valueOf(rows.size())+")");
                // Hides whichever arrow leads past an end: page 0 shows only the forward arrow,
                // page 6 only the backward arrow, and any page between shows both.
                if (position == 0){
                    backwardButton.setVisibility(View.GONE);
                    forwardButton.setVisibility(View.VISIBLE);
                }else if (position == rows.size()-1){
                    backwardButton.setVisibility(View.VISIBLE);
                    forwardButton.setVisibility(View.GONE);
                }else{
                    backwardButton.setVisibility(View.VISIBLE);
                    forwardButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fills seven rows of nine random entries each, then sets the title for page one. Only the
     * first four entries of a row are shown by instantiateItem.
     */
    private void loadData() {
        rows = new ArrayList();
        for (int i = 0; i < 7; i++) {
            ArrayList arrayList = new ArrayList();
            for (int j = 0; j < 9; j++) {
                Random random = new Random();
                // The name is compared against the string resources on every entry, so the kind of
                // entry is the same across all 63 draws.
                if (model.getName().equals(getString(R.string.alphabets))) {
                    // nextInt(26) gives an index in 0..25, so each letter A to Z is equally likely
                    // and repeats within a row are allowed.
                    lastChar = alphabetChars.charAt(random.nextInt(alphabetChars.length()));
                    arrayList.add(String.valueOf(lastChar));
                } else if (model.getName().equals(getString(R.string.numbers))) {
                    lastChar = digitChars.charAt(random.nextInt(digitChars.length()));
                    arrayList.add(String.valueOf(lastChar));
                } else {
                    // Any name other than alphabets or numbers lands here, so a row draws its
                    // entries from the unit_array resource with repeats possible.
                    arrayList.add((String) units.get(random.nextInt(units.size())));
                }
            }
            rows.add(arrayList);
        }
        // A generic "Test(1/7)" title stays only when the model name matches none of the three
        // resources; otherwise one of the lines below overwrites it.
        titleView.setText("Test(1/"+String.valueOf(rows.size())+")");
        if (model.getName().equals(getString(R.string.alphabets)))
            titleView.setText("Alphabets(1/"+String.valueOf(rows.size())+")");
        else if (model.getName().equals(getString(R.string.numbers)))
            titleView.setText("Numbers(1/"+String.valueOf(rows.size())+")");
        else if (model.getName().equals(getString(R.string.symbols)))
            titleView.setText("Symbols(1/"+String.valueOf(rows.size())+")");
    }

    /**
     * Supplies one inflated page per row and removes it again when the ViewPager discards it; the
     * page view itself serves as the key object.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;

        public CustomPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes the root of pager_item_testing is a LinearLayout; another root type
            // would throw ClassCastException here and in isViewFromObject.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            // Always 7 after loadData, so positions run from 0 to 6.
            return rows.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the same view it adds to
            // the container.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // attachToRoot is false because the view is added to the container explicitly below,
            // as PagerAdapter expects.
            View itemView = inflater.inflate(R.layout.pager_item_testing, container, false);

            TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
            TextView textView2 = (TextView) itemView.findViewById(R.id.textView2);
            TextView textView3 = (TextView) itemView.findViewById(R.id.textView3);
            TextView textView4 = (TextView) itemView.findViewById(R.id.textView4);
            TextView textViewType = (TextView) itemView.findViewById(R.id.textViewType);

            // Each row holds Strings, so the cast to CharSequence succeeds; entries 4 to 8 of the
            // row are never displayed.
            textView1.setText((CharSequence) ((ArrayList) rows.get(position)).get(0));
            textView2.setText((CharSequence) ((ArrayList) rows.get(position)).get(1));
            textView3.setText((CharSequence) ((ArrayList) rows.get(position)).get(2));
            textView4.setText((CharSequence) ((ArrayList) rows.get(position)).get(3));
            // Position picks both the text size resource, textsize_1 for page 0 through textsize_7
            // for page 6, and the fixed label shown in textViewType.
            if (position == 0) {
                // getDimension already returns a pixel value scaled for the screen, so
                // COMPLEX_UNIT_PX applies it unchanged instead of scaling it a second time.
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

            // The page must be in the container before it is returned, or the ViewPager would have
            // nothing to display for this position.
            container.addView(itemView);

            return itemView;
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the same reverse slide animation as the on-screen back button, so both ways of
        // leaving look alike.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageBackword:
                // The bounds checks keep the arrows from asking for a page before 0 or after
                // rows.size()-1, e.g. forward on page 6 of 7 does nothing.
                if (viewPager.getCurrentItem() != 0)
                    viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
                break;
            case R.id.imageForword:
                if (viewPager.getCurrentItem() != rows.size()-1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_testing_detail);
        initView();
    }

    /**
     * Maps the model name to an analytics tag, defaulting to the symbols tag when neither the
     * alphabets nor the numbers name matches, and logs a screen click only when that tag is
     * non-empty.
     */
    private void logAnalyticsEvent() {
        String tagValue;
        if (model.getName().equals(getString(R.string.alphabets)))
            tagValue = AnalyticTagValue.alphabets.getStringValue();
        else if (model.getName().equals(getString(R.string.numbers)))
            tagValue = AnalyticTagValue.numbers.getStringValue();
        else
            tagValue = AnalyticTagValue.symbols.getStringValue();

        if (!TextUtils.isEmpty(tagValue))
            AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue);
    }
}
