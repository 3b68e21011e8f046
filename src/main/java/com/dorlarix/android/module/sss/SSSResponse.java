/*
 * Gson-bound holder for a response carrying a success flag, a time, a count and the
 * question-answer items read from the JSON "data" array.
 */
package com.dorlarix.android.module.sss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SSSResponse {
    private String success;
    private double time;
    private int count;
    @SerializedName("data")
    private List<SssData> sssDataList;

    public String getSuccess() {
        return success;
    }

    public double getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public List<SssData> getSssDataList() {
        return sssDataList;
    }
}
