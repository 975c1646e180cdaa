package com.BradeNo.EyeHandbook.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class SDCardUtils {

    /** Writes the bytes to the app's external cache (or its cache) under the name; returns the path, or "" on failure. */
    public static String saveBitmapOnExternalCache(Context context, String fileName, byte[] data) {
        File folder = context.getExternalCacheDir();
        if (folder == null) folder = context.getCacheDir();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
