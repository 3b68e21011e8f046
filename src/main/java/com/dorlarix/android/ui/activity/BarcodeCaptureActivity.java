/*
 * Shows a back-camera preview sized to an A4 ratio with two translucent marker images placed from
 * intent extras, and lets the user toggle the torch, pinch to zoom and take a photo once capture
 * is allowed. Capture becomes allowed when the overlay reports a barcode position reaching a
 * marker container, or when a timer started in onResume fires after the validation limit. The flag
 * isFitToSqaure carries that permission between the detection callbacks, the timer and takePhoto,
 * while isTimerAvtive stops later detection callbacks from turning the frame red again. A taken
 * picture is handed to ByteManager and FullImageScreenActivity opens with the SASURL, HASH and
 * TYPE extras passed through; an OK result closes this screen.
 */
package com.dorlarix.android.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.R;
import com.dorlarix.android.barcode.BarcodeGraphic;
import com.dorlarix.android.barcode.BarcodeGraphicTracker;
import com.dorlarix.android.barcode.BarcodeTrackerFactory;
import com.dorlarix.android.barcode.GraphicOverlay;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.qr.BarcodeCoordination;
import com.dorlarix.android.ui.cameraView.CameraSource;
import com.dorlarix.android.ui.cameraView.CameraSourcePreview;
import com.dorlarix.android.utils.BarcodeLocationListener;
import com.dorlarix.android.utils.ByteManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * Receives barcode positions from the graphic overlay and detection callbacks from the trackers
 * built in createCameraSource; both update the frame colour and the capture flag.
 */
public class BarcodeCaptureActivity extends Activity implements BarcodeGraphicTracker.BarcodeUpdateListener, BarcodeLocationListener {

    /**
     * Request code for the Play services error dialog shown by startCameraSource.
     */
    private static final int RC_HANDLE_GMS = 9001;
    /**
     * Request code matched in onRequestPermissionsResult; any other code goes to the superclass.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    @BindView(R.id.tool_bar)
    View toolbarView;
    @BindView(R.id.tv_header_text)
    TextView headerText;
    @BindView(R.id.tv_logout_text)
    TextView flashTv;
    @BindView(R.id.camera_container)
    FrameLayout cameraContainer;
    @BindView(R.id.first_barcode_scanner_container)
    RelativeLayout firstbarcodeContainer;
    @BindView(R.id.second_barcode_scanner_container)
    RelativeLayout secondBarcodeScannerContainer;
    @BindView(R.id.first_qr_iv)
    ImageView firstQrIv;
    @BindView(R.id.second_qr_iv)
    ImageView secondQrIv;
    @BindView(R.id.camera_frame)
    RelativeLayout cameraFrameContainer;
    @BindView(R.id.preview)
    CameraSourcePreview mPreview;
    @BindView(R.id.button_capture)
    ImageView captureBtn;
    @BindView(R.id.graphicOverlay)
    GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    /**
     * Rebuilt by createCameraSource on each flash toggle and set to null when the preview fails to
     * start, which is why takePhoto checks it.
     */
    private CameraSource mCameraSource;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Posts the capture-unlock timer on the looper of the thread that created the activity;
     * onPause clears every message it holds.
     */
    private final Handler timerHandler = new Handler();
    private String type;
    /**
     * True once capture is allowed; takePhoto reads it, and the shutter and picture callbacks
     * reset it.
     */
    private boolean isFitToSqaure = false;
    /**
     * Torch state the current source was built with; onFlashClick flips it after each rebuild.
     */
    private boolean useFlash = true;
    private boolean autoFocus = true;
    /**
     * Set when the timer fires; while true, coordinateBarcode and barcodeDetectDone leave the
     * frame colour alone.
     */
    private boolean isTimerAvtive = false;
    /**
     * Intent extra keys read in onRequestPermissionsResult for the autofocus and torch settings.
     */
    public static final String AutoFocus = "AutoFocus";
    public static final String UseFlash = "UseFlash";
    /**
     * Marker defaults in dp, as left/top margins and size for each marker; getValueOfQrPosition
     * overwrites them when coordinates are passed in.
     */
    private int marginTopQrX = 40;
    private int marginTopQrY = 40;
    private int topQrWidth = 20;
    private int topQrHeight = 20;
    private int marginBottomQrX = 40;
    private int marginBottomQrY = 40;
    private int bottomQrWidth = 20;
    private int bottomQrHeight = 20;
    /**
     * Marker opacity in the 0 to 1 range that View.setAlpha takes.
     */
    private float topAlpha = 0.4f;
    private float bottomAlpha = 0.4f;
    private String sasUrl = "";
    private String hash = "";

    private static final String TAG = "Barcode-reader";

    /**
     * Seconds before onResume's timer unlocks capture, held as text and parsed there.
     */
    private String validationLimit = "30";

    /**
     * The extras must be read before setUpView sizes the markers, and the overlay listener and
     * gesture detector set before any camera starts. Without the camera permission no source is
     * built here; onRequestPermissionsResult builds it and the next onResume starts it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        getValueOfQrPosition();
        setUpView();
        mGraphicOverlay.setBarcodeLocationListener(this);
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(autoFocus, useFlash);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Copies the caller's extras into fields; sasUrl, hash and type become null when their keys
     * are absent. A missing validation limit falls back to "30", and a missing coordinate object
     * keeps the field defaults. Each coordinate arrives as a string, so a non-numeric value throws
     * NumberFormatException and onCreate fails.
     */
    private void getValueOfQrPosition() {
        Bundle bundle = getIntent().getExtras();
        BarcodeCoordination barcodeCoordination;
        if (bundle != null) {
            sasUrl = bundle.getString(Constant.SASURL);
            hash = bundle.getString(Constant.HASH);
            type = bundle.getString(Constant.TYPE);
            validationLimit = bundle.getString(Constant.VALIDATIONLIMIT);
            if (validationLimit == null) {
                validationLimit = "30";
            }
            if ((barcodeCoordination = bundle.getParcelable(Constant.BARCODECOORDINTAION)) != null) {
                if (barcodeCoordination.getTopCoordinate() != null) {
                    topAlpha = Float.parseFloat(barcodeCoordination.getTopCoordinate().alpha);
                    marginTopQrX = Integer.parseInt(barcodeCoordination.getTopCoordinate().x);
                    marginTopQrY = Integer.parseInt(barcodeCoordination.getTopCoordinate().y);
                    topQrWidth = Integer.parseInt(barcodeCoordination.getTopCoordinate().width);
                    topQrHeight = Integer.parseInt(barcodeCoordination.getTopCoordinate().height);
                }
                if (barcodeCoordination.getBottomCoordinate() != null) {
                    bottomAlpha = Float.parseFloat(barcodeCoordination.getBottomCoordinate().alpha);
                    marginBottomQrX = Integer.parseInt(barcodeCoordination.getBottomCoordinate().x);
                    marginBottomQrY = Integer.parseInt(barcodeCoordination.getBottomCoordinate().y);
                    bottomQrWidth = Integer.parseInt(barcodeCoordination.getBottomCoordinate().width);
                    bottomQrHeight = Integer.parseInt(barcodeCoordination.getBottomCoordinate().height);
                }

            }
        }
    }

    /**
     * Sizes the camera area from the screen width less the side inset in
     * R.integer.left_right_camera, then places and fades each marker using dp values converted to
     * px.
     */
    private void setUpView() {
        headerText.setText(R.string.title_camera);
        flashTv.setVisibility(View.VISIBLE);
        flashTv.setText(R.string.flash_text);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Camera area keeps the A4 page ratio (297 x 210)
        ViewGroup.LayoutParams layoutParams = cameraContainer.getLayoutParams();
        // Multiplying before dividing keeps the ratio from truncating to 1. Example at density 3
        // with a 20 dp inset on a 1080 px screen: width 1080 − 60 = 1020, height 1020 × 891 / 630
        // = 1442 after integer division.
        layoutParams.height = (width - convertTpPx(getResources().getInteger(R.integer.left_right_camera))) * convertTpPx(297) / convertTpPx(210);
        layoutParams.width = width - convertTpPx(getResources().getInteger(R.integer.left_right_camera));
        cameraContainer.setLayoutParams(layoutParams);
        // Each marker gets its own params object, since the view keeps a reference to it and
        // shared margins would move both markers.
        RelativeLayout.LayoutParams qrLayoutParams = new RelativeLayout.LayoutParams(convertTpPx(topQrWidth), convertTpPx(topQrHeight));
        qrLayoutParams.setMargins(convertTpPx(marginTopQrX), convertTpPx(marginTopQrY), 0, 0);
        firstQrIv.setLayoutParams(qrLayoutParams);
        firstQrIv.setAlpha(topAlpha);
        qrLayoutParams = new RelativeLayout.LayoutParams(convertTpPx(bottomQrWidth), convertTpPx(bottomQrHeight));
        qrLayoutParams.setMargins(convertTpPx(marginBottomQrX), convertTpPx(marginBottomQrY), 0, 0);
        secondQrIv.setLayoutParams(qrLayoutParams);
        secondQrIv.setAlpha(bottomAlpha);
    }

    /**
     * Converts dp to px at the current density and truncates toward zero: at density 2.625, 20 dp
     * gives 52.5, returned as 52.
     */
    private int convertTpPx(int i) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A pinch on the screen goes to ScaleListener, which zooms the camera when it ends.
        return scaleGestureDetector.onTouchEvent(e) || super.onTouchEvent(e);
    }

    @OnClick(R.id.btn_back_container)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_logout_text)
    public void onFlashClick() {
        // The preview's source and its detector are released before the source is rebuilt, because
        // the flash mode is fixed when the CameraSource is built.
        if (mPreview != null) {
            mPreview.release();
        }
        // The new source gets the opposite torch state, which is then recorded; autofocus is
        // forced on in both branches.
        if (!useFlash) {
            createCameraSource(true, true);
            useFlash = true;
        } else {
            createCameraSource(true, false);
            useFlash = false;
        }
        // If this start fails, mCameraSource becomes null and takePhoto ignores taps until the
        // next toggle builds a source.
        startCameraSource();
    }

    /**
     * An OK result from the picture screen closes this one too; otherwise the activity resumes,
     * and the camera and timer restart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK || requestCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Both paths send the same request; the answer arrives in onRequestPermissionsResult under
     * RC_HANDLE_CAMERA_PERM.
     */
    private void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }
        // Denied once before: asked again all the same, as the camera can't start without it.
        ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
    }

    /**
     * Builds a fresh detector whose MultiProcessor makes one tracker per barcode through
     * BarcodeTrackerFactory, which reports to the overlay and to this activity. If the detector's
     * dependencies are not yet available, the source is still built; a toast appears only when
     * storage is low.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();
        BarcodeDetector detector = new BarcodeDetector.Builder(context).build();
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay, this);
        detector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());
        if (!detector.isOperational()) {
            Log.w(TAG, "Detector dependencies are not yet available.");
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver only returns the current sticky intent for the filter,
            // which is non-null while storage is low, and keeps no registration.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
            }
        }
        CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), detector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder = builder.setFocusMode(
                    autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        }
        // Torch mode keeps the light on throughout the preview, not just at capture.
        mCameraSource = builder
                .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
    }

    /**
     * Re-enables the capture button that takePhoto disabled and resets the frame to red for each
     * visible session.
     */
    @Override
    protected void onStart() {
        super.onStart();
        captureBtn.setEnabled(true);
        changeTheColor(R.drawable.custom_red_border);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();
        // Markers show again on each resume until the timer hides them.
        configVisibilitySquareBarcode(true);
        isTimerAvtive = false;
        // After the validation limit (seconds) the capture is allowed regardless of detection;
        // onPause removes the timer, and each resume starts it anew.
        timerHandler.postDelayed(() -> {
            isFitToSqaure = true;
            isTimerAvtive = true;
            configVisibilitySquareBarcode(false);
            changeTheColor(R.drawable.custom_green_border);
        }, Integer.parseInt(validationLimit) * 1000);

    }

    private void configVisibilitySquareBarcode(boolean isVisible) {
        firstQrIv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        secondQrIv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.button_capture)
    public void takePhoto() {
        // Taps are ignored until a barcode reaches a marker box or the timer fires, and while
        // there is no camera source (permission denied or the preview failed to start).
        if (isFitToSqaure && mCameraSource != null) {
            // Stays disabled until the next onStart, so repeat taps can't start a second capture.
            captureBtn.setEnabled(false);
            mCameraSource.takePicture(new CameraSource.ShutterCallback() {
                @Override
                public void onShutter() {
                    isFitToSqaure = false;
                }
            }, new CameraSource.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] bytes) {
                    isFitToSqaure = false;
                    // The picture bytes are handed over through the ByteManager singleton rather
                    // than as an intent extra.
                    ByteManager.getInstance().setData(bytes);
                    if (mPreview != null) {
                        // Stops the preview before leaving; onResume restarts it if this screen
                        // comes back.
                        mPreview.stop();
                    }
                    Intent intent = new Intent(BarcodeCaptureActivity.this, FullImageScreenActivity.class);
                    intent.putExtra(Constant.SASURL, sasUrl);
                    intent.putExtra(Constant.HASH, hash);
                    intent.putExtra(Constant.TYPE, type);
                    // Request code 100 brings the outcome back to onActivityResult.
                    startActivityForResult(intent, 100);
                }
            });
        }

    }

    /**
     * Cancels a pending unlock timer so it can't fire while paused; the camera is stopped but kept
     * until onDestroy releases it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeCallbacksAndMessages(null);
        if (mPreview != null) {
            mPreview.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreview != null) {
            mPreview.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Log.d(TAG, "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Only a grant builds a source; a denial is logged and the screen stays without a camera,
        // so takePhoto does nothing.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Camera permission granted - initialize the camera source");
            // After a runtime grant, autofocus and flash come from intent extras with a default of
            // false, unlike onCreate, which uses the field defaults of true. They are kept in the
            // fields, so the flash toggle starts from the torch state actually set.
            autoFocus = getIntent().getBooleanExtra(AutoFocus, false);
            useFlash = getIntent().getBooleanExtra(UseFlash, false);
            createCameraSource(autoFocus, useFlash);
            return;
        }
        Log.e(TAG, "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));
    }

    @Override
    public void onBarcodeDetected(Barcode barcode) {

    }

    /**
     * Shows the Play services error dialog when they are unavailable but still tries to start the
     * preview. An IOException releases the source and nulls it.
     */
    private void startCameraSource() throws SecurityException {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Compares the reported x with the on-screen left edges of the two marker containers. Example:
     * with containers at left 120 and 840, x = 500 is at or past 120, so capture unlocks and the
     * frame turns green, while x = 80 turns it red. The red branch never clears isFitToSqaure, so
     * once unlocked, capture stays allowed until a picture is taken.
     */
    @Override
    public void coordinateBarcode(float x, float y) {
        int location[] = new int[2];
        int barcodeLocation[] = new int[2];
        firstbarcodeContainer.getLocationOnScreen(location);
        secondBarcodeScannerContainer.getLocationOnScreen(barcodeLocation);
        int topBarcodeLeft = location[0];
        int bottomBarcodeLeft = barcodeLocation[0];
        if (!isTimerAvtive) {
            if (x >= topBarcodeLeft || x >= bottomBarcodeLeft) {
                isFitToSqaure = true;
                changeTheColor(R.drawable.custom_green_border);
            } else {
                changeTheColor(R.drawable.custom_red_border);
            }
        }

    }

    @Override
    public void onUpdateBarcode(Barcode barcode) {

    }

    /**
     * Turns the frame red again when detection ends unless the timer has fired; isFitToSqaure is
     * left as it is.
     */
    @Override
    public void barcodeDetectDone() {
        if (!isTimerAvtive) {
            changeTheColor(R.drawable.custom_red_border);
        }
    }

    /**
     * Applies one drawable resource to both marker containers and the camera frame, using
     * setBackground from API 16 and setBackgroundDrawable below it.
     */
    private void changeTheColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            firstbarcodeContainer.setBackground(ContextCompat.getDrawable(this, color));
            secondBarcodeScannerContainer.setBackground(ContextCompat.getDrawable(this, color));
            cameraFrameContainer.setBackground(ContextCompat.getDrawable(this, color));
        } else {
            firstbarcodeContainer.setBackgroundDrawable(ContextCompat.getDrawable(this, color));
            secondBarcodeScannerContainer.setBackgroundDrawable(ContextCompat.getDrawable(this, color));
            cameraFrameContainer.setBackgroundDrawable(ContextCompat.getDrawable(this, color));
        }
    }

    /**
     * Zooms once per pinch. onScale returns false, so the detector keeps accumulating from the
     * gesture start, and onScaleEnd passes the whole factor to the camera; fingers spreading from
     * 200 px to 300 px apart give 1.5.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mCameraSource.doZoom(detector.getScaleFactor());
        }
    }
}
