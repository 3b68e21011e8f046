/*
 * Drives a camera preview and a background detection loop. start opens and configures the camera,
 * shows the preview on the holder, starts a FrameProcessor thread and gives the camera three
 * reusable NV21 buffers. The camera fills a buffer per frame; FrameProcessor keeps only the
 * newest, wraps it in a Frame for the detector, then returns the buffer. stop joins the thread
 * before releasing the camera, and a non-null mCamera marks the started state.
 */
package com.dorlarix.android.ui.cameraView;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs an android.hardware.Camera preview on a SurfaceHolder and hands its frames to a vision
 * detector on a worker thread. It also takes pictures and zooms. Used from the UI thread.
 */
public class CameraSource {

    private static final String TAG = "CameraSource";
    /**
     * With three buffers the camera can fill one while one waits in mPending and one is with the
     * detector; when none is free, the camera discards frames.
     */
    private static final int BUFFER_COUNT = 3;

    private final Context mContext;
    private final Detector<?> mDetector;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Targets for closestSize, where the nearest supported size wins; they also stand in as the
     * preview size when the camera reports none.
     */
    private int mRequestedWidth = 1024;
    private int mRequestedHeight = 768;
    /**
     * Frames per second; closestFpsRange compares it in the camera's thousandths, so 30.0 becomes
     * 30000.
     */
    private float mRequestedFps = 30.0f;
    private String mFocusMode;
    private String mFlashMode;

    private Camera mCamera;
    private Size mPreviewSize;
    private FrameProcessor mFrameProcessor;
    private Thread mProcessingThread;

    /**
     * Builds a CameraSource for a detector; settings the camera lacks are skipped when it starts.
     */
    public static class Builder {
        private final CameraSource mSource;

        public Builder(Context context, Detector<?> detector) {
            mSource = new CameraSource(context, detector);
        }

        /**
         * One of Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
         */
        public Builder setFacing(int facing) {
            mSource.mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mSource.mRequestedWidth = width;
            mSource.mRequestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            mSource.mRequestedFps = fps;
            return this;
        }

        /**
         * A Camera.Parameters focus mode, or null to keep the camera's default.
         */
        public Builder setFocusMode(String mode) {
            mSource.mFocusMode = mode;
            return this;
        }

        /**
         * A Camera.Parameters flash mode, or null to keep the camera's default.
         */
        public Builder setFlashMode(String mode) {
            mSource.mFlashMode = mode;
            return this;
        }

        public CameraSource build() {
            return mSource;
        }
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        /**
         * Receives the picture as JPEG bytes.
         */
        void onPictureTaken(byte[] data);
    }

    private CameraSource(Context context, Detector<?> detector) {
        mContext = context;
        mDetector = detector;
    }

    /**
     * Opens the camera, starts its preview on the holder and begins feeding the detector. Does
     * nothing when already started.
     */
    public void start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return;
        }
        int rotation;
        try {
            rotation = openCamera();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // openCamera may have opened the camera before a later step failed, so it is released
            // and mCamera cleared, letting a later start try again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            throw new IOException("Could not start the camera preview", e);
        }
        // rotation / 90 turns degrees into the Frame rotation steps 0 to 3; for example, 270 gives
        // 3.
        mFrameProcessor = new FrameProcessor(mCamera, rotation / 90);
        mProcessingThread = new Thread(mFrameProcessor, "camera-frames");
        mProcessingThread.start();
        // NV21 uses 12 bits per pixel, so a 1024x768 preview needs 1024*768*12/8 = 1179648 bytes,
        // plus one spare byte.
        int size = mPreviewSize.getWidth() * mPreviewSize.getHeight()
                * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        mCamera.setPreviewCallbackWithBuffer(mFrameProcessor);
        for (int i = 0; i < BUFFER_COUNT; i++) {
            mCamera.addCallbackBuffer(new byte[size]);
        }
    }

    /**
     * Opens the camera for the facing and applies the settings; returns the rotation in degrees
     * of the camera image relative to the display.
     */
    private int openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        // Stops at the first camera with the wanted facing. When none matches, id stays -1 and
        // info holds the last camera checked, which is why its orientation and facing are used
        // below only when id >= 0.
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                id = i;
            }
        }
        // Without a matching camera, fall back to the default (first back-facing) one.
        mCamera = id >= 0 ? Camera.open(id) : Camera.open();
        // Camera.open() with no argument returns null on a device without a back camera; this
        // turns that into an exception for start to catch.
        if (mCamera == null) {
            throw new RuntimeException("No camera for facing " + mFacing);
        }
        Camera.Parameters params = mCamera.getParameters();
        Camera.Size size = closestSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        } else {
            size = params.getPreviewSize();
        }
        // If the camera's size is missing or zero, the requested size is assumed, so mPreviewSize
        // is never null after openCamera returns.
        mPreviewSize = size != null && size.width > 0 && size.height > 0
                ? new Size(size.width, size.height) : new Size(mRequestedWidth, mRequestedHeight);
        int[] fps = closestFpsRange(params.getSupportedPreviewFpsRange());
        if (fps != null) {
            params.setPreviewFpsRange(fps[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fps[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        params.setPreviewFormat(ImageFormat.NV21);
        // Modes the camera does not list, and null modes, are left at the camera's setting instead
        // of being passed to setParameters.
        if (isSupported(params.getSupportedFocusModes(), mFocusMode)) {
            params.setFocusMode(mFocusMode);
        }
        if (isSupported(params.getSupportedFlashModes(), mFlashMode)) {
            params.setFlashMode(mFlashMode);
        }
        // Rotation as in the Camera.setDisplayOrientation documentation.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int degrees = wm == null ? 0 : wm.getDefaultDisplay().getRotation() * 90;
        int orientation = id >= 0 ? info.orientation : 0;
        boolean front = id >= 0 && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Example: a back camera mounted at 90 with the display at 90 gives (90 - 90 + 360) % 360
        // = 0; a front camera at 270 with the display at 90 gives (270 + 90) % 360 = 0.
        int rotation = front ? (orientation + degrees) % 360 : (orientation - degrees + 360) % 360;
        // setRotation tags taken pictures, while setDisplayOrientation turns the preview; for the
        // front camera the preview gets the mirrored angle 360 - rotation.
        params.setRotation(rotation);
        mCamera.setParameters(params);
        mCamera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);
        return rotation;
    }

    /**
     * Scores each size by its summed width and height distance. For 1024x768, 1280x720 scores 256
     * + 48 = 304 and 800x600 scores 224 + 168 = 392, so 1280x720 wins. Ties keep the first one
     * listed, and a null or empty list returns null.
     */
    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        // Camera fps ranges are in thousandths of a frame per second. For 30 fps the target is
        // 30000, so [15000, 30000] scores 15000 and [30000, 30000] scores 0 and wins.
        int target = (int) (mRequestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                        + Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private static boolean isSupported(List<String> modes, String mode) {
        return mode != null && modes != null && modes.contains(mode);
    }

    /**
     * The preview frame size, or null before the first start.
     */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getCameraFacing() {
        return mFacing;
    }

    /**
     * Takes a picture; does nothing when the camera is not started.
     */
    public void takePicture(ShutterCallback shutter, PictureCallback jpeg) {
        if (mCamera == null) {
            return;
        }
        // The camera reports the shutter and the JPEG through its own callback types, so the
        // interfaces are adapted here. A null callback stays null, leaving that stage without a
        // callback, and the raw-image callback is always null.
        mCamera.takePicture(shutter == null ? null : shutter::onShutter, null,
                jpeg == null ? null : (data, camera) -> jpeg.onPictureTaken(data));
    }

    /**
     * Changes the zoom by a pinch scale factor and returns the new zoom, or 0 without zoom support.
     */
    public int doZoom(float scale) {
        if (mCamera == null) {
            return 0;
        }
        Camera.Parameters params = mCamera.getParameters();
        if (!params.isZoomSupported()) {
            return 0;
        }
        int max = params.getMaxZoom();
        // Scale 1 keeps the zoom, and other scales add (scale - 1) times the maximum. With max 60,
        // zoom 10 and scale 1.2, the result is 10 + round(0.2 * 60) = 22; results are clamped to
        // 0..max.
        int zoom = Math.max(0, Math.min(max, params.getZoom() + Math.round((scale - 1.0f) * max)));
        params.setZoom(zoom);
        mCamera.setParameters(params);
        return zoom;
    }

    /**
     * Stops the frame thread and the preview and releases the camera; start opens it again.
     */
    public void stop() {
        if (mFrameProcessor != null) {
            // The thread must end before the camera is released, since the thread hands buffers
            // back to that camera.
            mFrameProcessor.setActive(false);
            try {
                mProcessingThread.join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the camera is still released
                // below.
                Thread.currentThread().interrupt();
            }
            mFrameProcessor = null;
            mProcessingThread = null;
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Stops the camera and releases the detector.
     */
    public void release() {
        stop();
        // The detector is released only after the thread has joined, so no frame is inside
        // receiveFrame when it goes.
        mDetector.release();
    }

    /**
     * Keeps the newest preview frame and passes it to the detector on its own thread; older
     * frames are dropped and their buffers go back to the camera.
     */
    private class FrameProcessor implements Runnable, Camera.PreviewCallback {
        private final Object mLock = new Object();
        private final Camera mFrameCamera;
        private final int mFrameRotation;
        private boolean mActive = true;
        /**
         * Holds at most one frame: the newest buffer that run has not yet taken.
         */
        private byte[] mPending;
        private int mFrameId;

        FrameProcessor(Camera camera, int frameRotation) {
            mFrameCamera = camera;
            mFrameRotation = frameRotation;
        }

        void setActive(boolean active) {
            synchronized (mLock) {
                mActive = active;
                mLock.notifyAll();
            }
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            synchronized (mLock) {
                // A frame still waiting when a newer one arrives is dropped, and its buffer goes
                // straight back to the camera to be refilled.
                if (mPending != null) {
                    mFrameCamera.addCallbackBuffer(mPending);
                }
                mPending = data;
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                synchronized (mLock) {
                    while (mActive && mPending == null) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // Checked after the wait, so stop ends the loop even while a frame is pending.
                    if (!mActive) {
                        return;
                    }
                    // The buffer is taken and mPending cleared under the lock, so onPreviewFrame
                    // can keep replacing mPending while the detector works outside the lock.
                    data = mPending;
                    mPending = null;
                }
                try {
                    mDetector.receiveFrame(new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), mPreviewSize.getWidth(),
                                    mPreviewSize.getHeight(), ImageFormat.NV21)
                            .setId(mFrameId++)
                            .setTimestampMillis(SystemClock.elapsedRealtime())
                            .setRotation(mFrameRotation)
                            .build());
                } catch (RuntimeException e) {
                    Log.e(TAG, "Detector failed on a frame", e);
                } finally {
                    synchronized (mLock) {
                        // After stop the buffer is not handed back, since the camera it belongs to
                        // is being released.
                        if (mActive) {
                            mFrameCamera.addCallbackBuffer(data);
                        }
                    }
                }
            }
        }
    }
}
