/*
 * Gson model that holds the strings read from the JSON "domains" array.
 */
package com.dorlarix.android.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DomainResponse {
    @SerializedName("domains")
    public List<String> domainList;
}
