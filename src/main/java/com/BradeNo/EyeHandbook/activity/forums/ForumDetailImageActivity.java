/*
 * Full-screen swipeable viewer for a list of images passed in the starting intent. initView reads
 * the optional "title", "extra_list" and "extra_position" extras and turns the image models into
 * path strings for the ViewPager adapter. It then opens the pager at the given position, and shows
 * the dot indicator only when there is more than one image. The back image closes the screen with
 * a slide animation.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.feed.FeedForumDetailImageAdapter;
import com.BradeNo.EyeHandbook.models.MultipleImageModel;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ForumDetailImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageBack;

    private ArrayList<MultipleImageModel> imageList;

    private int currentPosition = 0;

    private void addComponents() {
        imageBack.setOnClickListener(this);
    }

    /**
     * Also replaces a missing list with an empty one, so the later imageList.size() check in
     * initView works when no "extra_list" extra was sent. That is why it must run before that
     * check.
     */
    private ArrayList<String> getQuestionImageListString() {

        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        ArrayList<String> stringList = new ArrayList<>();

        for (int i = 0; i < imageList.size(); i++) {
            // Only each model's image path is kept, in list order, so pager page i shows imageList
            // entry i.
            stringList.add(imageList.get(i).getImagePath());
        }

        return stringList;
    }

    private void initView() {

        imageBack = findViewById(R.id.imageBack);

        TextView textViewTitleToolbar = findViewById(R.id.textViewTitleToolbar);

        ViewPager viewPager = findViewById(R.id.viewPager);
        RelativeLayout rlIndicator = findViewById(R.id.rlIndicator);
        CircleIndicator indicator = findViewById(R.id.indicator);

        // Without a non-empty title the toolbar keeps the text set in the layout.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            String title = getIntent().getStringExtra("title");
            textViewTitleToolbar.setText(title);
        }

        if (getIntent().hasExtra("extra_list")) {
            imageList = (ArrayList<MultipleImageModel>) getIntent().getSerializableExtra("extra_list");
        }

        if (getIntent().hasExtra("extra_position")) {
            currentPosition = getIntent().getIntExtra("extra_position", 0);
        }

        ArrayList<String> questionImageListString = getQuestionImageListString();

        viewPager.setAdapter(new FeedForumDetailImageAdapter(activity, questionImageListString));
        // currentPosition stays 0 when no "extra_position" extra is given.
        viewPager.setCurrentItem(currentPosition);

        if (imageList.size() > 1) {
            rlIndicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            rlIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imageBack) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum_detail_image);

        initView();
        // Runs after initView because imageBack is only assigned there.
        addComponents();
    }
}
