/*
 * One barcode box whose position, size and alpha are all kept as strings. It is Parcelable so it
 * can travel inside BarcodeCoordination. The five fields are written and read in the fixed order
 * x, y, width, height, alpha.
 */
package com.dorlarix.android.module.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomBarcodeCoordination implements Parcelable {

    public String x;
    public String y;
    public String width;
    public String height;
    public String alpha;


    /**
     * The order here must match writeToParcel exactly. Swapping two reads would place, for
     * example, the width value into y with no error.
     */
    protected BottomBarcodeCoordination(Parcel in) {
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

    /**
     * Android finds this CREATOR by name when it rebuilds the box from a Parcel.
     */
    public static final Creator<BottomBarcodeCoordination> CREATOR = new Creator<BottomBarcodeCoordination>() {
        @Override
        public BottomBarcodeCoordination createFromParcel(Parcel in) {
            return new BottomBarcodeCoordination(in);
        }

        @Override
        public BottomBarcodeCoordination[] newArray(int size) {
            return new BottomBarcodeCoordination[size];
        }
    };
}
