/*
 * getResizedBitmap reads an image through the content resolver twice. The first pass reads only
 * the dimensions, to choose a power-of-two sample size; the second decodes the pixels at that
 * size, and a final step scales the result so that its longer side equals maxSize.
 * convertBitmapToByteArray writes a bitmap out as JPEG bytes at full quality.
 */
package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtility {

    /** Reads the picture at the address, scaled so its longer side is at most maxSize pixels (null if unreadable). */
    public static Bitmap getResizedBitmap(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This pass decodes no pixels and only fills outWidth and outHeight; the stream is
            // closed as soon as the pass ends.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // The sample doubles as long as halving again would still leave a side of at least
            // maxSize. For example, 4000×3000 with maxSize 1000 gives 2, then 4, then stops, so
            // the image decodes at 1000×750 and is returned unscaled.
            while (bounds.outWidth / (sample * 2) >= maxSize || bounds.outHeight / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            // A second stream is opened because the first was read and closed by the bounds pass.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width <= maxSize && height <= maxSize) return bitmap;
            float ratio = (float) width / (float) height;
            if (ratio > 1) {
                width = maxSize;
                // For example, 1500×1000 has a ratio of 1.5 and becomes 1000×666; Math.max keeps a
                // very thin image at least 1 px wide.
                height = Math.max(1, (int) (maxSize / ratio));
            } else {
                height = maxSize;
                width = Math.max(1, (int) (maxSize * ratio));
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The picture as JPEG bytes. */
    public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail; JPEG stores no alpha, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
