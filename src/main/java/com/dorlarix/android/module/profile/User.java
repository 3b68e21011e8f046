package com.dorlarix.android.module.profile;

/**
 * The profile form's values: the names typed, the chosen city, district and area with their ids,
 * and hard as 1 or 0. The update sends the names and the ids.
 */
public class User {

    private String firstname;
    private String lastname;
    private String city;
    private String district;
    private String area;
    private String cityId;
    private String districtId;
    private String areaId;
    private int hard;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getHard() {
        return hard;
    }

    public void setHard(int hard) {
        this.hard = hard;
    }

    /**
     * True when every value of the form is present: both names, the city, district and area names
     * shown, and their three ids.
     */
    public boolean isEveryValueFilled() {
        return notEmpty(firstname) && notEmpty(lastname)
                && notEmpty(city) && notEmpty(district) && notEmpty(area)
                && notEmpty(cityId) && notEmpty(districtId) && notEmpty(areaId);
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
