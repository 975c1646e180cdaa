/*
 * Shows a letter chart one line per page in a ViewPager, with back and forward arrows and a page
 * counter in the title. initView reads the "from", "fontSize" and "fontType" extras. loadData
 * builds 11 rows of 9 random letters from sourceLetters, and CustomPagerAdapter turns each row
 * into a page. Each page shows only the row's first letter, sized from a dimension resource chosen
 * by fontSize and position, under a Snellen label from 20/200 down to 20/15. The page listener and
 * onClick share letterRows to find the first and last pages.
 */
package com.BradeNo.EyeHandbook.activity.Testing.DistanceVisionTest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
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

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Random;

public class DistanceVisionTestingActivity extends BaseActivity implements View.OnClickListener {
    ImageView backwardButton;
    ImageView forwardButton;
    ViewPager viewPager;
    /**
     * Holds 11 lists of letter strings, one per page. The adapter's count and the last-page checks
     * both come from its size.
     */
    ArrayList letterRows;
    int from = 0;
    TextView titleView;
    /**
     * Only a scratch slot for the letter just drawn in loadData.
     */
    char currentLetter;
    /**
     * Nine letters, so the random indexes run from 0 to 8.
     */
    String sourceLetters = "CDEFLOPTZ";
    private int fontSize = 10;
    private int fontType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_vision_testing);
        initView();
    }

    private void initView() {
        try {
            // If there are no extras, the first getInt throws and the catch swallows it, so all
            // three fields keep their defaults (0, 10, 2). If extras exist but a key is missing,
            // getInt yields 0, so a missing fontSize becomes 0 and the adapter falls back to the
            // _10 sizes.
            this.from = getIntent().getExtras().getInt("from");
            this.fontSize = getIntent().getExtras().getInt("fontSize");
            this.fontType = getIntent().getExtras().getInt("fontType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // titleView must be found before loadData runs, because loadData writes the first title
        // into it.
        this.titleView = (TextView) findViewById(R.id.textViewTitle);
        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        this.backwardButton = (ImageView) findViewById(R.id.imageBackword);
        this.backwardButton.setOnClickListener(this);
        this.forwardButton = (ImageView) findViewById(R.id.imageForword);
        this.forwardButton.setOnClickListener(this);
        // letterRows has to exist before the adapter is set, because getCount and instantiateItem
        // read it.
        loadData();
        this.viewPager = (ViewPager) findViewById(R.id.testing_image_flipper);
        this.viewPager.setAdapter(new CustomPagerAdapter(this));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(int position) {
                // For any other from value, the title keeps what loadData wrote.
                if (DistanceVisionTestingActivity.this.from == 0) {
                    DistanceVisionTestingActivity.this.titleView.setText("Distance Vision(" + (position + 1) + "/" + DistanceVisionTestingActivity.this.letterRows.size() + ")");
                }
                // Backward is hidden on page 0 and forward on the last page, which is 10 with 11
                // rows. Pages in between show both arrows.
                if (position == 0) {
                    DistanceVisionTestingActivity.this.backwardButton.setVisibility(View.GONE);
                    DistanceVisionTestingActivity.this.forwardButton.setVisibility(View.VISIBLE);
                } else if (position == DistanceVisionTestingActivity.this.letterRows.size() - 1) {
                    DistanceVisionTestingActivity.this.backwardButton.setVisibility(View.VISIBLE);
                    DistanceVisionTestingActivity.this.forwardButton.setVisibility(View.GONE);
                } else {
                    DistanceVisionTestingActivity.this.backwardButton.setVisibility(View.VISIBLE);
                    DistanceVisionTestingActivity.this.forwardButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadData() {
        this.letterRows = new ArrayList();
        // The 11 rows line up with positions 0 to 10 in instantiateItem, which has a size and
        // label for each.
        for (int i = 0; i < 11; i++) {
            ArrayList letterRow = new ArrayList();
            for (int j = 0; j < 9; j++) {
                Random random = new Random();
                // With any from other than 0, no letters are added, yet the empty row is still
                // stored. There are still 11 pages, and instantiateItem leaves their letter text
                // as the layout has it.
                if (this.from == 0) {
                    this.currentLetter = this.sourceLetters.charAt(random.nextInt(this.sourceLetters.length()));
                    letterRow.add(String.valueOf(this.currentLetter));
                }
            }
            this.letterRows.add(letterRow);
        }
        // The generic "Test(1/11)" title stays only when from is not 0.
        this.titleView.setText("Test(1/" + this.letterRows.size() + ")");
        if (this.from == 0) {
            this.titleView.setText("Distance Vision(1/" + this.letterRows.size() + ")");
        }
    }

    /**
     * Converts dp to pixels by the screen density. For example, density 2.0 and 10 dp give 20 px.
     */
    public static float pxFromDp(float dp, Context context) {
        return context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Runs after finish so the slide-back animations replace the default exit transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Resource ids used as case labels must be constants, and this lint suppression covers that.
     */
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return;
            case R.id.imageBackword:
                // Clamps at the first page, so tapping backward on page 0 does nothing.
                if (this.viewPager.getCurrentItem() != 0) {
                    this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
                    return;
                }
                return;
            case R.id.imageForword:
                // Clamps at the last page, index size minus one, which is 10 for 11 rows.
                if (this.viewPager.getCurrentItem() != this.letterRows.size() - 1) {
                    this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reads the outer activity's letterRows, fontType and fontSize each time a page is built, so
     * these must be set before the pager asks for pages.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;

        public CustomPagerAdapter(Context context) {
            this.context = context;
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return DistanceVisionTestingActivity.this.letterRows.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = this.layoutInflater.inflate(R.layout.pager_item_distance_testing, container, false);
            TextView textViewLabel = (TextView) itemView.findViewById(R.id.textView1);
            TextView textViewType = (TextView) itemView.findViewById(R.id.textViewType);
            ArrayList letterRow = (ArrayList) DistanceVisionTestingActivity.this.letterRows.get(position);
            // Only the first of the row's nine letters is shown. An empty row leaves the label's
            // layout text.
            if (!letterRow.isEmpty()) {
                textViewLabel.setText((CharSequence) letterRow.get(0));
            }
            // Bold for type 2 and regular for any other value, including 0 from a missing extra.
            if (DistanceVisionTestingActivity.this.fontType == 2) {
                textViewLabel.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textViewLabel.setTypeface(Typeface.DEFAULT);
            }
            // The asset font loaded here replaces the typeface set just above, so the label is
            // drawn in this font whatever fontType holds.
            textViewLabel.setTypeface(Typeface.createFromAsset(DistanceVisionTestingActivity.this.getAssets(), "fonts/courbd.ttf"));
            // Position maps to a Snellen line, 0 to 20/200 and 10 to 20/15. fontSize 20 uses the
            // _20 dimens and any other value, including 0, uses the _10 set. Setting size in
            // pixels keeps getDimension's pixel value from being scaled again.
            if (DistanceVisionTestingActivity.this.fontSize == 20) {
                if (position == 0) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_1_20));
                    textViewType.setText("20/200");
                } else if (position == 1) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_2_20));
                    textViewType.setText("20/100");
                } else if (position == 2) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_3_20));
                    textViewType.setText("20/80");
                } else if (position == 3) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_4_20));
                    textViewType.setText("20/70");
                } else if (position == 4) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_5_20));
                    textViewType.setText("20/60");
                } else if (position == 5) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_6_20));
                    textViewType.setText("20/50");
                } else if (position == 6) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_7_20));
                    textViewType.setText("20/40");
                } else if (position == 7) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_8_20));
                    textViewType.setText("20/30");
                } else if (position == 8) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_9_20));
                    textViewType.setText("20/25");
                } else if (position == 9) {
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_10_20));
                    textViewType.setText("20/20");
                } else if (position == 10) {
                    // Position 10 is the last one with a case. With 11 rows, no page goes past it.
                    textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_11_20));
                    textViewType.setText("20/15");
                }
            } else if (position == 0) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_1_10));
                textViewType.setText("20/200");
            } else if (position == 1) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_2_10));
                textViewType.setText("20/100");
            } else if (position == 2) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_3_10));
                textViewType.setText("20/80");
            } else if (position == 3) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_4_10));
                textViewType.setText("20/70");
            } else if (position == 4) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_5_10));
                textViewType.setText("20/60");
            } else if (position == 5) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_6_10));
                textViewType.setText("20/50");
            } else if (position == 6) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_7_10));
                textViewType.setText("20/40");
            } else if (position == 7) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_8_10));
                textViewType.setText("20/30");
            } else if (position == 8) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_9_10));
                textViewType.setText("20/25");
            } else if (position == 9) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_10_10));
                textViewType.setText("20/20");
            } else if (position == 10) {
                textViewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DistanceVisionTestingActivity.this.getResources().getDimension(R.dimen.dis_textsize_11_10));
                textViewType.setText("20/15");
            }
            // The page must be added to the container before it is returned, and destroyItem later
            // removes the same view.
            container.addView(itemView);
            return itemView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast needs the root of pager_item_distance_testing to be a LinearLayout, or
            // removal throws ClassCastException.
            container.removeView((LinearLayout) object);
        }
    }
}
