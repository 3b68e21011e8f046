/*
 * Gson model for a user fetch reply. Its JSON "data" object becomes a ProfileAndConfig holding the
 * config and the user profile. Fields missing from the reply stay false, 0 or null.
 */
package com.dorlarix.android.module.profile;

import com.dorlarix.android.module.register.ProfileAndConfig;
import com.google.gson.annotations.SerializedName;

public class GetUserApiResponse {

   private boolean success;
   private double time;

   @SerializedName("data")
   private ProfileAndConfig profileAndConfig;


    public boolean isSuccess() {
        return success;
    }

    public double getTime() {
        return time;
    }

    public ProfileAndConfig getProfileAndConfig() {
        return profileAndConfig;
    }
}
