/*
 * Forum totals held as strings, plus a post list. Posts starts empty; the counters stay null until
 * set.
 */
package com.BradeNo.EyeHandbook.Entities;

import java.util.ArrayList;

public class ForumSummaryInfo
{
	public String ActivePosts;
	public String TotalAnswers;
	public String TotalPages;
	public String TotalQuestions;
	public ArrayList<ForumListItem> Posts = new ArrayList<ForumListItem>();

public ForumSummaryInfo()
{

}
}
