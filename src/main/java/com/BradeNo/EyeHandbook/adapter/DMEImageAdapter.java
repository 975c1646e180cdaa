/*
 * Pages through drawable resources in a ViewPager, one page per resource id. instantiateItem
 * inflates row_item_dme, sets the drawable as the image view's background and adds the page to the
 * pager. destroyItem removes that same view, which isViewFromObject recognises as the page key.
 * setArrayList replaces the ids, and because getItemPosition returns POSITION_NONE, every page is
 * rebuilt on refresh.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;

import java.util.ArrayList;
import java.util.List;

public class DMEImageAdapter extends PagerAdapter {

    private Context context;
    /**
     * Drawable resource ids. A null list counts as zero pages.
     */
    private List<Integer> arrayList;
    private LayoutInflater layoutInflater;

    public DMEImageAdapter(Context context, List<Integer> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        if(arrayList == null){
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View view = layoutInflater.inflate(R.layout.row_item_dme, null);

        ImageView imageView = view.findViewById(R.id.imageViewImage);
        // As a background, the drawable is stretched to the view's bounds rather than scaled like
        // an image source.
        imageView.setBackgroundResource(arrayList.get(position));

        ((ViewPager) container).addView(view, 0);

        return view;
    }
    public void setArrayList(List<Integer> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so notifyDataSetChanged rebuilds the pages even when the
        // count is unchanged.
        return POSITION_NONE;
    }
}
