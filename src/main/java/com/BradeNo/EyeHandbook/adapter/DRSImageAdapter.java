/*
 * Shows drawable resource ids in a ViewPager, one page each, with the drawable set as the
 * background of row_item_drs. Pages are inflated and added in instantiateItem and removed in
 * destroyItem, with the view itself serving as the page key. getItemPosition returns
 * POSITION_NONE, so a data-change notification rebuilds all pages.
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

public class DRSImageAdapter extends PagerAdapter {

    Context context;
    Activity activity;
    /**
     * Raw List. instantiateItem casts each element to Integer, so every element must be a resource
     * id, and the list must be non-null for getCount.
     */
    List images;
    LayoutInflater layoutInflater;

    public DRSImageAdapter(Context context, Activity activity, List<Integer> images) {
        this.context= context;
        this.activity = activity;
        this.images = images;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View photoView = inflater.inflate(R.layout.row_item_drs, null);

        ImageView imageView = photoView.findViewById(R.id.imageViewImage);
        imageView.setBackgroundResource((Integer) images.get(position));

        ((ViewPager) container).addView(photoView, 0);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
