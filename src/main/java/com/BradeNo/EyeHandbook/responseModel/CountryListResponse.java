/*
 * Wraps a list of country entries, each an ID and name pair in the nested CountryResponse. Both
 * levels implement Serializable, so the whole list can go through Java serialization.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryListResponse implements Serializable {

    private ArrayList<CountryResponse> CountriesData;

    /**
     * A null list is replaced by a new empty list that is stored, so callers can iterate or add
     * without a null check, and later calls return that same list.
     */
    public ArrayList<CountryResponse> getCountriesData() {
        if (CountriesData == null)
            CountriesData = new ArrayList<>();
        return CountriesData;
    }

    public void setCountriesData(ArrayList<CountryResponse> countriesData) {
        CountriesData = countriesData;
    }

    public static class CountryResponse implements Serializable {
        private int Id;

        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
