/*
 * Banner entry that adds a target URL and a display time, both strings. clear() resets the
 * parent's fields before these two. copy() carries Id, Category, FileUri, Title and the two new
 * fields into a new item.
 */
package com.BradeNo.EyeHandbook.Entities;

public class BannerAdsListItem extends SectionedListItem {

    public String TargetUrl;
    public String DisplayTime;

    public void clear() {
        super.clear();
        DisplayTime = "";
        TargetUrl = "";
    }

    public BannerAdsListItem copy() {
        BannerAdsListItem item = new BannerAdsListItem();
        item.Id = this.Id;
        item.Category = this.Category;
        item.FileUri = this.FileUri;
        item.TargetUrl = this.TargetUrl;
        item.DisplayTime = this.DisplayTime;
        item.Title = this.Title;
        return item;
    }
}
