/*
 * Builds the pages of a ViewPager, one per eye atlas entry, each showing the entry's image through
 * Glide plus its title, description, category, type, credit and code. Tapping the image frame
 * opens a full-screen dialog that loads the same URL again, hides its spinner once Glide finishes
 * or fails, and lets the user pinch to zoom. instantiateItem adds each page view to the pager and
 * returns it as the page key, destroyItem removes that view, and isViewFromObject matches a view
 * to its key by identity.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasListResponse.EyeAtlasListModel;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class EyeAtlasPagerAdapter extends PagerAdapter {
    LayoutInflater inflater;
    /**
     * Raw List of EyeAtlasListModel entries; every read casts the element back to that type.
     */
    List models;
    Context context;
    Activity activity;
    SharedPreferences preferences;



    public EyeAtlasPagerAdapter(Context context, Activity activity, ArrayList<EyeAtlasListModel> models) {
        this.context = context;
        this.activity = activity;
        this.models = models;
        preferences = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Removes the view that instantiateItem returned as the key; the cast assumes the adapter is
     * attached to a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container,
                            int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per entry in the list passed to the constructor.
        return models.size();
    }

    /**
     * Builds and shows a new full-screen dialog for one image URL on every call; the close icon
     * dismisses it.
     */
    public void imageDisplay(String url) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);

        final ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        final ProgressBar progressBar =(ProgressBar)dialog.findViewById(R.id.progressBar_cyclic);

        // The spinner is shown before the request starts and hidden in both listener callbacks, so
        // it goes away on success and on failure alike.
        progressBar.setVisibility(View.VISIBLE);

        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.eye_handbook_icon1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(activity).load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        if(progressBar!=null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide go on and put the error drawable into the
                        // image view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(progressBar!=null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide place the loaded drawable into the image view
                        // as usual.
                        return false;
                    }
                })
                .into(imageView);

        // The touch handler turns pinch and drag gestures into changes of the image matrix, which
        // is how zooming inside the dialog works.
        ImageMatrixTouchHandler touchHandler = new ImageMatrixTouchHandler(activity);
        imageView.setOnTouchListener(touchHandler);


        dialog.show();
    }

    /**
     * Inflates and binds the page for one position and adds it to the container; the returned view
     * is the key later passed to destroyItem and isViewFromObject.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final  int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the page root's layout attributes are not turned into
        // layout params at this step.
        View view = layoutInflater.inflate(R.layout.row_eye_atlas_detail, null);
       
        ImageView imageView = view.findViewById(R.id.imageView);
        FrameLayout frameLayout = view.findViewById(R.id.frameImage);
        TextView titleView = view.findViewById(R.id.textViewTitle);
        TextView descView = view.findViewById(R.id.textViewDesc);
        TextView categoryView = view.findViewById(R.id.textViewCategory);
        TextView typeView = view.findViewById(R.id.textViewType);
       TextView creditView = view.findViewById(R.id.textViewCredit);
       TextView codeView = view.findViewById(R.id.textViewICD);

        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.eye_handbook_icon1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // No placeholder is set, so the image view stays empty until the load ends; a failed load
        // shows the app icon.
        Glide.with(activity).load(((EyeAtlasListModel)models.get(position)).getUrl()).apply(requestOptions).into(imageView);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final and captured, so a tap opens the full image of this page's own
                // entry; any exception while building the dialog is only printed.
                try
                {
                    imageDisplay(((EyeAtlasListModel)models.get(position)).getUrl());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        titleView.setText(((EyeAtlasListModel)models.get(position)).getTitle());
        descView.setText(((EyeAtlasListModel)models.get(position)).getDescription());
        categoryView.setText(((EyeAtlasListModel)models.get(position)).getCategory());
        typeView.setText(((EyeAtlasListModel)models.get(position)).getType());
        creditView.setText(((EyeAtlasListModel)models.get(position)).getAuthor());
        codeView.setText(((EyeAtlasListModel)models.get(position)).getImagecode());


        // An empty listener still makes the page root clickable, so taps that miss the child views
        // are consumed by the root.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page key is the page view itself, so a reference comparison is enough.
        return view == object;
    }
}
