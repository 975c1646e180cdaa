/*
 * Pages through one feed row's image URLs inside that row's ViewPager, loading each with Glide and
 * showing a placeholder while loading and on failure. A tap on an image reports the row position
 * fixed at construction, together with the page index, to the listener, which FeedListAdapter sets
 * to itself.
 */
package com.BradeNo.EyeHandbook.adapter;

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

    private final Context context;
    private ArrayList<String> arrayList;
    private final int feedPosition;
    private final LayoutInflater layoutInflater;
    private FeedListMultiImageAdapterListener listener;

    public FeedListMultiImageAdapter(Context context, int feedPosition, ArrayList<String> arrayList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.feedPosition = feedPosition;
        this.arrayList = arrayList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object removed is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list becomes empty, so the pager shows no pages.
        if (arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so
        // all pages are rebuilt rather than reused.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity test works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.item_feed_multi_image, null);
        final ImageView ivForumImage = view.findViewById(R.id.ivForumImage);

        Glide.with(context).load(arrayList.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.img_no_placeholder)
                        .error(R.drawable.img_no_placeholder))
                .into(ivForumImage);

        // The lambda captures this page's index, so each image reports its own position along with
        // the row position.
        ivForumImage.setOnClickListener(view1 -> {
            if (listener != null)
                listener.onFeedListMultiImageAdapterItemClicked(feedPosition, position);
        });

        container.addView(view);
        return view;
    }

    public void setListener(FeedListMultiImageAdapterListener listener) {
        this.listener = listener;
    }

    public interface FeedListMultiImageAdapterListener {
        void onFeedListMultiImageAdapterItemClicked(int feedPosition, int imagePosition);
    }
}
