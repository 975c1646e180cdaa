/*
 * Holds one IP lookup result as plain fields, each read and written through its own getter and
 * setter with no checks, defaults or links between fields. Every field is a reference type, so a
 * value that was never set reads back as null rather than 0 or false. Nothing here parses the
 * values: offsets, codes and times stay text, and the coordinates stay as given. Callers fill it
 * through the setters, or through a mapper that writes fields, then read it back in any order.
 */
package com.BradeNo.EyeHandbook.responseModel;

/**
 * Field names keep lowercase with underscores, so any mapper that matches keys to field or
 * accessor names needs keys with that exact spelling, such as region_code or country_name.
 */
public class IPDataResponse {
  private String ip;
  private String city;
  private String region;
  private String region_code;
  private String country;
  private String country_name;
  private String country_code;
  private String country_code_iso3;
  private String country_capital;
  private String country_tld;
  private String continent_code;
  private String network;
  /**
   * Boxed Boolean gives three states: true, false, and null when the flag was never set.
   */
  private Boolean in_eu;
  private String postal;
  /**
   * Latitude and longitude are set separately, so one can be null while the other holds a value;
   * callers that need a point should check both.
   */
  private Double latitude;
  private Double longitude;
  private String timezone;
  /**
   * Kept as the text supplied; any conversion to a numeric offset is up to the caller.
   */
  private String utc_offset;
  private String country_calling_code;
  private String currency;
  private String currency_name;
  private String languages;
  /**
   * Integer holds at most 2,147,483,647, and null here means the value was never set, where a
   * primitive would read 0.
   */
  private Integer country_area;
  private Integer country_population;
  private String asn;
  private String org;
  private String version;



  /**
   * Each getter returns the stored reference unchanged, so null from any of them means its setter
   * was never called or was given null.
   */
  public String getAsn() {
    return asn;
  }
  public String getCity() {
    return city;
  }
  public String getContinent_code() {
    return continent_code;
  }
  public String getCountry() {
    return country;
  }
  public Integer getCountry_area() {
    return country_area;
  }
  public String getCountry_calling_code() {
    return country_calling_code;
  }
  public String getCountry_capital() {
    return country_capital;
  }
  public String getCountry_code() {
    return country_code;
  }
  public String getCountry_code_iso3() {
    return country_code_iso3;
  }
  public String getCountry_name() {
    return country_name;
  }
  public Integer getCountry_population() {
    return country_population;
  }
  public String getCountry_tld() {
    return country_tld;
  }
  public String getCurrency() {
    return currency;
  }
  public String getCurrency_name() {
    return currency_name;
  }
  public Boolean getIn_eu() {
    return in_eu;
  }
  public String getIp() {
    return ip;
  }
  public String getLanguages() {
    return languages;
  }
  public Double getLatitude() {
    return latitude;
  }
  public Double getLongitude() {
    return longitude;
  }
  public String getNetwork() {
    return network;
  }
  public String getOrg() {
    return org;
  }
  public String getPostal() {
    return postal;
  }
  public String getRegion() {
    return region;
  }
  public String getRegion_code() {
    return region_code;
  }
  public String getTimezone() {
    return timezone;
  }
  public String getUtc_offset() {
    return utc_offset;
  }
  public String getVersion() {
    return version;
  }
  /**
   * Setters store the argument as given, null included, and overwrite any earlier value.
   */
  public void setAsn(String asn) {
    this.asn = asn;
  }
  public void setCity(String city) {
    this.city = city;
  }
  public void setContinent_code(String continent_code) {
    this.continent_code = continent_code;
  }
  public void setCountry(String country) {
    this.country = country;
  }
  public void setCountry_area(Integer country_area) {
    this.country_area = country_area;
  }
  public void setCountry_calling_code(String country_calling_code) {
    this.country_calling_code = country_calling_code;
  }
  public void setCountry_capital(String country_capital) {
    this.country_capital = country_capital;
  }
  public void setCountry_code(String country_code) {
    this.country_code = country_code;
  }
  public void setCountry_code_iso3(String country_code_iso3) {
    this.country_code_iso3 = country_code_iso3;
  }
  public void setCountry_name(String country_name) {
    this.country_name = country_name;
  }
  public void setCountry_population(Integer country_population) {
    this.country_population = country_population;
  }
  public void setCountry_tld(String country_tld) {
    this.country_tld = country_tld;
  }
  public void setCurrency(String currency) {
    this.currency = currency;
  }
  public void setCurrency_name(String currency_name) {
    this.currency_name = currency_name;
  }
  public void setIn_eu(Boolean in_eu) {
    this.in_eu = in_eu;
  }
  public void setIp(String ip) {
    this.ip = ip;
  }
  public void setLanguages(String languages) {
    this.languages = languages;
  }
  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }
  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }
  public void setNetwork(String network) {
    this.network = network;
  }
  public void setOrg(String org) {
    this.org = org;
  }
  public void setPostal(String postal) {
    this.postal = postal;
  }
  public void setRegion(String region) {
    this.region = region;
  }

  public void setRegion_code(String region_code) {
    this.region_code = region_code;
  }
  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }
  public void setUtc_offset(String utc_offset) {
    this.utc_offset = utc_offset;
  }
  public void setVersion(String version) {
    this.version = version;
  }
}
