/*
 * Detail record that extends BlinkItem with a description, three image slots and two credits.
 * clear() empties the base fields first, then these. toString() returns Id here, where the base
 * class returns the release date.
 */
package com.BradeNo.EyeHandbook.Entities;

public class BlinkDetailsItem extends BlinkItem {

    public String Description;
    public String Image1;
    public String Image2;
    public String Image3;
    public String TextCredit;
    public String ImageCredit;

    @Override
    public void clear() {
        super.clear();
        Description = "";
        TextCredit = "";
        ImageCredit = "";
        Image3 = "";
        Image2 = "";
        Image1 = "";
    }

    @Override
    public String toString() {
        return this.Id;
    }
}
