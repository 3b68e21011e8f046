/*
 * Binds BarcodeCaptureActivity's annotated fields to the views of its layout and attaches click
 * listeners that call onFlashClick, takePhoto and onBackClick. The one-argument constructor binds
 * against the window's decor view. Each lookup throws, naming the field or method, when a view is
 * missing or has the wrong type. unbind nulls those fields, detaches the listeners and may run
 * only once.
 */
package com.dorlarix.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;
import com.dorlarix.android.barcode.GraphicOverlay;
import com.dorlarix.android.ui.cameraView.CameraSourcePreview;

public class BarcodeCaptureActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private BarcodeCaptureActivity target;

    /**
     * The clicked views are kept here so unbind can detach their listeners.
     */
    private View view2131296695;
    private View view2131296313;
    private View view2131296307;

    @UiThread
    public BarcodeCaptureActivity_ViewBinding(BarcodeCaptureActivity target) {
        // The decor view is the window's root, so every id in the content layout is found beneath
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BarcodeCaptureActivity_ViewBinding(final BarcodeCaptureActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarView = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbarView'");
        target.headerText = Utils.findRequiredViewAsType(source, R.id.tv_header_text, "field 'headerText'", TextView.class);
        // One lookup serves both the flashTv field and the onFlashClick listener, so the view is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_logout_text, "field 'flashTv' and method 'onFlashClick'");
        target.flashTv = Utils.castView(view, R.id.tv_logout_text, "field 'flashTv'", TextView.class);
        view2131296695 = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlashClick();
            }
        });
        target.cameraContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'cameraContainer'", FrameLayout.class);
        target.firstbarcodeContainer = Utils.findRequiredViewAsType(source, R.id.first_barcode_scanner_container, "field 'firstbarcodeContainer'", RelativeLayout.class);
        target.secondBarcodeScannerContainer = Utils.findRequiredViewAsType(source, R.id.second_barcode_scanner_container, "field 'secondBarcodeScannerContainer'", RelativeLayout.class);
        target.firstQrIv = Utils.findRequiredViewAsType(source, R.id.first_qr_iv, "field 'firstQrIv'", ImageView.class);
        target.secondQrIv = Utils.findRequiredViewAsType(source, R.id.second_qr_iv, "field 'secondQrIv'", ImageView.class);
        target.cameraFrameContainer = Utils.findRequiredViewAsType(source, R.id.camera_frame, "field 'cameraFrameContainer'", RelativeLayout.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
        view = Utils.findRequiredView(source, R.id.button_capture, "field 'captureBtn' and method 'takePhoto'");
        target.captureBtn = Utils.castView(view, R.id.button_capture, "field 'captureBtn'", ImageView.class);
        view2131296313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.graphicOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
        // The back container only gets a listener and is stored in no field of the activity.
        view = Utils.findRequiredView(source, R.id.btn_back_container, "method 'onBackClick'");
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BarcodeCaptureActivity target = this.target;
        // A second call throws instead of passing silently, because target was cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarView = null;
        target.headerText = null;
        target.flashTv = null;
        target.cameraContainer = null;
        target.firstbarcodeContainer = null;
        target.secondBarcodeScannerContainer = null;
        target.firstQrIv = null;
        target.secondQrIv = null;
        target.cameraFrameContainer = null;
        target.mPreview = null;
        target.captureBtn = null;
        target.mGraphicOverlay = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listener classes.
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296313.setOnClickListener(null);
        view2131296313 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}
