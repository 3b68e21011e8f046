/*
 * Robolectric tests of the barcode camera screen. Each test builds the screen through start, which
 * sets up the activity and fires surfaceCreated on the preview's fake holder so that the
 * CameraSourcePreview starts its source. see stands in for the detector: it places a barcode at a
 * given x, feeds it to a tracker from BarcodeTrackerFactory and runs the overlay's onDraw, after
 * which border reads which frame drawable the screen chose. The tests cover box sizing, capture
 * staying without effect until a barcode has reached the box or a timer has run, permission
 * requests, the torch toggle and pinch zoom.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import backend.Backend;

import com.dorlarix.android.barcode.BarcodeGraphic;
import com.dorlarix.android.barcode.BarcodeTrackerFactory;
import com.dorlarix.android.barcode.GraphicOverlay;
import com.dorlarix.android.ui.activity.BarcodeCaptureActivity;
import com.dorlarix.android.ui.activity.FullImageScreenActivity;
import com.dorlarix.android.ui.activity.MainActivity;
import com.dorlarix.android.ui.cameraView.CameraSourcePreview;
import com.dorlarix.android.utils.ByteManager;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Density 2 is fixed here, and the dp-to-pixel numbers asserted below depend on it.
 */
@Config(qualifiers = "xhdpi")
public class CameraTest extends AppTest {

    @Test
    public void homeOpensCameraThatCapturesOnceBarcodeReachesBox() throws Exception {
        // Granted up front so that the screen starts the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = home(Backend.PLACED_HASH);
        click(home, R.id.btn_camera_container);
        // The first choice in the dialog opened by the camera button leads to type 1, as the
        // assertion at the end checks.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.call_support_service_tv).performClick();
        // The intent Home started is used to build the camera screen, so the screen gets Home's
        // extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Started intents are queued for the whole app, so clearing them leaves the preview intent
        // as the next one read.
        shadowOf(home).clearNextStartedActivities();
        BarcodeCaptureActivity camera = start(Robolectric.buildActivity(BarcodeCaptureActivity.class, intent));

        // config.json: top box at 20,20 dp sized 80 dp, bottom at 20,360 dp; density 2 (xhdpi)
        RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams) camera.findViewById(R.id.first_qr_iv).getLayoutParams();
        RelativeLayout.LayoutParams bottom = (RelativeLayout.LayoutParams) camera.findViewById(R.id.second_qr_iv).getLayoutParams();
        // 80 dp x 2 = 160 px for each side of the box, 20 dp gives 40 px margins, and the bottom
        // box's 360 dp gives a top margin of 720.
        assertArrayEquals(new int[]{160, 160, 40, 40, 40, 720}, new int[]{top.width, top.height, top.leftMargin, top.topMargin, bottom.leftMargin, bottom.topMargin});
        View frame = camera.findViewById(R.id.camera_container);
        assertEquals(camera.getResources().getDisplayMetrics().widthPixels - 40, frame.getLayoutParams().width);
        // The height is the width scaled by 297/210 with integer division; for example, 680 px
        // wide gives 961 px high.
        assertEquals(frame.getLayoutParams().width * 297 / 210, frame.getLayoutParams().height);

        // Cleared so that a null afterwards shows the capture stored no picture.
        ByteManager.getInstance().setData(null);
        click(camera, R.id.button_capture);
        assertNull(ByteManager.getInstance().getData());
        // The border is red because no barcode has been seen, and the capture above did nothing.
        assertEquals(R.drawable.custom_red_border, border(camera));

        // A barcode at x 0 is drawn and then lost, and it does not count as reaching the box.
        see(camera, 0).onDone();
        assertEquals(R.drawable.custom_red_border, border(camera));
        click(camera, R.id.button_capture);
        assertNull(ByteManager.getInstance().getData());
        // At x 100 the barcode counts as in place, and the border turns green.
        Tracker<Barcode> near = see(camera, 100);
        assertEquals(R.drawable.custom_green_border, border(camera));
        // After losing the barcode and letting the looper run, the border is red again.
        near.onDone();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.custom_red_border, border(camera));

        // Capture now works even though the border is red again, so having once been green is
        // enough; the stored picture has zero bytes here.
        click(camera, R.id.button_capture);
        assertEquals(0, ByteManager.getInstance().getData().length);
        Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(FullImageScreenActivity.class.getName(), preview.getComponent().getClassName());
        // The hash, the storage signature and the type all reach the preview screen from the
        // camera intent.
        assertEquals(Backend.PLACED_HASH, preview.getStringExtra("hashCode"));
        // the storage signature from the backend's config, passed on by Home
        assertEquals("?sv=", preview.getStringExtra("azureSasUrl").substring(0, 4));
        assertEquals("1", preview.getStringExtra("type"));
    }

    @Test
    public void withoutPermissionAsksThenTimerAllowsCaptureAndFlashTogglesTorch() throws Exception {
        // Built without Home, with type 2 and validationLimit 5, which matches the timer below:
        // four seconds are not enough, five are.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeCaptureActivity.class)
                .putExtra("hashCode", Backend.PLACED_HASH).putExtra("type", "2").putExtra("validationLimit", "5");
        // The test reads the flash mode later through a new Camera.open(), so these parameters are
        // the ones the screen's camera uses; torch support is offered here.
        Camera.Parameters params = Camera.open().getParameters();
        params.set("flash-mode-values", "off,torch");
        params.setFlashMode("off");
        ActivityController<BarcodeCaptureActivity> controller = Robolectric.buildActivity(BarcodeCaptureActivity.class, intent);
        BarcodeCaptureActivity camera = start(controller);
        // With no permission held, the screen requests the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by hand with request code 2 and granted (0); pause and resume
        // then run the lifecycle again now that the permission is held.
        camera.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        controller.pause().resume();

        ByteManager.getInstance().setData(null);
        // Four seconds pass, and capture still does nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(camera, R.id.button_capture);
        assertNull(ByteManager.getInstance().getData());
        // One more second turns the border green and hides the top QR box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.custom_green_border, border(camera));
        assertEquals(View.GONE, camera.findViewById(R.id.first_qr_iv).getVisibility());
        // A barcode at x 0, which did not count in the first test, leaves the border green, so
        // after the timer the position no longer matters.
        see(camera, 0);
        assertEquals(R.drawable.custom_green_border, border(camera));

        // tv_logout_text acts as the flash button, and clicking it sets torch mode.
        click(camera, R.id.tv_logout_text);
        assertEquals("torch", Camera.open().getParameters().getFlashMode());

        click(camera, R.id.button_capture);
        // The preview intent carries this screen's type, 2.
        assertEquals("2", shadowOf(camera).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void cameraDeniedBeforeIsAskedAgainAndCaptureWaitsForCamera() {
        // The rationale is set to show, as after an earlier denial, and the screen still requests
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        BarcodeCaptureActivity camera = start(Robolectric.buildActivity(BarcodeCaptureActivity.class));
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is denied, so the camera never starts.
        camera.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Thirty seconds are enough for the timer with no validationLimit extra, and the border
        // turns green without any camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(R.drawable.custom_green_border, border(camera));
        shadowOf(camera).clearNextStartedActivities();
        // Even with a green border, capture starts nothing while no camera runs.
        click(camera, R.id.button_capture);
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void twoFingerSpreadZoomsCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Zoom support and a max zoom of 30 go into the parameters that the screen's camera reads.
        Camera.Parameters params = Camera.open().getParameters();
        params.set("zoom-supported", "true");
        params.set("max-zoom", 30);
        BarcodeCaptureActivity camera = start(Robolectric.buildActivity(BarcodeCaptureActivity.class));
        // The first finger lands at 220, where the left finger sits for a 200 px span around x
        // 320.
        camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 220, 400, 0));
        // Pointer index 1 is shifted into the action's index bits; the fingers are now 400 px
        // apart.
        touch(camera, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 400);
        touch(camera, MotionEvent.ACTION_MOVE, 600);
        touch(camera, MotionEvent.ACTION_MOVE, 900);
        touch(camera, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 900);
        // the spread ends at 900 / 600 of where the pinch began: zoom 0 + 0.5 x max-zoom
        assertEquals(15, Camera.open().getParameters().getZoom());
    }

    /** Two fingers on a line through x 320, span px apart. */
    private static void touch(Activity activity, int action, int span) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            // (i * 2 - 1) is -1 and then +1, so a span of 400 puts the fingers at x 120 and 520.
            at[i].x = 320 + (i * 2 - 1) * span / 2f;
            at[i].y = 400;
        }
        // Both pointers travel in one event, with 1 as the x and y precision and all other fields
        // 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Creates and resumes the screen, then lets its preview surface appear so the camera starts. */
    private static BarcodeCaptureActivity start(ActivityController<BarcodeCaptureActivity> controller) {
        // setup runs create, start and resume, but the preview's surface is not created yet.
        BarcodeCaptureActivity camera = controller.setup().get();
        SurfaceView sv = (SurfaceView) ((CameraSourcePreview) camera.findViewById(R.id.preview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
        // Every registered callback gets the call, including the preview's SurfaceCallback, whose
        // start request is pending.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        return camera;
    }

    /** Plays the detector: a barcode whose left edge is at x (preview frame) is seen and drawn. */
    private static Tracker<Barcode> see(BarcodeCaptureActivity camera, int x) throws Exception {
        GraphicOverlay<BarcodeGraphic> overlay = camera.findViewById(R.id.graphicOverlay);
        Barcode barcode = new Barcode();
        // A 40 px square whose left edge is at x, spanning y 50 to 90.
        barcode.cornerPoints = new Point[]{new Point(x, 50), new Point(x + 40, 50), new Point(x + 40, 90), new Point(x, 90)};
        Tracker<Barcode> tracker = new BarcodeTrackerFactory(overlay, camera).create(barcode);
        // onNewItem and then onUpdate with no detections object stand in for the detector's first
        // sighting.
        tracker.onNewItem(1, barcode);
        tracker.onUpdate(null, barcode);
        // Legacy graphics skip View.draw, so the overlay's drawing pass is run as the framework would
        Method onDraw = View.class.getDeclaredMethod("onDraw", Canvas.class);
        onDraw.setAccessible(true);
        onDraw.invoke(overlay, new Canvas());
        // Runs any work the tracker or drawing posted to the main thread, such as a border change.
        shadowOf(Looper.getMainLooper()).idle();
        return tracker;
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static int border(BarcodeCaptureActivity camera) {
        // The resource the frame's background came from tells red from green.
        return shadowOf(camera.findViewById(R.id.camera_frame).getBackground()).getCreatedFromResId();
    }
}
