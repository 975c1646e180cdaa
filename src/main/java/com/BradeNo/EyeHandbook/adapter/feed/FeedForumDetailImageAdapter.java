/*
 * Pages through a list of image URLs, loading each into a zoomable image view with a placeholder
 * and reporting taps to an optional listener. Each page's root view is itself the key object, so
 * isViewFromObject matches by identity and destroyItem removes that same view. When hosted by an
 * AdjustingViewPager, the pager is asked to measure the view of each newly primary page.
 */
package com.BradeNo.EyeHandbook.adapter.feed;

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
    private ArrayList<String> arrayList;
    private final LayoutInflater layoutInflater;


    /**
     * -1 matches no real page, so the first setPrimaryItem call inside an AdjustingViewPager
     * always measures.
     */
    private int currentPosition = -1;
    private FeedForumDetailImageAdapterListener listener;

    public FeedForumDetailImageAdapter(final Context context, final ArrayList<String> arrayList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list is replaced by an empty one, so the pager shows zero pages instead of
        // failing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated with a null parent, then added to the container at index 0 below.
        final View view = layoutInflater.inflate(R.layout.item_feed_forum_detail_image, null);
        final TouchImageView ivForumImage = view.findViewById(R.id.ivForumImage);
        Glide
                .with(context)
                .load(arrayList.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.img_no_placeholder).error(R.drawable.img_no_placeholder))
                .into(ivForumImage);

        ivForumImage.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the URL at this page's position; nothing happens while no listener is
                // set.
                listener.onFeedForumDetailImageAdapterItemClicked(arrayList.get(position));
            }
        });
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    public void setListener(final FeedForumDetailImageAdapterListener listener) {
        this.listener = listener;
    }

    public interface FeedForumDetailImageAdapterListener {
        void onFeedForumDetailImageAdapterItemClicked(final String item);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Only an AdjustingViewPager offers measureCurrentView, so other containers skip the rest.
        if (!(container instanceof AdjustingViewPager)) {
            return;
        }

        // ViewPager calls setPrimaryItem repeatedly for the same page, so measuring only on a
        // position change avoids repeated work.
        if (position != currentPosition) {
            final AdjustingViewPager pager = (AdjustingViewPager) container;
            currentPosition = position;
            pager.measureCurrentView((View) object);
        }
    }
}
