package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

/** Makes a smaller JPEG copy of a picture (at most 816 x 612, turned upright) for upload. */
public class ImageCompressionUtil {

    private static final float MAX_WIDTH = 816f;
    private static final float MAX_HEIGHT = 612f;

    private final Context context;

    public ImageCompressionUtil(Context context) {
        this.context = context;
    }

    /** Path of the compressed copy, or the given path when it cannot be read. */
    public String getCompressedFilePath(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int height = options.outHeight;
            int width = options.outWidth;
            if (width <= 0 || height <= 0) return filePath;

            float ratio = Math.min(MAX_WIDTH / Math.max(width, height), MAX_HEIGHT / Math.min(width, height));
            if (ratio > 1f) ratio = 1f;
            int targetWidth = Math.max(1, Math.round(width * ratio));
            int targetHeight = Math.max(1, Math.round(height * ratio));

            int sample = 1;
            while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) return filePath;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) matrix.postRotate(180);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) matrix.postRotate(270);
            Bitmap upright = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);

            File folder = new File(context.getCacheDir(), "compressed");
            if (!folder.exists()) folder.mkdirs();
            File out = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }
}
