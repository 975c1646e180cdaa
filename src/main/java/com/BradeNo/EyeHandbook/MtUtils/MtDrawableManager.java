/*
 * Loads bitmaps from HTTP URLs, keeps them in a soft-reference cache keyed by URL, and delivers
 * them to ImageViews. retriveThumbImg pulls the raw bytes. fetchBitmap and fetchBitmapSize check
 * the cache, download, decode the bytes at full size or downsampled, and store the result. The
 * three fetch...OnThread methods show any cached bitmap at once, then run the matching fetch on a
 * new thread and post the bitmap back through a Handler to the view. Callers share one cache
 * through the lazily created singleton, and cache reads and writes are synchronized on it.
 */
package com.BradeNo.EyeHandbook.MtUtils;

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
import java.util.List;

public class MtDrawableManager 
{
	/**
	 * Keyed by the URL string alone; an entry whose bitmap the collector has reclaimed stays in
	 * the map but yields null.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache;

	private static MtDrawableManager _instance = null;
	
	/**
	 * Reads the whole HTTP response into one array and returns it, or returns null on a timeout,
	 * bad URL or any other exception; connect and read timeouts are 5 seconds each.
	 */
	public static byte[] retriveThumbImg(String imageUrl) 
	{
		byte[] img = null;
		HttpURLConnection conn = null;
		try 
		{
			Log.d("Robin", "image url="+imageUrl);
			URL url = new URL(imageUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			
			byte[] myData = new byte[1024];
			
			byte[] buffer = new byte[8192];
			int bufferLength = 8192;
			int totalOffset = 0;
			List<byte[]> bufferList = new ArrayList<byte[]>();
			
			DataInputStream dis = new DataInputStream(conn.getInputStream());
							
			int len = 0;
			
			// Reads arrive in pieces of up to 1024 bytes and are packed into 8192-byte chunks;
			// bufferLength is the room left in the current chunk.
			while((len = dis.read(myData)) != -1)
			{
				// When a read overflows the chunk, the chunk is filled, stored, and a new one
				// starts with the rest. Example: totalOffset 8000 leaves 192 free, so a 1024-byte
				// read fills those 192, and the other 832 start the next chunk with totalOffset
				// 832 and 7360 free.
				if(len > bufferLength)
				{
						System.arraycopy(myData, 0, buffer, totalOffset, bufferLength);
						bufferList.add(buffer);
						
						//Add the buffer to list and allocate a new one
						buffer = new byte[8192];
															
						int mybufferLength = len - bufferLength;
						System.arraycopy(myData, bufferLength, buffer, 0, mybufferLength);
						totalOffset = mybufferLength;					
				}
				else
				{
					System.arraycopy(myData, 0, buffer, totalOffset, len);
					totalOffset += len;
				}
				
				// A chunk filled exactly leaves bufferLength at 0, so the next non-empty read
				// takes the overflow branch, which stores the full chunk, copies nothing more into
				// it, and starts a new one.
				bufferLength = 8192 - totalOffset;
			}

			dis.close();			

			//Allocate the final output array
			img = new byte[(bufferList.size()*8192) + totalOffset];
			int startOffst = 0;
			// Each stored chunk is full, so it contributes exactly 8192 bytes; the partly filled
			// current chunk then adds its totalOffset bytes.
			for(byte[] chunk : bufferList)
			{
				System.arraycopy(chunk, 0, img, startOffst, 8192);
				startOffst += 8192;
			}
			System.arraycopy(buffer, 0, img, startOffst, totalOffset);			
		} 
		catch (SocketTimeoutException e) 
		{
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(conn != null) conn.disconnect();
		}
		
		return img;
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static MtDrawableManager getInstance() 
	{
		if (_instance == null) 
		{
			_instance = new MtDrawableManager();
		}

		return _instance;
	}
	
	private MtDrawableManager() 
	{
		System.gc();
		imageCache = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	/**
	 * Downsamples by a power of two while both halved sides stay at or above 70% of the requested
	 * size, and returns null if decoding runs out of memory.
	 */
	private Bitmap decodeToLowResImage(byte[] data, int width, int height)
	{
		Bitmap yourbitmap = null;
		try 
		{
			//Decode image size
		    BitmapFactory.Options o = new BitmapFactory.Options();
		    o.inJustDecodeBounds = true;
		    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
		    // are allocated.
		    BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, o);
		    
		    System.out.println("inside ");
		   
		    double per_width = 0.7;
		    double per_height = 0.7;
		    
		    //Find the correct scale value. It should be the power of 2.
		    int REQUIRED_SIZE_WIDTH = (int)(width * per_width);
		    int REQUIRED_SIZE_HEIGHT = (int)(height * per_height);
		    
		    int scale=1;
		 
		    int width_tmp = o.outWidth, height_tmp = o.outHeight;
		    // Example: a requested 200x150 gives minimums of 140x105. A 1000x800 image halves to
		    // 500x400 and then to 250x200; the next half would be 125, below 140, so the loop
		    // stops with scale 4.
		    while(true) 
		    {
		        if(width_tmp/2<REQUIRED_SIZE_WIDTH || height_tmp/2<REQUIRED_SIZE_HEIGHT) 
		        {
		            break;
		        }
		        
		        width_tmp /= 2;
		        height_tmp /= 2;
		        scale *= 2;
		    }
		    
			//Decode with inSampleSize
		    BitmapFactory.Options o2 = new BitmapFactory.Options();
		    o2.inSampleSize = scale;
		    yourbitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, o2);
		} 
		catch (OutOfMemoryError e) 
		{
			yourbitmap = null;
		}
		
	    return yourbitmap;
	}
	
	/**
	 * Returns null both for a URL that was never cached and for one whose soft reference has been
	 * cleared.
	 */
	private synchronized Bitmap getFromCache(String urlString) 
	{
		if (imageCache.containsKey(urlString)) 
		{
			SoftReference<Bitmap> softRef = imageCache.get(urlString);
		    return softRef.get();
		}
		
		return null;
	}
	
	/**
	 * The Handler binds to the calling thread's Looper, so this must be called from a thread that
	 * has one. The bitmap is set as the view's background drawable.
	 */
	public void fetchBackgroundBitmapOnThread(final String urlString, final ImageView imageView) 
	{
		System.gc();
		
	    Bitmap cachedBitmap = getFromCache(urlString);
	    
	    System.gc();
		
	    // A cached bitmap is shown right away, but the worker thread still runs, and fetchBitmap
	    // normally finds the same bitmap in the cache and posts it again.
	    if (cachedBitmap != null) 
	    {
			BitmapDrawable bd = new BitmapDrawable(cachedBitmap);
			imageView.setBackgroundDrawable(bd);
	    }
	    
	    final Handler handler = new Handler()
	    {
	        @Override
	        public void handleMessage(Message message) 
	        {
	        	BitmapDrawable bd = new BitmapDrawable((Bitmap)message.obj);
				imageView.setBackgroundDrawable(bd);
	        }
	    };
	    
	    Thread thread = new Thread() 
	    {
	        @Override
	        public void run() 
	        {
	        	System.gc();
	        	// The network read runs off the calling thread. Its result, which may be null,
	        	// goes to the handler on the calling thread.
	        	Bitmap bitmap = fetchBitmap(urlString);
	            Message message = handler.obtainMessage(1, bitmap);
	             
	            handler.sendMessage(message);
	        }
	    };
	    
	    thread.start();
	}
	
	/**
	 * Returns the cached bitmap for the URL, or else downloads and decodes it at full size. A null
	 * or empty URL, a failed download or undecodable data gives null, and only a successful decode
	 * is cached.
	 */
	public Bitmap fetchBitmap(String urlString) 
	{
		System.gc();
		if(urlString == null) return null;
		if(urlString.length() == 0) return null;
		
	    Bitmap cachedBitmap = getFromCache(urlString);
		
		if (cachedBitmap != null) 
		{
	        return cachedBitmap;
	    }
		
		byte[] data = retriveThumbImg(urlString);
		
		Bitmap b = null;
		
		if(data == null) return null;
		
		// An empty body skips decoding and returns null.
		if(data.length > 0)
		{
			System.gc();
			b = BitmapFactory.decodeByteArray(data, 0, data.length);
			if(b != null) putInCache(urlString, b);
		}
		
		return b;	    
	}
	
	/**
	 * Same flow as fetchBackgroundBitmapOnThread, but the bitmap becomes the view's image rather
	 * than its background.
	 */
	public void fetchBitmapOnThread(final String urlString, final ImageView imageView) 
	{
		System.gc();
		
	    Bitmap cachedBitmap = getFromCache(urlString);
	 
	    if (cachedBitmap != null) 
	    {
	        imageView.setImageBitmap(cachedBitmap);
	    }
	    
	    final Handler handler = new Handler()
	    {
	        @Override
	        public void handleMessage(Message message) 
	        {
	            imageView.setImageBitmap((Bitmap) message.obj);
	        }
	    };
	    
	    Thread thread = new Thread() 
	    {
	        @Override
	        public void run() 
	        {
	        	Bitmap bitmap = fetchBitmap(urlString);
	            Message message = handler.obtainMessage(1, bitmap);
	             
	            handler.sendMessage(message);
	        }
	    };
	    
	    thread.start();
	}

	/**
	 * Like fetchBackgroundBitmapOnThread, but the worker calls fetchBitmapSize so a reduced image
	 * is decoded for the given size.
	 */
	public void fetchBitmapOnThreadImageWithSize(final String urlString, final ImageView imageView, final int width, final int height) 
	{
		System.gc();
		
	    Bitmap cachedBitmap = getFromCache(urlString);
	 
	    if (cachedBitmap != null) 
	    {
			BitmapDrawable bd = new BitmapDrawable(cachedBitmap);
			imageView.setBackgroundDrawable(bd);
	    }
	    
	    final Handler handler = new Handler()
	    {
	        @Override
	        public void handleMessage(Message message) 
	        {
	        	BitmapDrawable bd = new BitmapDrawable((Bitmap)message.obj);
				imageView.setBackgroundDrawable(bd);
	        }
	    };
	    
	    Thread thread = new Thread() 
	    {
	        @Override
	        public void run() 
	        {
	        	Bitmap bitmap = fetchBitmapSize(urlString, width, height);
	            Message message = handler.obtainMessage(1, bitmap);
	             
	            handler.sendMessage(message);
	        }
	    };
	    
	    thread.start();
	}


/**
 * The cache is keyed by URL alone, so a bitmap stored earlier by fetchBitmap, or for another size,
 * is returned unchanged here.
 */
public Bitmap fetchBitmapSize(String urlString, int width, int height) 
	{
		System.gc();
		if(urlString == null) return null;
		if(urlString.length() == 0) return null;
		
	    Bitmap cachedBitmap = getFromCache(urlString);
		
		if (cachedBitmap != null) 
		{
	        return cachedBitmap;
	    }

	    
		
		byte[] data = retriveThumbImg(urlString);
		
		Bitmap b = null;
		
		if(data == null) return null;
		
		if(data.length > 0)
		{
			System.gc();
			System.out.println(width+","+height);
			// The size is halved before decoding, so with the 70% factor each side must stay at or
			// above about 35% of the passed width and height.
			b = decodeToLowResImage(data, width / 2, height/2);
			
			if(b != null) putInCache(urlString, b);
		}
		
		return b;	    
	}
	
	/**
	 * The bitmap is wrapped in a SoftReference so it can be reclaimed under memory pressure; a
	 * later put for the same URL replaces the entry.
	 */
	private synchronized void putInCache(String urlString, Bitmap bitmap) 
	{
		System.gc();
	    SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(bitmap); 
	    imageCache.put(urlString, softRef);
	}
}
