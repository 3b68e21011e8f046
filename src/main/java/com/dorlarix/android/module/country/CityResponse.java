/*
 * Gson model for a city list reply: a success value kept as text, a time, a count, and the cities
 * from the JSON "data" array, all read through getters.
 */
package com.dorlarix.android.module.country;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {

    private String success;
    private double time;
    private int count;


    /**
     * With a default Gson setup, this stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    private List<CityData> cityDataList;


    public String getSuccess() {
        return success;
    }

    public double getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public List<CityData> getCityDataList() {
        return cityDataList;
    }
}
