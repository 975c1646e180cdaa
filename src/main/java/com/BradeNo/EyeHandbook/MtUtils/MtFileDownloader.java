/*
 * Downloads one or more URLs on an AsyncTask background thread, either into a byte array or into a
 * file, and reports progress and the outcome to an MtDownloadProgressListener. The constructor
 * picks the mode: without a path, downloadFile buffers the body into downloadedBytes; with a path,
 * downloadFileToPath streams it to that file. doInBackground runs the chosen method for each URL
 * and returns 1 or 0 for the last one. Percentages go out through publishProgress, and
 * onPostExecute passes the result, the bytes and any recorded exception to onFinished.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.os.AsyncTask;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MtFileDownloader extends AsyncTask<String, Integer, Long> 
{
	MtDownloadProgressListener progressListener;
	boolean saveToFile;
	String outputPath;
	byte[] downloadedBytes;
	
	/**
	 * Holds the exception from the latest failed download or failed close; an OutOfMemoryError in
	 * downloadFile returns 0 without setting it.
	 */
	public Exception mEx;
	
	public MtFileDownloader(MtDownloadProgressListener progressListener)
	{
		this.progressListener = progressListener;
		saveToFile = false;
	}
	
	public MtFileDownloader(MtDownloadProgressListener progressListener, String filePath)
	{
		this.progressListener = progressListener;
		saveToFile = true;
		this.outputPath = filePath;
	}
	
	private static void closeQuietly(Closeable c)
	{
		if(c == null) return;
		try { c.close(); } catch (IOException e) { }
	}
	
	/**
	 * Returns 1 once the whole body is in downloadedBytes, or 0 on a bad URL, I/O error or out of
	 * memory. Bytes are packed into 8192-byte chunks exactly as in
	 * MtDrawableManager.retriveThumbImg.
	 */
	private int downloadFile(String urlString)
	{
		byte[] myData = new byte[1024];
		
		byte[] buffer = new byte[8192];
		int bufferLength = 8192;
		int totalOffset = 0;
		List<byte[]> bufferList = new ArrayList<byte[]>();
		DataInputStream dis = null;
		HttpURLConnection ucon = null;
		
		try
        {
            URL url = new URL(urlString);
            ucon = (HttpURLConnection) url.openConnection();
            ucon.setConnectTimeout(20000);
            ucon.setReadTimeout(20000);
            int len = 0;       
            long total = 0;
            int fileLength = ucon.getContentLength();       

            dis = new DataInputStream(ucon.getInputStream());
            
            while((len = dis.read(myData)) != -1)
    		{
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
    			
    			bufferLength = 8192 - totalOffset;
    			
                total += len;       
                // Progress is published only when the server sent a content length. Example: 512
                // of 2048 bytes gives 25.
                if(fileLength > 0) publishProgress((int) (((float)total / (float)fileLength) * 100));
    		}

    		dis.close();			

    		//Allocate the final output array
    		downloadedBytes = new byte[(bufferList.size()*8192) + totalOffset];
    		int startOffst = 0;
    		for(byte[] chunk : bufferList)
    		{
    			System.arraycopy(chunk, 0, downloadedBytes, startOffst, 8192);
    			startOffst += 8192;
    		}
    		System.arraycopy(buffer, 0, downloadedBytes, startOffst, totalOffset);
        }
		catch (MalformedURLException e)
        {
            mEx = e;
            return 0;
        }
		catch (IOException e)
        {
        	mEx = e;
            return 0;
        }
		catch(OutOfMemoryError e)
		{
			return 0;
		}
		finally
		{
			closeQuietly(dis);
			if(ucon != null) ucon.disconnect();
		}
            
        return 1;
	}
	
	/**
	 * Streams the body to outputPath in reads of up to 1024 bytes and returns 1, or returns 0 with
	 * mEx set on any exception; FileOutputStream creates or overwrites the file.
	 */
	private int downloadFileToPath(String urlString)
	{
		OutputStream output = null;
		DataInputStream inputStream = null;
		try
        {
            URL url = new URL(urlString);
            HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
            ucon.setConnectTimeout(20000);
            ucon.setReadTimeout(20000);
    
            byte data[] = new byte[1024];
            long total = 0;
            
            int fileLength = ucon.getContentLength();
            
            inputStream = new DataInputStream(ucon.getInputStream());
            output = new FileOutputStream(outputPath);
            int count = 0;
            while(true)
            {
            	count = inputStream.read(data, 0, 1024);
            	if(count == -1) break;
            	output.write(data, 0, count);
            	total += count;
            	if(fileLength > 0) publishProgress((int) (((float)total / (float)fileLength) * 100));
            }            
            inputStream.close();
        }
		catch (MalformedURLException e)
        {
            mEx = e;
            return 0;
        }
        catch (Exception e)
        {
        	mEx = e;
        	// On failure the output is closed here, because the close after the try block is
        	// reached only on success.
        	closeQuietly(output);
            return 0;
        }
        finally
        {
        	closeQuietly(inputStream);
        }

		// A failure while closing the file is recorded but still counts as downloaded
		try
		{
			output.close();
		}
		catch (Exception e)
		{
			mEx = e;
		}
            
        return 1;
	}
	
	@Override
	protected Long doInBackground(String... urlString) 
	{
		long totalSize = 0;
		
        // Each URL overwrites totalSize, so with several URLs the result reflects only the last
        // one, and in memory mode downloadedBytes holds the most recently completed body.
        for (String url : urlString)
        {
        	if(!saveToFile)
        	{
        		totalSize = downloadFile(url);
        	}
        	else
        	{
        		totalSize = downloadFileToPath(url);
        	}
        }
        
        return totalSize;
	}

	/**
	 * Runs on the UI thread after doInBackground; downloadedBytes is null in file mode and when no
	 * download completed.
	 */
	@Override
	protected void onPostExecute(Long result) 
	{	
		if(progressListener != null) 
		{
			progressListener.onFinished(result, downloadedBytes, mEx);
		}
	}

	/**
	 * Each publishProgress call carries a single percentage, read from values[0].
	 */
	@Override
	protected void onProgressUpdate(Integer... values) 
	{
		if(progressListener != null) progressListener.onProgress(values[0]);
	}	
}
