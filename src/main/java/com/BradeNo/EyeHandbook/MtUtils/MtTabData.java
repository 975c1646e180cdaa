/*
 * Holds one tab's title, icon bitmap and view; MtTabBar reads the title and bitmap.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.graphics.Bitmap;

public class MtTabData
{
	public String mTitle;
	public Bitmap mBitmap;
	public MtView mTabView;
}
