/*
 * Pages through a list of forum images in a ViewPager, with one ImageView per page loaded by Glide
 * from each entry's image path. Pages are created in instantiateItem and removed in destroyItem,
 * and the page view itself serves as the key object. A tap on a page reports its position to the
 * registered listener. On an AdjustingViewPager, each newly current page is passed to
 * measureCurrentView.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.models.MultipleImageModel;
import com.BradeNo.EyeHandbook.utils.AdjustingViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ForumDetailImageAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Activity activity;
    private Context context;
    private ArrayList<MultipleImageModel> multipleImageArrayList;
    /**
     * Starts at -1 so the first setPrimaryItem call always measures its page; later calls measure
     * only when the page changes.
     */
    private int currentPosition = -1;
    private ForumDetailImageAdapterListener listener;

    public ForumDetailImageAdapter(Context context, ArrayList<MultipleImageModel> multipleImageArrayList) {
        this.context = context;
        this.multipleImageArrayList = multipleImageArrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (this.multipleImageArrayList == null){
            this.multipleImageArrayList = new ArrayList<>();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public int getCount() {
        if (multipleImageArrayList == null){
            multipleImageArrayList = new ArrayList<>();
        }
        Log.d("ForumImageAdapter"," getCount :  count : "+multipleImageArrayList.size());
        return multipleImageArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent; the view is attached to the container below and returned as
        // the page key.
        final View view = layoutInflater.inflate(R.layout.item_forum_image, null);
        ImageView imageMain = view.findViewById(R.id.ivForumImage);

        Log.d("ForumImageAdapter"," instantiateItem :  list : "+multipleImageArrayList.size());
        Log.d("ForumImageAdapter"," instantiateItem :  image : "+multipleImageArrayList.get(position).getImagePath());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_no_placeholder)
                .error(R.drawable.img_no_placeholder);

        Glide.with(context)
                .load(multipleImageArrayList.get(position).getImagePath())
                .apply(requestOptions)
                .into(imageMain);
        // Captures this page's position; clicks are ignored while no listener is set.
        imageMain.setOnClickListener(v -> {
            if (listener != null)
                listener.onForumDetailImageAdapterItemClicked(position);
        });

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == o;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (!(container instanceof AdjustingViewPager)) {
            return;
        }
        // setPrimaryItem is called repeatedly for the same page, so remeasuring happens only when
        // the current page changes.
        if (position != currentPosition) {
            AdjustingViewPager pager = ((AdjustingViewPager) container);
            currentPosition = position;
            pager.measureCurrentView((View) object);
        }
    }

    public interface ForumDetailImageAdapterListener{
        void onForumDetailImageAdapterItemClicked(int Position);
    }
    public void setListener(ForumDetailImageAdapterListener listener) {
        this.listener = listener;
    }
}
