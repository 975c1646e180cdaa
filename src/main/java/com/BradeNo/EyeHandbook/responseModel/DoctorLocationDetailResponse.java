/*
 * A read-only location record with no setters. The field names match the reply's keys, and a
 * deserializer fills them. ErrorCode, ErrorMessage and LocationID have no getters, so callers read
 * only the clinic, contact, address, country, coordinate and flag fields. Absent keys leave null
 * strings, zero numbers and false flags.
 */
package com.BradeNo.EyeHandbook.responseModel;

/**
 * Reply of Account/getRecordDoctorLocation: one location record, as the location form edits it.
 */
public class DoctorLocationDetailResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private int LocationID;
    private String ClinicName;
    private String WorkNumber;
    private String WorkEmail;
    private String Address1;
    private String Address2;
    private String CityTown;
    private String AreaCode;
    private String StateName;
    /**
     * A missing country reads as 0 here and as null for CountryName.
     */
    private int CountryID;
    private String CountryName;
    /**
     * Absent coordinates read as 0.0, which can't be told apart from a real zero.
     */
    private double LAT;
    private double LONG;
    private boolean isDefault;
    private boolean doShow;

    public String getClinicName() {
        return ClinicName;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public String getWorkEmail() {
        return WorkEmail;
    }

    public String getAddress1() {
        return Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public String getCityTown() {
        return CityTown;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getStateName() {
        return StateName;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
    }

    /**
     * The getter is spelled isIsDefault because it is built from the field isDefault, so callers
     * must use that spelling.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public boolean isDoShow() {
        return doShow;
    }
}
