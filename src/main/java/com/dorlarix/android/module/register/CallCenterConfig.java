/*
 * Configuration block read from JSON: a version, an Azure SAS URL string, a call center value, an
 * Intercom key and id, a barcode layout, and a validation limit. It is Parcelable so it can travel
 * inside ProfileAndConfig and UserInfo. The Parcel constructor and writeToParcel share one fixed
 * field order.
 */
package com.dorlarix.android.module.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorlarix.android.module.qr.BarcodeCoordination;
import com.google.gson.annotations.SerializedName;

public class CallCenterConfig implements Parcelable {

    /**
     * version is neither written to nor read from the parcel, so a copy rebuilt through CREATOR
     * has this field null.
     */
    @SerializedName("version")
    private Version version;

    @SerializedName("sas")
    private String azureSasUrl;

    @SerializedName("callcenter")
    private String callCenter;


    @SerializedName("intercom_key")
    private String intercomKey;

    @SerializedName("intercom_id")
    private String intercomId;

    @SerializedName("qr")
    private BarcodeCoordination barcodeCoordination;

    private String validationLimit;


    /**
     * Reads follow the order of writeToParcel: four strings, then the barcode layout, then
     * validationLimit.
     */
    protected CallCenterConfig(Parcel in) {
        azureSasUrl = in.readString();
        callCenter = in.readString();
        intercomKey = in.readString();
        intercomId = in.readString();
        barcodeCoordination = in.readParcelable(BarcodeCoordination.class.getClassLoader());
        validationLimit = in.readString();
    }

    public String getCallCenter() {
        return callCenter;
    }


    public String getIntercomKey() {
        return intercomKey;
    }

    public String getIntercomId() {
        return intercomId;
    }

    public Version getVersion() {
        return version;
    }

    public BarcodeCoordination getBarcodeCoordination() {
        return barcodeCoordination;
    }

    public String getAzureSasUrl() {
        return azureSasUrl;
    }


    public String getValidationLimit() {
        return validationLimit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(azureSasUrl);
        dest.writeString(callCenter);
        dest.writeString(intercomKey);
        dest.writeString(intercomId);
        // The nested layout is written by its own writeToParcel and read back in the constructor
        // using BarcodeCoordination's class loader.
        dest.writeParcelable(barcodeCoordination, flags);
        dest.writeString(validationLimit);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR by name to rebuild the config from a Parcel.
     */
    public static final Creator<CallCenterConfig> CREATOR = new Creator<CallCenterConfig>() {
        @Override
        public CallCenterConfig createFromParcel(Parcel in) {
            return new CallCenterConfig(in);
        }

        @Override
        public CallCenterConfig[] newArray(int size) {
            return new CallCenterConfig[size];
        }
    };
}
