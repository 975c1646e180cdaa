package com.BradeNo.EyeHandbook.MtUtils;

import android.os.AsyncTask;

//All GUI access must be done in the main thread.
public class MtThread extends AsyncTask<VoidFunction, Integer, Long>
{
	VoidFunction callback;
	
	/**
	 * Needs at least two functions. The first runs in the background, and the second is kept and
	 * called on the main thread in onPostExecute. With only one, the first still runs before the
	 * index error.
	 */
	@Override
	protected Long doInBackground(VoidFunction... functions)
	{
		functions[0].Function();
		callback = functions[1];
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Long result) 
	{
		callback.Function();
	}
	
	@Override
    protected void onProgressUpdate(Integer... progress)
	{
     
    }
    
}
