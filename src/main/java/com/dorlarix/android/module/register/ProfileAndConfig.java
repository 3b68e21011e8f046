/*
 * Pairs the configuration with the user profile. JSON "config" fills config by field name, and
 * JSON "user" fills userProfile. It is Parcelable and nests CallCenterConfig and Profile, writing
 * config first and then the profile.
 */
package com.dorlarix.android.module.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileAndConfig implements Parcelable {

    private CallCenterConfig config;



    @SerializedName("user")
    private Profile userProfile;

    /**
     * Reads in the same order as writeToParcel. Each nested object is rebuilt by its own class's
     * CREATOR, and a field written as null comes back as null.
     */
    protected ProfileAndConfig(Parcel in) {
        config = in.readParcelable(CallCenterConfig.class.getClassLoader());
        userProfile = in.readParcelable(Profile.class.getClassLoader());
    }

    public CallCenterConfig getConfig() {
        return config;
    }

    public Profile getUserProfile() {
        return userProfile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(config, flags);
        dest.writeParcelable(userProfile, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR by name when it rebuilds the pair from a Parcel.
     */
    public static final Creator<ProfileAndConfig> CREATOR = new Creator<ProfileAndConfig>() {
        @Override
        public ProfileAndConfig createFromParcel(Parcel in) {
            return new ProfileAndConfig(in);
        }

        @Override
        public ProfileAndConfig[] newArray(int size) {
            return new ProfileAndConfig[size];
        }
    };
}
