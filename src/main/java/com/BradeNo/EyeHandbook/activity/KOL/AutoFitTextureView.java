package com.BradeNo.EyeHandbook.activity.KOL;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

  private int mRatioWidth = 0;
  private int mRatioHeight = 0;

  public AutoFitTextureView(Context context) {
    this(context, null);
  }

  public AutoFitTextureView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * With no ratio set, the parent's sizes are used as given. Otherwise the other side is enlarged
   * to keep the ratio, using integer division. For example, ratio 3:4 on 1080x1920: 1080 is not
   * above 1920*3/4=1440, so the result is 1440x1920.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    if (0 == mRatioWidth || 0 == mRatioHeight) {
      setMeasuredDimension(width, height);
    } else {
      if (width > height * mRatioWidth / mRatioHeight) {
        setMeasuredDimension(width, mRatioHeight * width / mRatioWidth);
      } else {
        setMeasuredDimension(mRatioWidth * height / mRatioHeight, height);
      }
    }
  }

  /**
   * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
   * calculated from the parameters.
   *
   * @param width Relative horizontal size
   * @param height Relative vertical size
   */
  public void setAspectRatio(int width, int height) {
    // Zero is allowed and turns ratio sizing off. Only negative values are refused.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Size cannot be negative.");
    }
    mRatioWidth = width;
    mRatioHeight = height;
    // The new ratio applies on the next measure pass.
    requestLayout();
  }
}
