/*
 * Callback that takes a pair of float coordinates, x then y.
 */
package com.dorlarix.android.utils;

public interface BarcodeLocationListener {
        void coordinateBarcode(float x,float y);
}
