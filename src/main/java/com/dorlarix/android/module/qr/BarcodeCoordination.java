/*
 * A pair of top and bottom barcode boxes, read from the JSON keys "top" and "bottom" and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor both handle
 * the two nested boxes in the same order, top then bottom, and unparcelling depends on that order.
 */
package com.dorlarix.android.module.qr;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BarcodeCoordination implements Parcelable {

    @SerializedName("top")
    private TopBarcodeCoordination topCoordinate;

    @SerializedName("bottom")
    private BottomBarcodeCoordination bottomCoordinate;

    public TopBarcodeCoordination getTopCoordinate() {
        return topCoordinate;
    }

    public BottomBarcodeCoordination getBottomCoordinate() {
        return bottomCoordinate;
    }


    /**
     * These reads mirror the order of writeToParcel. Each nested box is rebuilt by its own
     * CREATOR, found through that class's loader. A box written as null comes back as null.
     */
    protected BarcodeCoordination(Parcel in) {
        topCoordinate = in.readParcelable(TopBarcodeCoordination.class.getClassLoader());
        bottomCoordinate = in.readParcelable(BottomBarcodeCoordination.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topCoordinate, flags);
        dest.writeParcelable(bottomCoordinate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild the type from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Creator<BarcodeCoordination> CREATOR = new Creator<BarcodeCoordination>() {
        @Override
        public BarcodeCoordination createFromParcel(Parcel in) {
            return new BarcodeCoordination(in);
        }

        @Override
        public BarcodeCoordination[] newArray(int size) {
            return new BarcodeCoordination[size];
        }
    };

}
