/*
 * Hosts one SurfaceView and starts a CameraSource on its holder only after two things have
 * happened: start has asked for it, and the surface callback has reported the surface as created.
 * Whichever of the two comes second calls startIfReady. That method starts the source and clears
 * the request. When an overlay is set and the source reports a preview size, it also passes the
 * size (swapped in portrait) and the camera facing to the overlay. stop drops any pending request
 * and stops the source, while release frees the source and forgets it, so a later start needs a
 * new one.
 */
package com.dorlarix.android.ui.cameraView;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dorlarix.android.barcode.GraphicOverlay;
import com.google.android.gms.common.images.Size;

import java.io.IOException;

/**
 * View holding the SurfaceView that shows a CameraSource's preview. The source starts once the
 * surface exists.
 */
public class CameraSourcePreview extends ViewGroup {

    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView mSurfaceView;
    /**
     * Set by start and cleared once the source has started or on stop, so a surface created again
     * later does not restart the camera on its own.
     */
    private boolean mStartRequested;
    /**
     * True between surfaceCreated and surfaceDestroyed, as reported by SurfaceCallback.
     */
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;
    private GraphicOverlay<?> mOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    /**
     * Starts the source on this view's surface, now or as soon as the surface is created, and
     * gives the overlay the preview size and facing.
     */
    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        mCameraSource = cameraSource;
        mOverlay = overlay;
        // A null source is stored as is, and nothing is requested or started.
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        mStartRequested = false;
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (!mStartRequested || !mSurfaceAvailable) {
            return;
        }
        mCameraSource.start(mSurfaceView.getHolder());
        // Cleared only after start returns, so if start throws, the request stays pending and the
        // next surfaceCreated tries again.
        mStartRequested = false;
        Size size = mCameraSource.getPreviewSize();
        if (mOverlay != null && size != null) {
            // In portrait the frames are turned by 90 degrees, so width and height swap.
            boolean portrait = getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            // For example, a 1280x720 preview in portrait gives the overlay width 720 and height
            // 1280.
            int width = portrait ? size.getHeight() : size.getWidth();
            int height = portrait ? size.getWidth() : size.getHeight();
            mOverlay.setCameraInfo(width, height, mCameraSource.getCameraFacing());
            mOverlay.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child gets the full size of this view, whatever the preview's aspect ratio.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                // A failed start is only logged here; no exception reaches the surface holder.
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceAvailable = false;
        }
    }
}
