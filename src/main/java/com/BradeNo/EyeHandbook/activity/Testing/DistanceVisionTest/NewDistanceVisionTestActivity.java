/*
 * Runs the distance chart test with letter images instead of text, one Snellen line per ViewPager
 * page. initView reads the extras and logs an analytics event tagged by distance. It then builds
 * the 11-line list in initArray before setting the title and the pager adapter, which both read
 * that list. Each page shows one random letter image with its Snellen label, sized in millimetres
 * scaled by fontSize / 10. The back and forward arrows and the page listener use the list size to
 * find the last page.
 */
package com.BradeNo.EyeHandbook.activity.Testing.DistanceVisionTest;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.models.DistanceVisionTestModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Random;

public class NewDistanceVisionTestActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private ArrayList<DistanceVisionTestModel> visionArrayList;
    private ImageView imageBack, imageForward, imageBackward;
    private TextView textViewTitle;
    private int fontSize = 10;
    private int fontType = 2;
    private int from = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_distance_vision_test);
        initView();
    }

    private void initView() {
        try {
            // A null extras bundle throws and is swallowed, keeping from 0, fontSize 10 and
            // fontType 2. A missing key reads as 0.
            from = getIntent().getExtras().getInt("from");
            fontSize = getIntent().getExtras().getInt("fontSize");
            fontType = getIntent().getExtras().getInt("fontType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only fontSize 10 is tagged tenFeet. 20, 0 or any other value is tagged twentyFeet.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, ((fontSize == 10) ? AnalyticTagValue.tenFeet : AnalyticTagValue.twentyFeet).getStringValue());

        // Built before setToolbarTitle and the adapter, because both read its size.
        visionArrayList = initArray();

        textViewTitle = findViewById(R.id.textViewTitle);
        imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        imageBackward = findViewById(R.id.imageBackword);
        imageBackward.setOnClickListener(this);
        imageForward = findViewById(R.id.imageForword);
        imageForward.setOnClickListener(this);
        mViewPager = findViewById(R.id.testing_image_flipper);
        setToolbarTitle();
        final CustomPagerAdapter adapter = new CustomPagerAdapter(this);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageSelected(int arg0) {
                // Only from 0 updates the counter. For example, page index 4 of 11 shows "Distance
                // Vision(5/11)".
                if (from == 0) {
                    textViewTitle.setText("Distance Vision(" + (arg0 + 1) + "/" + visionArrayList.size() + ")");
                }
                // Page 0 hides backward and returns early, and the last page hides forward. All
                // other pages show both arrows.
                if (arg0 == 0) {
                    imageBackward.setVisibility(View.GONE);
                    imageForward.setVisibility(View.VISIBLE);
                    return;
                }
                if (arg0 == visionArrayList.size() - 1) {
                    imageBackward.setVisibility(View.VISIBLE);
                    imageForward.setVisibility(View.GONE);
                } else {
                    imageBackward.setVisibility(View.VISIBLE);
                    imageForward.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == imageBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else if (v == imageBackward) {
            // Both arrows clamp at the ends, so extra taps on the first or last page are ignored.
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        } else if (v == imageForward) {
            if (mViewPager.getCurrentItem() != visionArrayList.size() - 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    }

    class CustomPagerAdapter extends PagerAdapter {

        private final Context mContext;
        private final LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list is replaced with an empty one, so the pager shows zero pages instead of
            // failing.
            if (visionArrayList == null) {
                visionArrayList = new ArrayList<>();
            }
            return visionArrayList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by their own view, as returned from instantiateItem.
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.pager_item_new_distance_testing, container, false);

            TextView textViewType = itemView.findViewById(R.id.textViewType);
            ImageView imageviewCharacters = itemView.findViewById(R.id.imageviewCharacters);
            // Text, image and size are filled for fontSize 10 and 20 (feet). Other values show the
            // inflated layout unchanged.
            if (fontSize == 10 || fontSize == 20) {
                textViewType.setText(visionArrayList.get(position).getBottomText());
                imageviewCharacters.setImageResource(visionArrayList.get(position).getImageRes());

                // Sizes are set on the layout params before the view is added, so the first layout
                // pass uses them.
                applyImageSize(imageviewCharacters, position);
            }
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast needs the root of pager_item_new_distance_testing to be a RelativeLayout.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * The image is kept square, with each side taken from the model's size for this line. The
     * sizes are for 10 feet, so they scale with the test distance.
     */
    void applyImageSize(ImageView imageView, int position) {
        float val = mmToPx(visionArrayList.get(position).getImageSize() * fontSize / 10);
        // Width and height both take the same rounded value, so the image stays square.
        imageView.getLayoutParams().width = Math.round(val);
        imageView.getLayoutParams().height = Math.round(val);
    }

    private float mmToPx(float mm) {
        // Millimetres are converted with the display's horizontal density xdpi, as px = mm × xdpi
        // / 25.4. For example, 4.5 mm at 400 xdpi is about 70.9 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, getResources().getDisplayMetrics());
    }

    private void setToolbarTitle() {
        if (from == 0) {
            textViewTitle.setText("Distance Vision(" + "1/" + visionArrayList.size() + ")");
        }
    }

    private ArrayList<DistanceVisionTestModel> initArray() {
        ArrayList<DistanceVisionTestModel> arrayList = new ArrayList<>();
        // The nine drawables match nextInt(9), which picks an index from 0 to 8. The same letter
        // may appear on several lines.
        int[] imagesName = {R.drawable.ic_dv_t, R.drawable.ic_dv_c, R.drawable.ic_dv_d, R.drawable.ic_dv_e, R.drawable.ic_dv_l,
                R.drawable.ic_dv_f, R.drawable.ic_dv_z, R.drawable.ic_dv_o, R.drawable.ic_dv_p};
        Random random = new Random();
        // The add order fixes the page order, from position 0 at 20/200 and 44 mm down to position
        // 10 at 20/15 and 3 mm, with the size shrinking on every line.
        arrayList.add(new DistanceVisionTestModel(imagesName[random.nextInt(9)], "20/200", 44));
        arrayList.add(new DistanceVisionTestModel(imagesName[random.nextInt(9)], "20/100", 22));
        arrayList.add(new DistanceVisionTestModel(imagesName[random.nextInt(9)], "20/80", 18));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/70", 16));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/60", 13));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/50", 11));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/40", 9));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/30", 6.5F));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/25", 5.5F));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/20", 4.5F));
        arrayList.add(new DistanceVisionTestModel(
                imagesName[random.nextInt(9)], "20/15", 3));
        return arrayList;
    }
}
