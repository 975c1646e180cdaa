/*
 * A read-only row for one location, filled by a deserializer since there are no setters. The
 * address arrives as the single ClinicAddress string and the country as a name only, unlike the
 * detail record's separate address parts and CountryID.
 */
package com.BradeNo.EyeHandbook.responseModel;

/**
 * One practice location of Account/getDoctorLocationsList (a top-level array).
 */
public class DoctorMoreLocationResponse {
    private int LocationID;
    private String ClinicName;
    private String ClinicAddress;
    private String Country;
    private String StateName;
    private String WorkEmail;
    private String WorkNumber;
    /**
     * Absent coordinates read as 0.0, the same as a real zero.
     */
    private double LAT;
    private double LONG;

    public int getLocationID() {
        return LocationID;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public String getClinicAddress() {
        return ClinicAddress;
    }

    public String getCountry() {
        return Country;
    }

    public String getStateName() {
        return StateName;
    }

    public String getWorkEmail() {
        return WorkEmail;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
    }
}
