package com.dorlarix.android.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Follows one detected barcode: keeps its graphic on the overlay while it is seen and tells the
 * listener, on the UI thread, when it is found, updated and done.
 */
public class BarcodeGraphicTracker extends Tracker<Barcode> {

    private final GraphicOverlay<BarcodeGraphic> mOverlay;
    private final BarcodeGraphic mGraphic;
    private final BarcodeUpdateListener mListener;

    /**
     * Detection events; called on the UI thread.
     */
    public interface BarcodeUpdateListener {
        void onBarcodeDetected(Barcode barcode);

        void onUpdateBarcode(Barcode barcode);

        void barcodeDetectDone();
    }

    BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic,
                          BarcodeUpdateListener listener) {
        mOverlay = overlay;
        mGraphic = graphic;
        mListener = listener;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        mGraphic.setId(id);
        mOverlay.post(() -> mListener.onBarcodeDetected(item));
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        mOverlay.add(mGraphic);
        mGraphic.updateItem(item);
        mOverlay.post(() -> mListener.onUpdateBarcode(item));
    }

    /**
     * The barcode was not seen in the last frame; its graphic is hidden until it shows again.
     */
    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        mOverlay.remove(mGraphic);
    }

    @Override
    public void onDone() {
        mOverlay.remove(mGraphic);
        mOverlay.post(mListener::barcodeDetectDone);
    }
}
