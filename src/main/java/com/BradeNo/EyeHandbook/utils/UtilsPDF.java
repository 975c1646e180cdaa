package com.BradeNo.EyeHandbook.utils;

import android.content.Context;

import java.io.File;

public class UtilsPDF {

    /** The app's external cache folder (its cache folder when there is no external storage). */
    public static String getExternalCacheDirPath(Context context) {
        File folder = context.getExternalCacheDir();
        if (folder == null) folder = context.getCacheDir();
        return folder.getAbsolutePath();
    }
}
