/*
 * Serves a forum post's image URLs to a ViewPager: each page is one inflated image view that Glide
 * fills from the URL at that index. A tap on a page sends the listener the feed row position fixed
 * at construction and the tapped page index, which FeedListAdapter uses to record the clicked row.
 */
package com.BradeNo.EyeHandbook.adapter.feed.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.BradeNo.EyeHandbook.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class FeedListMultiImageAdapter extends PagerAdapter {

    private FeedListMultiImageAdapterListener listener;

    private final Context context;
    private ArrayList<String> arrayList;

    private final LayoutInflater layoutInflater;

    /**
     * The row position set at construction; it is reported with every image tap and never updated.
     */
    private final int feedPosition;

    public FeedListMultiImageAdapter(@NonNull Context context, final int feedPosition, @NonNull ArrayList<String> arrayList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.feedPosition = feedPosition;
        this.arrayList = arrayList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own root view, so ViewPager matches a view to its key by
        // identity.
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without a parent, so the layout's root layout params are not
        // applied.
        final View view = layoutInflater.inflate(R.layout.item_feed_multi_image, null);

        final ImageView ivForumImage = view.findViewById(R.id.ivForumImage);

        Glide.with(context)
                .load(arrayList.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.img_no_placeholder)
                        .error(R.drawable.img_no_placeholder))
                .into(ivForumImage);

        // The page index captured here is the one reported with the feed position when the image
        // is tapped.
        ivForumImage.setOnClickListener(view1 -> {
            if (listener != null)
                listener.onFeedListMultiImageAdapterItemClicked(feedPosition, position);
        });

        // The page is added to the container and returned as its own key, which is what
        // isViewFromObject expects.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view itself, so it is removed directly.
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so a data set change makes ViewPager rebuild all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list is replaced with an empty one, so the pager shows zero pages.
        if (arrayList == null) arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public void setListener(FeedListMultiImageAdapterListener listener) {
        this.listener = listener;
    }


    public interface FeedListMultiImageAdapterListener {
        void onFeedListMultiImageAdapterItemClicked(final int feedPosition, final int imagePosition);
    }
}
