/*
 * Shows a paged near vision card with its own back, previous and next controls instead of an
 * action bar. Subclasses change only the name, the analytics tag, the character rows and the
 * colours. The page count follows getRows, while each page's text size and Jaeger label come from
 * fixed seven-entry tables indexed by page. initView reads the "from" extra, logs the tag, wires
 * the controls and attaches the adapter. onPageSelected and onClick then keep the title and the
 * arrows matched to the current page.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * Near vision card: seven pages of four characters, one Jaeger line per page from J10 (20/100)
 * down to J1+ (20/20), sized with textsize_1..textsize_7. The title "Near Vision Card(i/7)" is
 * kept only when "from" is 0. The inverted card and the peds optotypes are the same screen with
 * other characters.
 */
public class NearVisionTestingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This table is indexed by page position, so getRows must not return more than seven rows; a
     * later page would otherwise index past its end.
     */
    private static final int[] TEXT_SIZES = {R.dimen.textsize_1, R.dimen.textsize_2, R.dimen.textsize_3,
            R.dimen.textsize_4, R.dimen.textsize_5, R.dimen.textsize_6, R.dimen.textsize_7};
    /**
     * Runs parallel to TEXT_SIZES: page 0 pairs textsize_1 with "J10  20/100", and page 6 pairs
     * textsize_7 with "J1+  20/20".
     */
    private static final String[] LABELS = {"J10  20/100", "J7  20/70", "J5  20/50", "J3  20/40",
            "J2  20/30", "J1  20/25", "J1+  20/20"};

    private ViewPager viewPager;
    private ImageView imageBackword, imageForword;
    private TextView textViewTitle;
    /**
     * Set from the intent extra; any value other than 0 leaves the title view with the text the
     * layout gives it.
     */
    private int from = 0;

    protected String getTestName() {
        return "Near Vision Card";
    }

    protected AnalyticTagValue getAnalyticTag() {
        return AnalyticTagValue.nearVisionCards;
    }

    /**
     * One row of four characters per page; the printed card does not change between visits.
     */
    protected String[][] getRows() {
        return new String[][]{
                {"8", "7", "4", "5"}, {"3", "9", "2", "6"}, {"5", "8", "3", "7"}, {"2", "6", "9", "4"},
                {"7", "3", "5", "8"}, {"4", "9", "6", "2"}, {"6", "2", "8", "3"}};
    }

    /**
     * True for white characters on black.
     */
    protected boolean isInverted() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing_detail);
        initView();
    }

    private void initView() {
        try {
            // With no extras, getExtras returns null and the resulting NullPointerException is
            // caught, so from keeps its default 0 and titles are shown.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, getAnalyticTag().getStringValue());

        textViewTitle = findViewById(R.id.textViewTitle);
        findViewById(R.id.imageBack).setOnClickListener(this);
        imageBackword = findViewById(R.id.imageBackword);
        imageBackword.setOnClickListener(this);
        imageForword = findViewById(R.id.imageForword);
        imageForword.setOnClickListener(this);
        // The first page has nothing before it, so the back arrow starts hidden while the forward
        // arrow stays visible.
        imageBackword.setVisibility(View.GONE);
        showPageTitle(0);

        viewPager = findViewById(R.id.testing_image_flipper);
        viewPager.setAdapter(new CustomPagerAdapter(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPageTitle(position);
                imageBackword.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // With seven rows the forward arrow hides at position 6 and the back arrow at
                // position 0, matching the bounds that onClick checks.
                imageForword.setVisibility(position == getRows().length - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showPageTitle(int position) {
        if (from == 0) {
            textViewTitle.setText(getTestName() + "(" + (position + 1) + "/" + getRows().length + ")");
        }
    }

    @Override
    public void onClick(View view) {
        // The back image leaves the screen, and each arrow moves one page; an arrow does nothing
        // at its own end of the card.
        if (view.getId() == R.id.imageBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else if (view == imageBackword) {
            if (viewPager.getCurrentItem() != 0)
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (view == imageForword) {
            if (viewPager.getCurrentItem() != getRows().length - 1)
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    class CustomPagerAdapter extends PagerAdapter {
        /**
         * Rows are read once when the adapter is built, and getCount uses this copy.
         * onPageSelected and onClick call getRows again, so it must keep returning the same number
         * of rows.
         */
        private final String[][] rows = getRows();
        private final LayoutInflater inflater;

        CustomPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.pager_item_testing, container, false);
            TextView[] textViews = {itemView.findViewById(R.id.textView1), itemView.findViewById(R.id.textView2),
                    itemView.findViewById(R.id.textView3), itemView.findViewById(R.id.textView4)};
            TextView textViewType = itemView.findViewById(R.id.textViewType);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX below applies the size
            // without scaling it a second time.
            float size = getResources().getDimension(TEXT_SIZES[position]);
            for (int i = 0; i < textViews.length; i++) {
                // Each row needs at least four entries, one per TextView; any entries past the
                // fourth are ignored.
                textViews[i].setText(rows[position][i]);
                textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                if (isInverted()) textViews[i].setTextColor(Color.WHITE);
            }
            textViewType.setText(LABELS[position]);
            // Colours are set only when inverted; otherwise the layout's own colours stay.
            if (isInverted()) {
                itemView.setBackgroundColor(Color.BLACK);
                textViewType.setTextColor(Color.WHITE);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the LinearLayout that instantiateItem returned, so the cast matches
            // the inflated root.
            container.removeView((LinearLayout) object);
        }
    }
}
