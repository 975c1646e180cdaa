/*
 * Holds the fields of one IP geolocation reply, read only through getters. No field carries a
 * SerializedName, so if it is parsed by Gson like the package's other models, each field binds to
 * the JSON key of the same name, and renaming a field changes which key it reads.
 */
package com.BradeNo.EyeHandbook.responseModel;

/** Reply of the IP geolocation lookup (getClientIP "json"). */
public class IPDataNewResponse {
    private String status;
    private String query;
    private String country;
    private String countryCode;
    private String region;
    private String regionName;
    private String city;
    private String zip;
    /**
     * lat and lon are primitives, so an absent key reads as 0.0, which cannot be told apart from a
     * real coordinate of zero.
     */
    private double lat;
    private double lon;
    private String timezone;

    public String getStatus() {
        return status;
    }

    public String getQuery() {
        return query;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getTimezone() {
        return timezone;
    }
}
