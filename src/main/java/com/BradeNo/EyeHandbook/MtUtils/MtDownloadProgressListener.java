/*
 * Callback contract for download progress percentages and the final result.
 */
package com.BradeNo.EyeHandbook.MtUtils;

public interface MtDownloadProgressListener 
{
	public void onProgress(int progressPercentage);
	public void onFinished(Long result, byte[] downloadedAudio, Exception ex);
}
