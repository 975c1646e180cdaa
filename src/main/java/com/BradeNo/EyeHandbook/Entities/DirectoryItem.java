/*
 * Directory user record whose nine fields, page and user totals included, are all strings. clear()
 * sets each one to "", and copy() duplicates each into a new DirectoryItem, so the totals travel
 * with every copied user.
 */
package com.BradeNo.EyeHandbook.Entities;

public class DirectoryItem {
	
	public String Id,FName,LName,Profession,Profile,ProfileImage,TotalPages,TotalUsers30Days, TotalUsers;

	public void clear(){
		ProfileImage="";
		Profession="";
		Profile="";
		LName="";
		FName="";
		Id="";
		TotalUsers30Days="";
		TotalUsers="";
		TotalPages="";
	}

	public DirectoryItem copy(){
		DirectoryItem item=new DirectoryItem();
		item.Id=this.Id;
		item.FName=this.FName;
		item.LName=this.LName;
		item.Profession=this.Profession;
		item.Profile=this.Profile;
		item.ProfileImage=this.ProfileImage;
		item.TotalPages=this.TotalPages;
		item.TotalUsers30Days=this.TotalUsers30Days;
		item.TotalUsers=this.TotalUsers;

		return item;
	}
}
