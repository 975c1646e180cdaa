/*
 * Pages through a list of image URLs in a ViewPager, loading each one into a zoomable
 * TouchImageView with Glide and a placeholder for loading and error. Each page view is used as its
 * own key, so it is added to the container when created and removed from it when destroyed. A tap
 * on an image passes that page's URL to an optional listener. When the pager is an
 * AdjustingViewPager, the adapter asks it to re-measure each time a different page becomes
 * primary, so the pager's size can follow the visible image.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.utils.AdjustingViewPager;
import com.BradeNo.EyeHandbook.utils.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class FeedForumDetailImageAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater layoutInflater;

    private ArrayList<String> arrayList;

    private FeedForumDetailImageAdapterListener listener;

    /**
     * -1 matches no real position, so the first setPrimaryItem call always triggers a measurement.
     */
    private int currentPosition = -1;

    public FeedForumDetailImageAdapter(Context context, ArrayList<String> arrayList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList=arrayList;
    }

    public void setListener(FeedForumDetailImageAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list is replaced with an empty one, so the pager shows zero pages instead of
        // failing.
        if(arrayList==null)
            arrayList=new ArrayList<>();
        return arrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // The view is inflated without a parent, and the container adds it itself below.
        View view = layoutInflater.inflate(R.layout.item_feed_forum_detail_image, null);

        TouchImageView ivImage =  view.findViewById(R.id.ivForumImage);

        Glide.with(context).load(arrayList.get(position)).apply(new RequestOptions()
                .placeholder(R.drawable.img_no_placeholder)
                .error(R.drawable.img_no_placeholder))
                .into(ivImage);
        // The URL is looked up again at tap time using the captured position; if no listener is
        // set, the tap is ignored.
        ivImage.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onFeedForumDetailImageAdapterItemClicked(arrayList.get(position));
            }
        });


        ((ViewPager) container).addView(view, 0);

        // The view itself is the page key; isViewFromObject and destroyItem depend on this.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /*
     *  re-measure an adjusting pager whenever the shown page changes
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        if (container instanceof AdjustingViewPager) {

            // setPrimaryItem is called repeatedly for the same page, so measuring only when the
            // position changes avoids extra layout passes.
            if (position != currentPosition) {
                AdjustingViewPager viewPager = (AdjustingViewPager) container;
                currentPosition = position;
                viewPager.measureCurrentView((View) object);
            }
        }
    }

    public interface FeedForumDetailImageAdapterListener {
        void onFeedForumDetailImageAdapterItemClicked(String url);
    }
}
