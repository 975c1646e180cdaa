/*
 * One comment on a video, with its ids and date as strings. toString returns the comment text, and
 * the four-argument constructor sets every field.
 */
package com.BradeNo.EyeHandbook.Entities;

public class VideoCommentsItem
{
	public String VideoId;
	public String CommentId;
	public String CommentDate;
	public String Comments;

public VideoCommentsItem()
{

}

public void clear()
{
	Comments = "";
	CommentDate = "";
	CommentId = "";
	VideoId = "";
}

public String toString()
{
	return Comments;
}

public VideoCommentsItem(String VideoId, String CommentId, String CommentDate, String Comments)
{
	this.VideoId = VideoId;
	this.CommentId = CommentId;
	this.CommentDate = CommentDate;
	this.Comments = Comments;
}
}
