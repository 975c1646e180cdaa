/*
 * Downloads images over HTTP and keeps the decoded bitmaps in one shared, URL-keyed cache of soft
 * references. retriveThumbImg reads the whole response into a byte array; fetchBitmap decodes it
 * at full size and fetchBitmapSize decodes a downsampled copy through decodeToLowResImage, each
 * checking and filling the cache. The three OnThread methods show any cached bitmap at once, then
 * run the matching fetch on a new thread and pass its result to a Handler that sets it on the
 * ImageView. Callers reach it through getInstance.
 */
package com.BradeNo.EyeHandbook.activity.Testing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class MtDrawableManager {
    /**
     * Values are SoftReferences, so the collector may clear a bitmap under memory pressure; the
     * entry then stays in the map but yields null.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache;
    private static MtDrawableManager _instance;

    private MtDrawableManager() {
        System.gc();
        imageCache = new HashMap<String, SoftReference<Bitmap>>();
    }


    /**
     * Decodes twice: first only the bounds, to learn outWidth and outHeight, then the pixels at
     * the chosen sample size. E.g. a 2000x1500 image with width 400 and height 300 gives targets
     * 280x210; halving passes 1000x750 and 500x375 and stops before 250x187, so scale is 4 and the
     * result is about 500x375. If the bounds pass fails, outWidth is -1, the loop never runs and
     * scale stays 1. Running out of memory returns null.
     */
    private Bitmap decodeToLowResImage(byte[] bitmapBytes, int width, int height) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapBytes),
                    null, o);
            // The new size we want to scale to
            System.out.println("inside ");
            final int REQUIRED_WIDTH = (int) (width * .7);
            final int REQUIRED_HEIGHT = (int) (height * .7);

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            int widthSample = o.outWidth, heightSample = o.outHeight;
            while (widthSample / 2 >= REQUIRED_WIDTH
                    && heightSample / 2 >= REQUIRED_HEIGHT) {
                widthSample /= 2;
                heightSample /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            return BitmapFactory.decodeStream(new ByteArrayInputStream(
                    bitmapBytes), null, o2);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns null both for an unknown URL and for one whose soft reference has been cleared, so
     * callers treat both as a miss.
     */
    private synchronized Bitmap getFromCache(String url) {
        if (imageCache.containsKey(url)) {
            return imageCache.get(url).get();
        }
        return null;
    }

    /**
     * Creates the single shared instance on first use, so all callers share one cache.
     */
    public static MtDrawableManager getInstance() {
        if (_instance == null) {
            _instance = new MtDrawableManager();
        }
        return _instance;
    }

    /**
     * Replaces any earlier entry for the same URL.
     */
    private synchronized void putInCache(String url, Bitmap bm) {
        System.gc();
        imageCache.put(url, new SoftReference<Bitmap>(bm));
    }

    /**
     * Returns the full response body, or null on any exception; the finally block disconnects the
     * connection whenever one was opened.
     */
    public static byte[] retriveThumbImg(String path) {
        int BUFFER_SIZE = 1024;
        DataInputStream in;


        byte[] bufferArray;
        byte[] outbuffer = null;
        byte[] tmpBuffer = new byte[BUFFER_SIZE * 8];

        int totalSize = 0;
        final int READ_TIME_OUT = 5000;
        int currentPosition = 0;
        bufferArray = new byte[BUFFER_SIZE];
        HttpURLConnection connection = null;
        ArrayList<byte[]> outbufferList = new ArrayList<byte[]>();
        try {
            Log.d("Monty", "image url=" + path);
            URL url = new URL(path);

            connection = (HttpURLConnection) url.openConnection();

            connection.setConnectTimeout(READ_TIME_OUT);
            connection.setReadTimeout(READ_TIME_OUT);
            int size = 0;
            in = new DataInputStream(connection.getInputStream());
            // Collect the data in full 8 KB chunks plus one partly filled tail chunk
            while ((size = in.read(bufferArray)) != -1) {
                // A read of up to 1024 bytes that overflows the 8192-byte chunk is split: e.g. at
                // currentPosition 8000 a 1024-byte read copies 192 bytes to finish the chunk,
                // stores it, and puts the other 832 at the start of a new chunk, leaving
                // currentPosition at 832. A read that fills the chunk exactly takes the else
                // branch, and the next read then stores that chunk after copying zero bytes.
                if (size > BUFFER_SIZE * 8 - currentPosition) {
                    System.arraycopy(bufferArray, 0, tmpBuffer,
                            currentPosition, BUFFER_SIZE * 8
                                    - currentPosition);
                    outbufferList.add(tmpBuffer);
                    tmpBuffer = new byte[BUFFER_SIZE * 8];
                    System.arraycopy(bufferArray, BUFFER_SIZE * 8
                                    - currentPosition, tmpBuffer, 0, size
                                    - (BUFFER_SIZE * 8 - currentPosition)
                    );
                    currentPosition =
                            (size - (BUFFER_SIZE * 8 - currentPosition));

                } else {
                    System.arraycopy(bufferArray, 0, tmpBuffer,
                            currentPosition, size);
                    currentPosition += size;
                }
                totalSize += size;
            }

            in.close();
            // totalSize equals 8192 times the number of stored chunks plus currentPosition, so the
            // full chunks followed by the tail fill outbuffer exactly.
            outbuffer = new byte[totalSize];
            int pos = 0;
            for (byte[] b : outbufferList) {
                System.arraycopy(b, 0, outbuffer, pos, BUFFER_SIZE * 8);
                pos += BUFFER_SIZE * 8;
            }

            System.arraycopy(tmpBuffer, 0, outbuffer, pos, currentPosition);


            return outbuffer;
        } catch (SocketTimeoutException e) {
            // A timeout yields null without a trace
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Starts the thread even on a cache hit; fetchBitmap then returns the cached bitmap and the
     * handler sets it again.
     */
    public void fetchBackgroundBitmapOnThread(final String url, final ImageView imageView) {
        System.gc();

        Bitmap bm = getFromCache(url);

        System.gc();

        if (bm != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(bm));

        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, normally the UI thread, where handleMessage then touches the
        // view.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // A failed fetch delivers null, which gives a drawable with no bitmap.
                BitmapDrawable img = new BitmapDrawable((Bitmap) message.obj);
                imageView.setBackgroundDrawable(img);
            }
        };
        new Thread() {
            @Override
            public void run() {
                System.gc();
                Bitmap bitmap = fetchBitmap(url);
                Message message = handler.obtainMessage(1, bitmap);
                handler.sendMessage(message);
            }

        }.start();
    }

    /**
     * A null or empty URL returns null without network access. On a miss it downloads and decodes
     * at full size; only a non-null result is cached, so a failed decode is retried on the next
     * call.
     */
    public Bitmap fetchBitmap(String url) {

        System.gc();
        Bitmap bm = null;

        if (url == null) {
            return null;
        }

        if (url.length() == 0) {
            return null;
        }

        bm = getFromCache(url);

        if (bm != null) {
            return bm;
        } else {
            byte[] imageFileRawBytes = retriveThumbImg(url);

            if (imageFileRawBytes == null) {
                return null;
            }

            if (imageFileRawBytes.length > 0) {
                System.gc();
                bm = BitmapFactory.decodeByteArray(imageFileRawBytes, 0,
                        imageFileRawBytes.length);
                if (bm != null) {
                    putInCache(url, bm);
                }
            }
        }
        return bm;
    }

    /**
     * Follows the same flow as the background variant, but sets the result as the ImageView's
     * image, so a null result clears it.
     */
    public void fetchBitmapOnThread(final String url, final ImageView imageView) {

        System.gc();

        Bitmap bm = getFromCache(url);
        if (bm != null) {
            imageView.setImageBitmap(bm);
        }
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                imageView.setImageBitmap((Bitmap) message.obj);

            }
        };
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = fetchBitmap(url);
                Message message = handler.obtainMessage(1, bitmap);
                handler.sendMessage(message);
            }

        }.start();
    }

    /**
     * Passes w and h on to fetchBitmapSize, which halves them before downsampling.
     */
    public void fetchBitmapOnThreadImageWithSize(final String url,
                                                 final ImageView imageView, final int w, final int h) {

        System.gc();

        Bitmap bm = getFromCache(url);
        if (bm != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(bm));

        }
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                BitmapDrawable img = new BitmapDrawable((Bitmap) message.obj);
                imageView.setBackgroundDrawable(img);

            }
        };
        new Thread() {
            @Override
            public void run() {

                Bitmap bitmap = fetchBitmapSize(url, w, h);
                Message message = handler.obtainMessage(1, bitmap);
                handler.sendMessage(message);
            }

        }.start();
    }

    /**
     * Shares the URL-only cache key with fetchBitmap, so whichever path stores a URL first decides
     * the size both return for it. The target passed on is w/2 by h/2, and decodeToLowResImage
     * then takes 70 percent of that; e.g. w 800 becomes 400, then 280.
     */
    public Bitmap fetchBitmapSize(String url, int w, int h) {
        System.gc();
        Bitmap bm = null;

        if (url == null) {
            return null;
        }

        if (url.length() == 0) {
            return null;
        }

        bm = getFromCache(url);
        if (bm != null) {
            return bm;
        } else {

            byte[] imageFileRawBytes = retriveThumbImg(url);
            if (imageFileRawBytes == null) {
                return null;
            }

            if (imageFileRawBytes.length > 0) {
                System.gc();
                System.out.println(w + "," + h);
                bm = decodeToLowResImage(imageFileRawBytes, w / 2, h / 2);
                if (bm != null) {
                    putInCache(url, bm);
                }
            }
        }
        return bm;
    }

}
