/*
 * Holds a hash string and the ProfileAndConfig read from the JSON "user" key. It can be built
 * directly or rebuilt from a Parcel. Parceling writes the hash and then the nested object, so
 * UserInfo, ProfileAndConfig, CallCenterConfig and BarcodeCoordination all travel together as one
 * Parcel.
 */
package com.dorlarix.android.module.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {

    private String hash;

    @SerializedName("user")
    private ProfileAndConfig profileAndConfig;


    /**
     * Lets code build an instance without JSON or a Parcel; each argument is stored as given,
     * including null.
     */
    public UserInfo(String hash, ProfileAndConfig profileAndConfig) {
        this.hash = hash;
        this.profileAndConfig = profileAndConfig;
    }


    /**
     * hash is read before the nested object to match the order of writeToParcel.
     */
    protected UserInfo(Parcel in) {
        hash = in.readString();
        profileAndConfig = in.readParcelable(ProfileAndConfig.class.getClassLoader());
    }

    public String getHash() {
        return hash;
    }

    public ProfileAndConfig getProfileAndConfig() {
        return profileAndConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hash);
        dest.writeParcelable(profileAndConfig, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
