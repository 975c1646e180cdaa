/*
 * Static helpers, none of which keep state: showing a message dialog, reading a stream to text,
 * converting dp, reading the display size, loading class-path images, rounding bitmap corners and
 * reading the status bar height.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Small helpers of the Mt framework. */
public class MtUtils {

	/** Shows a message box; safe to call from any thread (it posts to the main thread). */
	public static void showMsgBox(final String message, final Context context) {
		if (context == null) return;
		// Posting builds the dialog on the main thread whatever thread calls this. The context is
		// only used later, when the post runs.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// An activity that is finishing by the time the post runs gets no dialog.
				if (context instanceof Activity && ((Activity) context).isFinishing()) return;
				try {
					new AlertDialog.Builder(context)
							.setMessage(message)
							.setPositiveButton("OK", null)
							.show();
				} catch (Exception e) {
					// not an activity context: nothing to show the box in
					e.printStackTrace();
				}
			}
		});
	}

	public static String StreamToString(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		StringBuilder builder = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// readLine strips line endings, so each line gets '\n' back. The result ends with '\n'
			// even if the stream didn't, '\r\n' becomes '\n', and an empty stream gives an empty
			// string.
			builder.append(line).append('\n');
		}
		reader.close();
		return builder.toString();
	}

	public static int convertDIPToPixels(int dip, Context context) {
		// The cast truncates: 10 dip at density 1.5 gives 15, while 3 dip gives 4.5 and then 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}

	public static DisplayMetrics getDisplay(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/** Reads an image kept on the Java class path next to the given class's loader. */
	public static Drawable getDrawable(Class<?> cls, String resourcePath) {
		InputStream stream = cls.getClassLoader().getResourceAsStream(resourcePath);
		if (stream == null) return null;
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		try {
			stream.close();
		} catch (IOException ignored) {
		}
		// Resources.getSystem() supplies the system display metrics for the drawable's density
		// rather than the app's.
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	public static Bitmap getRoundedCornerBitmap(Context context, Bitmap bitmap, int cornerDips) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		float radius = convertDIPToPixels(cornerDips, context);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The output starts fully transparent; the white rounded rectangle then marks the pixels
		// to keep.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// SRC_IN keeps the bitmap only where the rectangle was drawn, so the corners outside the
		// radius stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is not found, and the height then falls back
		// to 0.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
