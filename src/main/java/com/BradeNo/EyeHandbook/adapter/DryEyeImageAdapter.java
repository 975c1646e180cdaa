/*
 * Supplies a ViewPager with one page per drawable resource id in the given list, each page
 * inflated from row_item_dryeye with the image set as the ImageView's background. instantiateItem
 * adds the page view to the pager and returns that same view as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the object as a view.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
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

public class DryEyeImageAdapter extends PagerAdapter {
    Context context;
    Activity activity;
    List imageIds;
    LayoutInflater inflater;

    public DryEyeImageAdapter(Context context, Activity activity, List<Integer> images) {
        this.context = context;
        this.activity = activity;
        this.imageIds = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        ((ViewPager) viewGroup).removeView((View) object);
    }

    //---returns the number of images---
    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //---returns the page view holding the image---
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater =
                (LayoutInflater) container.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null root, so the layout's own root params are not resolved against the
        // pager before addView.
        View view = layoutInflater.inflate(R.layout.row_item_dryeye, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewImage);

        // The list field is declared raw, so each element is cast to int, and an entry that is not
        // an Integer would throw ClassCastException.
        imageView.setBackgroundResource((int) imageIds.get(position));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping existing ones.
        return POSITION_NONE;
    }
}
