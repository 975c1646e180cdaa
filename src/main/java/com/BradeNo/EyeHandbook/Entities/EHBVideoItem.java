/*
 * Video record with twelve string fields; counts and dates are kept as text and not parsed here.
 * clear() sets all twelve to "". copy() assigns each field to a fresh instance, so reassigning a
 * field on the copy leaves the original unchanged.
 */
package com.BradeNo.EyeHandbook.Entities;

public class EHBVideoItem {

	public String Id, Category, LinkType, VideoURL, Thumbnail, Title, Author, Description, Viewed, Rank, Date, Type;

	public void clear(){
		VideoURL="";
		Thumbnail="";
		Author="";
		Title="";
		Category="";
		Id="";
		LinkType="";
		Description="";
		Date="";
		Viewed="";
		Rank="";
		Type="";
	}

	public EHBVideoItem copy(){
		EHBVideoItem item=new EHBVideoItem();
		item.Id=this.Id;
		item.Category=this.Category;
		item.Title=this.Title;
		item.Author=this.Author;
		item.Thumbnail=this.Thumbnail;
		item.VideoURL=this.VideoURL;
		item.Type=this.Type;
		item.Rank=this.Rank;
		item.Viewed=this.Viewed;
		item.Date=this.Date;
		item.Description=this.Description;
		item.LinkType=this.LinkType;
		return item;
	}
}
