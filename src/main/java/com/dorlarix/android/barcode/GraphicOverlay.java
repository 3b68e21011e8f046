package com.dorlarix.android.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.dorlarix.android.utils.BarcodeLocationListener;

import java.util.HashSet;
import java.util.Set;

/**
 * View drawn over the camera preview. It draws its graphics scaled from the preview frame's
 * coordinates to the view's.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final Object mLock = new Object();
    private final Set<T> mGraphics = new HashSet<>();
    private int mPreviewWidth;
    private int mPreviewHeight;
    private float mWidthScaleFactor = 1.0f;
    private float mHeightScaleFactor = 1.0f;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private BarcodeLocationListener mBarcodeLocationListener;

    /**
     * One item drawn on the overlay, in preview frame coordinates.
     */
    public static abstract class Graphic {
        private final GraphicOverlay<?> mOverlay;

        public Graphic(GraphicOverlay<?> overlay) {
            mOverlay = overlay;
        }

        /**
         * Draws on the overlay's canvas; use translateX/translateY for frame coordinates.
         */
        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * mOverlay.mWidthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * mOverlay.mHeightScaleFactor;
        }

        /**
         * Maps a frame x to the view, mirrored for the front camera.
         */
        public float translateX(float x) {
            return mOverlay.mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? mOverlay.getWidth() - scaleX(x) : scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }

        public BarcodeLocationListener getBarcodeLocationListener() {
            return mOverlay.mBarcodeLocationListener;
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarcodeLocationListener(BarcodeLocationListener listener) {
        mBarcodeLocationListener = listener;
    }

    public void add(T graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    /**
     * Sets the size of the frames the graphics' coordinates refer to, and the camera facing.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            if (mPreviewWidth > 0 && mPreviewHeight > 0) {
                mWidthScaleFactor = (float) getWidth() / mPreviewWidth;
                mHeightScaleFactor = (float) getHeight() / mPreviewHeight;
            }
            for (T graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
