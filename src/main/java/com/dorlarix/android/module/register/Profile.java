/*
 * Holds the server's profile JSON, which Gson maps onto the private fields by their SerializedName
 * keys; getters read the fields back. It also lets an Android Parcel carry the profile between
 * components: writeToParcel writes the eleven fields in one fixed order, and CREATOR rebuilds the
 * object through the Parcel constructor, which reads them in that same order.
 */
package com.dorlarix.android.module.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as the server sends it. An unplaced profile keeps ids in city, district and
 * area; a placed one keeps names.
 */
public class Profile implements Parcelable {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("placed")
    private boolean placed;

    /**
     * "1" or "0".
     */
    @SerializedName("hard")
    private String hard;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("area")
    private String area;

    @SerializedName("school")
    private String school;

    @SerializedName("box")
    private String box;

    @SerializedName("duty")
    private String duty;

    /**
     * Order must match writeToParcel.
     */
    protected Profile(Parcel in) {
        // Any of the strings may be null; readString gives back the null that writeString wrote.
        mobile = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        // Any nonzero byte reads back as true, though writeToParcel only writes 1 or 0.
        placed = in.readByte() != 0;
        hard = in.readString();
        city = in.readString();
        district = in.readString();
        area = in.readString();
        school = in.readString();
        box = in.readString();
        duty = in.readString();
    }

    public String getMobile() {
        return mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isPlaced() {
        return placed;
    }

    public String getHard() {
        return hard;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getArea() {
        return area;
    }

    public String getSchool() {
        return school;
    }

    public String getBox() {
        return box;
    }

    public String getDuty() {
        return duty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must go at the same position here and in the constructor. If it is written
        // after lastName but read after hard, then hard, city and every later value come back
        // shifted by one.
        dest.writeString(mobile);
        dest.writeString(firstName);
        dest.writeString(lastName);
        // The boolean travels as a byte so the constructor can read it back with readByte.
        dest.writeByte((byte) (placed ? 1 : 0));
        dest.writeString(hard);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(area);
        dest.writeString(school);
        dest.writeString(box);
        dest.writeString(duty);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is 0.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel a Profile; newArray serves typed
     * array reads such as Parcel.createTypedArray.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
