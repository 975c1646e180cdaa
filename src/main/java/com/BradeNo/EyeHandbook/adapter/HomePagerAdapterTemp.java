/*
 * Shows a swipeable carousel of home-screen promo cards, one page per HomeCrousalResponse in the
 * supplied list, and sends a tap on a card to the forum, video or slide list. instantiateItem
 * builds each page from row_home_ads_item, fills its texts from the item and a fixed caption
 * chosen by page index, loads the item's image with Glide, and adds the page to the ViewPager. The
 * page view itself is the key object, so isViewFromObject compares views by identity and
 * destroyItem removes that same view. On a tap, the item's id picks the target screen and the page
 * index picks the "recent" or "popular" variant.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomePagerAdapterTemp extends PagerAdapter {
    /**
     * Raw list; every read casts its element to HomeCrousalResponse, so it must hold only that
     * type.
     */
    List items;
    Activity activity;
    Context context;
    LayoutInflater inflater;

    public HomePagerAdapterTemp(Context context, Activity activity, List<HomeAllListResponse.HomeCrousalResponse> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as its key, so identity is enough to
        // match a page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // Page count follows the list size, but only indices 0 to 5 get a caption, so larger lists
        // show later pages with the layout's own caption text.
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.row_home_ads_item, null);

        TextView title = (TextView) itemView.findViewById(R.id.title);
        TextView desc = (TextView) itemView.findViewById(R.id.textDesc);
        TextView tvType = (TextView) itemView.findViewById(R.id.textType);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewImage);

        // The caption depends only on the page index, not on the item's id: indices 0 to 2 are
        // labeled "Recent" and 3 to 5 "Popular", in forum, video, slide order.
        if (position == 0) {
            desc.setText("Recent Forum");
        } else if (position == 1) {
            desc.setText("Recent Video");
        } else if (position == 2) {
            desc.setText("Recent Slide");
        } else if (position == 3) {
            desc.setText("Popular Forum");
        } else if (position == 4) {
            desc.setText("Popular Video");
        } else if (position == 5) {
            desc.setText("Popular Slide");
        }

        title.setText(((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getMessage());
        tvType.setText(((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getType());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at tap time, so the route follows whatever the list holds
                // at this index then. An id other than 15, 30 or 20 makes the tap do nothing.
                if (((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getId() == 15) {
                    // With id 15, only index 0 opens the recent forum list (type "1"); any other
                    // index, e.g. 3, opens the popular list (type "2").
                    if (position == 0) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Recent Forum", "EHB Home:", "Most Recent Forum");

                        Intent intent = new Intent(activity, ForumsListActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    } else {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Popular Forum", "EHB Home:", "Most Popular Forum");

                        Intent intent = new Intent(activity, ForumsListActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    }
                } else if (((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getId() == 30) {
                    //video
                    if (position == 1) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Recent Video", "EHB Home:", "Most Recent Video");
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("filter", "1");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    } else {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Popular Video", "EHB Home:", "Most Popular Video");

                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("filter", "3");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    }
                } else if (((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getId() == 20) {
                    //slides
                    if (position == 2) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Recent Slides", "EHB Home:", "Most Recent Slides");

                        Intent intent = new Intent(activity, SlidesActivity.class);
                        intent.putExtra("filter", "1");
                        intent.putExtra("from", 2);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    } else {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Popular Slides", "EHB Home:", "Most Popular Slides");

                        Intent intent = new Intent(activity, SlidesActivity.class);
                        intent.putExtra("filter", "3");
                        intent.putExtra("from", 2);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    }
                }
            }
        });

        // TextUtils.isEmpty is true for null or "", so an item without an image URL makes no Glide
        // request and the image view keeps what the layout sets.
        if (!TextUtils.isEmpty(((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getcURL())) {
            // The app icon is shown both while loading and when loading fails;
            // DiskCacheStrategy.ALL caches the source and the decoded image on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(context)
                    .load(((HomeAllListResponse.HomeCrousalResponse) items.get(position)).getcURL())
                    .apply(options)
                    .into(imageView);
        }

        ((ViewPager) container).addView(itemView, 0);
        // Adding at index 0 and returning the view makes it both the child the ViewPager shows and
        // the key later passed to isViewFromObject and destroyItem.
        return itemView;
    }
}
