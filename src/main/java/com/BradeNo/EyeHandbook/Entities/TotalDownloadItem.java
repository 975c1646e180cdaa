/*
 * Download and unique-user totals held as strings. With no constructor declared, the fields are
 * null until set or until clear() runs; copy() duplicates all four.
 */
package com.BradeNo.EyeHandbook.Entities;

public class TotalDownloadItem
{
	public String AndroidDownload;
	public String AppleDownload;
	public String TotalDownload;
	public String TotalUniqueUsers;
	
	public void clear()
	{
		TotalUniqueUsers = "";
		TotalDownload = "";
		AndroidDownload = "";
		AppleDownload = "";
	}
	
	public TotalDownloadItem copy()
	{
		TotalDownloadItem copy = new TotalDownloadItem();
		copy.AppleDownload = this.AppleDownload;
		copy.AndroidDownload = this.AndroidDownload;
		copy.TotalDownload = this.TotalDownload;
		copy.TotalUniqueUsers = this.TotalUniqueUsers;
		
		return copy;
	}
}
