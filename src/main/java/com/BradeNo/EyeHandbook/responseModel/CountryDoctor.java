/*
 * Holds one country's numeric ID and display name as a mutable bean; the int ID reads as 0 and the
 * name as null until set.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class CountryDoctor {

    private int CountryID;

    private String CountryName;

    public int getCountryID() {
        return CountryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

}
