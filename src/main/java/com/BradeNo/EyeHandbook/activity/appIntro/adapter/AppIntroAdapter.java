/*
 * Feeds a ViewPager one page per drawable id in the given list, inflating a row layout and setting
 * the image as its background. instantiateItem adds the view to the pager and returns that view as
 * the page key. isViewFromObject matches that key by identity, and destroyItem removes the same
 * view.
 */
package com.BradeNo.EyeHandbook.activity.appIntro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;

import java.util.List;

public class AppIntroAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<Integer> imageArray;

    public AppIntroAdapter(Context context, List<Integer> imageArray) {
        this.context = context;
        this.imageArray = imageArray;
        // The inflater is fetched once here and reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }

    @Override
    public int getCount() {
        // An empty list yields no pages at all.
        return imageArray.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the row root's layout attributes are not applied here.
        View view = inflater.inflate(R.layout.row_item_app_intro, null);
        ImageView imageView = view.findViewById(R.id.ivItem);
        imageView.setBackgroundResource(imageArray.get(position));
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone when the data changes,
        // so all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (object);
    }
}
