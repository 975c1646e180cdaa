/*
 * Collects stateless static helpers used across the app. They cover stream copying, opening links
 * in other apps, empty analytics hooks, a list divider, reading the stored user from the ehb_reg
 * preferences, and formatting counts, lists, relative times and quote-escaped strings. A
 * blur-and-darken filter for bitmaps is also included. Each method stands alone and needs no call
 * order; the only shared state is that preferences file, which these methods only read.
 */
package com.BradeNo.EyeHandbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class EHBUtil {

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed, so
     * the caller owns both. Any exception stops the copy silently, leaving whatever was already
     * written.
     */
    public static void copyStream(InputStream is, OutputStream os) {
        int count;
        try {
            byte bytes[] = new byte[1024];
            count = -1;
            while ((count = is.read(bytes, 0, 1024)) != -1) {
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Opens a link that a WebView can't load itself (mailto:, tel:, intent: and other schemes) in
     * a matching app. A link that no app takes, or that can't be parsed, is only logged.
     */
    public static void openLinkInApp(Context context, String url) {
        try {
            // An intent: URI is parsed with its own action and extras; any other string becomes a
            // plain VIEW intent for that Uri. A null url throws here and is caught below.
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Adding the browsable category and clearing the component and selector means a parsed
            // intent: URI cannot name an exact class. Only activities that accept browsable links
            // can receive it.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGAEvent(Context context, String String_Event_Category) {
        // No-op.
    }

    // Flurry is not part of this build: its events and sessions are not sent anywhere.
    public static void onFlurryEvent(String eventName, HashMap<String, String> params) {
    }

    public static void startFlurrySession(Context context) {
    }

    public static void endFlurrySession(Context context) {
    }

    /**
     * Uses the app's feed divider drawable; requireNonNull throws NullPointerException if that
     * resource can't be loaded.
     */
    public static DividerItemDecoration getDividerItemDecoration(Context context, int orientation) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drawable_feed_divider);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(drawable));
        return dividerItemDecoration;
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences("ehb_reg", Context.MODE_PRIVATE);
    }

    public static String getProfession(final Context context) {
        return getUserProfession(context);
    }

    private static String getLoggedUser(final Context context) {
        return getPreferences(context).getString("EHB_login", "");
    }

    public static String getUserProfession(final Context context) {
        return getPreferences(context).getString("Profession", "");
    }

    public static boolean isUserLoggedIn(final Context context) {
        // Logged in means a non-empty EHB_login value; a missing key reads as an empty string and
        // counts as logged out.
        return !"".equalsIgnoreCase(getLoggedUser(context));
    }

    public static String getCurrentUserId(final Context context) {
        // A missing Id yields the four-letter string "null", not a Java null, so callers must
        // compare against that text.
        return getPreferences(context).getString("Id", "null");
    }

    public static String getAnswerDisplayText(final String count) {
        String result = "";
        String unit = "answers";

        // A null or empty count gives "0 answers", "1" gives "1 answer" and "5" gives "5 answers".
        // A non-numeric count throws NumberFormatException from parseInt, which is not caught.
        if (!TextUtils.isEmpty(count)) {
            final int intCount = Integer.parseInt(count);
            unit = intCount == 1 ? "answer" : "answers";
            result = count;
        } else result = "0";

        return String.format("%s %s", result, unit);
    }

    public static String getNumberPointFromArray(final List<String> words, boolean handleFirstSeparately) {
        final StringBuilder builder = new StringBuilder();

        // With handleFirstSeparately and exactly one word, that word is returned untrimmed and
        // unnumbered.
        if (handleFirstSeparately == true && words.size() == 1){
            return builder.append(words.get(0)).toString();
        }

        // Numbers follow the list index, so with handleFirstSeparately the list Intro, a, b gives
        // the lines Intro, 2. a, 3. b; without the flag the first line is 1. Intro. An empty list
        // returns an empty string.
        for (int index = 0; index < words.size(); index++) {
            if(index != 0) {
                builder.append("\n");
            }
            if (handleFirstSeparately == true && index == 0){
                builder.append(words.get(index).trim());
            } else {
                builder.append(index + 1).append(". ").append(words.get(index).trim());
            }
        }
        return builder.toString();
    }

    public static String getBulletPointFromArray(final List<String> words) {
        return  getBulletPointFromArray(words, false);
    }

    public static String getBulletPointFromArray(final List<String> words, boolean handleFirstSeparately) {
        final StringBuilder builder = new StringBuilder();

        if (handleFirstSeparately == true && words.size() == 1){
            return builder.append(words.get(0)).toString();
        }

        for (int index = 0; index < words.size(); index++) {
            if(index != 0) {
                builder.append("\n");
            }
            if (handleFirstSeparately == true && index == 0){
                builder.append(words.get(index).trim());
            } else {
                builder.append("\u2022 ").append(words.get(index).trim());
            }
        }
        return builder.toString();
    }

    public static String getAlphabeticPointFromArray(final List<String> words, boolean handleFirstSeparately) {
        final StringBuilder builder = new StringBuilder();
        char alphabet = 'a';
        
        if (handleFirstSeparately == true && words.size() == 1){
            return builder.append(words.get(0)).toString();
        }

        for (int index = 0; index < words.size(); index++) {
            if(index != 0) {
                builder.append("\n");
            }
            if (handleFirstSeparately == true && index == 0){
                builder.append(words.get(index).trim());
            } else {
                builder.append(alphabet).append(". ").append(words.get(index).trim());
            }
            // The letter advances on every pass, including a first item shown without a letter, so
            // Intro, x with handleFirstSeparately gives the lines Intro and b. x.
            alphabet++;
        }
        return builder.toString();
    }

    public static String getDBFormattedData(final String data) {
        // Doubles each quote so the text can sit inside a quoted literal: it's becomes it''s, and
        // "hi" becomes ""hi"". A null input throws NullPointerException.
        return data.replaceAll("'", "''").replaceAll("\"", "\"\"");
    }

    public static boolean isAppInstalled(String appname, Context context) {
        PackageManager pm = context.getPackageManager();
        // True only when the package has a launch intent, so an installed package without a
        // launcher activity counts as absent.
        return (pm.getLaunchIntentForPackage(appname) != null);
    }

    public static String getFileName(final String url) {
        String fileName = url;
        // Keeps the text after the last slash: a/b/c.mp4 gives c.mp4, and a trailing slash gives
        // an empty string. Null, empty or slash-free input comes back unchanged.
        if (!TextUtils.isEmpty(fileName) && fileName.indexOf("/") > -1) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        return fileName;
    }

    public static String getDisplayTime(String videoCommentTime) {
        String strDiff = "";
        try {

            // The input is a count of seconds; a null or non-numeric value lands in the catch, and
            // the method returns an empty string.
            double diff = Double.parseDouble(videoCommentTime);

            if (diff < 60.0) {
                strDiff = "just now";
            } else if (diff < 60.0 * 60.0) {
                // The bucket is chosen before rounding, and values are rounded rather than
                // truncated. So 90 seconds gives round(1.5) = 2, "2 minutes ago", and 3599 gives
                // "60 minutes ago".
                diff = (double) Math.round(diff / 60.0);
                strDiff = (int) diff + " " + (diff > 1 ? "minutes ago" : "minute ago");
                if (diff > 1)
                    strDiff.concat(" minutes ago");
                else
                    strDiff.concat(" minute ago");
            } else if (diff < 60.0 * 60.0 * 24.0) {
                diff = (double) Math.round(diff / (60.0 * 60.0));
                strDiff = (int) diff + " " + (diff > 1 ? "hours ago" : "hour ago");
                if (diff > 1)
                    strDiff.concat("hours ago");
                else
                    strDiff.concat("hour ago");
            } else {
                diff = (double) Math.round(diff / (60.0 * 60.0 * 24.0));
                strDiff = (int) diff + " " + (diff > 1 ? "days ago" : "day ago");

                if (diff > 1)
                    strDiff.concat("days ago");
                else
                    strDiff.concat("day ago");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strDiff;
    }

    /**
     * Generate the bitmap image and blur the bitmap
     */
    public static Bitmap makeImageBlur(final Bitmap bitmap) {

        // Shrinking to one eighth and scaling back up with filtering is what blurs the image. A
        // side under 8 pixels scales to 0, and createScaledBitmap then throws
        // IllegalArgumentException.
        int scaleRatio = 8;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth / scaleRatio, bitmapHeight / scaleRatio, true);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // The canvas draws onto the passed bitmap itself, so that bitmap must be mutable; it is
        // changed in place and returned, not copied.
        Canvas canvas = new Canvas(bitmap);
        Rect rectSrc = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
        Rect rectDst = new Rect(0, 0, bitmapWidth, bitmapHeight);
        canvas.drawBitmap(scaledBitmap, rectSrc, rectDst, paint);

        //Applying the Black Veil
        paint.setColor(Color.argb(210, 0, 0, 0));
        // Alpha 210 of 255 lays mostly opaque black over the whole blurred image.
        canvas.drawRect(rectDst, paint);
        return bitmap;
    }

    public static boolean isNumeric(String str)
    {
        try
        {
            // Double.parseDouble accepts forms such as 1e3, NaN and Infinity and ignores
            // surrounding whitespace, so these count as numeric. A null input throws
            // NullPointerException, which is not caught.
            Double.parseDouble(str);
        }
        catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
