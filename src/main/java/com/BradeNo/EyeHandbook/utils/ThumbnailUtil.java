/*
 * Fetches a video's thumbnail from MediaStore and can save a bitmap as a JPEG. getThumbnail looks
 * up the video's MediaStore id by matching its file path, then asks MediaStore for a small
 * thumbnail of that id, returning null if nothing matches or an error occurs. saveBitmapToFile
 * writes to the File that FileUtil supplies and returns an empty string on every path.
 */
package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class ThumbnailUtil {
    private static final String TAG = "ThumbnailUtil";

    public static Bitmap getThumbnail(Context context, String videoPath) {
        Bitmap thumbnail = null;
        Cursor cursor = null;

        try {
            String[] projection = {MediaStore.Video.Media._ID};
            // Matches the DATA column exactly against the path; only the first matching row is
            // read.
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Media.DATA + "=?",
                    new String[]{videoPath},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                int videoId = cursor.getInt(idColumn);

                // Closed early once the id is read; the finally block checks isClosed so it does
                // not close twice.
                cursor.close();

                // MINI_KIND asks for the smaller thumbnail size; the call may return null, which
                // is passed on.
                thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                        context.getContentResolver(),
                        videoId,
                        MediaStore.Video.Thumbnails.MINI_KIND,
                        null);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting video thumbnail: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return thumbnail;
    }

    public static String saveBitmapToFile(Context context, Bitmap thumbnail) {

        if(thumbnail==null){
            return "";
        }

        try {
            // The returned File is opened directly as the output file and overwritten.
            File outFileThumb = new FileUtil().getThumbFileDirectory(context);
            OutputStream outEYEBThumb;

            // Files.newOutputStream is only available from API 26, so older devices use
            // FileOutputStream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outEYEBThumb = new BufferedOutputStream(Files.newOutputStream(outFileThumb.toPath()));
            } else {
                outEYEBThumb = new BufferedOutputStream(new FileOutputStream(outFileThumb));
            }

            // Quality 100 keeps the most detail; closing the stream afterwards flushes the
            // buffered bytes to disk.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outEYEBThumb);
            outEYEBThumb.close();
        } catch (IOException ignored) {
        }
        return "";
    }
}
