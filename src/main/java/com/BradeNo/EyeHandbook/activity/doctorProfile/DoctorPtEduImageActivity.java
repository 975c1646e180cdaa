/*
 * Shows one image from the URL passed in the intent, with pinch-to-zoom and a print button.
 * initView starts a Glide load into the image view with a spinner visible, and hides the spinner
 * once the load succeeds or fails. The print button hands the same URL to any installed app that
 * handles the print action.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class DoctorPtEduImageActivity extends BaseActivity
{
	/**
	 * Stays "" when the intent has no extras, because the lookup's exception is caught.
	 */
	String imageUrl="";
	
	private void initView()
	{
		try
		{
			imageUrl = getIntent().getExtras().getString("imageUrl");
		}catch (Exception e) {e.printStackTrace();}
		
		ImageView imageBack = (ImageView)findViewById(R.id.imageBack);
		imageBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		ImageView imageView = (ImageView)findViewById(R.id.imageView);
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
		progressBar.setVisibility(View.VISIBLE);
		
		// On failure the bundled default drawable is shown; both source and decoded images are
		// cached on disk, and the request gets high priority.
		RequestOptions requestOptions = new RequestOptions()
				.error(R.drawable.ehb_default)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.priority(Priority.HIGH);

		Glide.with(activity)
				.load(imageUrl)
				.apply(requestOptions)
				.listener(new RequestListener<Drawable>()
				{
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
					{
						if(progressBar != null)
							progressBar.setVisibility(View.GONE);

						// Returning false lets Glide still place the error drawable into the view;
						// both callbacks only hide the spinner.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
					{
						if(progressBar != null)
							progressBar.setVisibility(View.GONE);

						return false;
					}
				})
				.into(imageView);

		// The pinch-to-zoom library's handler takes the view's touch events to scale and move the
		// image.
		imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));

		ImageView imagePrint = (ImageView)findViewById(R.id.imagePrint);
		imagePrint.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startPrintImage(imageUrl);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_pt_edu_image);
		initView();
	}
	
	public void startPrintImage(String url) 
	{
		Intent intent = new Intent("org.androidprinting.intent.action.PRINT");
		intent.setDataAndType(Uri.parse(url), "image/*");

		// resolveActivity returns null when no installed app handles this action and type; then
		// nothing happens, so startActivity never throws for a missing handler.
		if(intent.resolveActivity(getPackageManager()) != null) 
		{
			startActivity(intent);
		}
	}
}
