/*
 * A user's profile: names, profession, location, coordinates, contact details, and the Visibility,
 * PhonePrivate and EmailPublic values, all as strings that callers read and write directly.
 * clear() sets all 21 fields to "", and copy() duplicates each one into a new item.
 */
package com.BradeNo.EyeHandbook.Entities;

public class UserProfileItem
{
    public String Id;
    public String ScreenName;
    public String FName;
    public String LName;
    public String Profession;
    public String Profile;
    public String ProfileImage;
    public String Country;
    public String City;
    public String State;
    public String Visibility;
    public String UserForumImage;
	public String Address;
	public String ContactPhone;
	public String ContactEmail;
	/**
	 * Coordinates are stored as strings, so any numeric use needs parsing by the caller.
	 */
	public String Latitude;
	public String Longitude;
	public String Text;
	public String PhonePrivate;
	public String EmailPublic;
	public String Company;

/**
 * Leaves all 21 fields null; call clear() first where code expects empty strings.
 */
public UserProfileItem()
{
	
}

public void clear()
{
	Company = "";
	EmailPublic = "";
	PhonePrivate = "";
	Text = "";
	Longitude = "";
	Latitude = "";
	Visibility = "";
	ContactPhone = "";
	ContactEmail = "";
	Address = "";
	UserForumImage = "";
	State = "";
	City = "";
	Country = "";
	ScreenName = "";
	ProfileImage = "";
	Profession = "";
	Profile = "";
	LName = "";
	FName = "";
	Id = "";
}

/**
 * Strings are immutable, so the copy can be changed field by field without affecting this item.
 */
public UserProfileItem copy()
{
	UserProfileItem copy = new UserProfileItem();
	copy.Id = this.Id;
	copy.ScreenName = this.ScreenName;
	copy.FName = this.FName;
	copy.LName = this.LName;
	copy.Profession = this.Profession;
	copy.Profile = this.Profile;
	copy.ProfileImage = this.ProfileImage;
	copy.Country = this.Country;
	copy.City = this.City;
	copy.State = this.State;
	copy.Visibility = this.Visibility;
	copy.UserForumImage = this.UserForumImage;
	copy.Address = this.Address;
	copy.ContactPhone = this.ContactPhone;
	copy.ContactEmail = this.ContactEmail;
	copy.Latitude = this.Latitude;
	copy.Longitude = this.Longitude;
	copy.Text = this.Text;
	copy.PhonePrivate = this.PhonePrivate;
	copy.EmailPublic = this.EmailPublic;
	copy.Company = this.Company;
	
	return copy;
}
}
