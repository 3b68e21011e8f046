/*
 * Gives the detector's multi-processor one BarcodeGraphicTracker per newly found barcode. Each
 * tracker gets a fresh BarcodeGraphic, but all of them share one overlay and one listener, so
 * several barcodes can be drawn and reported at the same time.
 */
package com.dorlarix.android.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes a tracker with its own graphic for each barcode the detector finds.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private final BarcodeGraphicTracker.BarcodeUpdateListener mListener;

    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> graphicOverlay,
                                 BarcodeGraphicTracker.BarcodeUpdateListener listener) {
        mGraphicOverlay = graphicOverlay;
        mListener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // A new graphic on each call stops trackers from moving or removing each other's drawing.
        return new BarcodeGraphicTracker(mGraphicOverlay, new BarcodeGraphic(mGraphicOverlay), mListener);
    }
}
