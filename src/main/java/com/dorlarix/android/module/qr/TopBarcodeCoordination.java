/*
 * A barcode box with x, y, width, height and alpha kept as strings, and Parcelable so it can be
 * carried inside BarcodeCoordination. Writing and reading both follow the field order x, y, width,
 * height, alpha.
 */
package com.dorlarix.android.module.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class TopBarcodeCoordination implements Parcelable {

    public String x;
    public String y;
    public String width;
    public String height;
    public String alpha;

    /**
     * These five reads mirror writeToParcel one for one; adding a field means adding it at the
     * same position in both methods.
     */
    protected TopBarcodeCoordination(Parcel in) {
        x = in.readString();
        y = in.readString();
        width = in.readString();
        height = in.readString();
        alpha = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(x);
        dest.writeString(y);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(alpha);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopBarcodeCoordination> CREATOR = new Creator<TopBarcodeCoordination>() {
        @Override
        public TopBarcodeCoordination createFromParcel(Parcel in) {
            return new TopBarcodeCoordination(in);
        }

        @Override
        public TopBarcodeCoordination[] newArray(int size) {
            return new TopBarcodeCoordination[size];
        }
    };
}
