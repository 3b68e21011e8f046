/*
 * Registration reply whose JSON "data" object becomes a UserInfo holding the hash and the profile
 * with its config.
 */
package com.dorlarix.android.module.register;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    public boolean success;
    public double time;
    public String message;

    @SerializedName("data")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
