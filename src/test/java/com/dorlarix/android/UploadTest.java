/*
 * Tests the picture preview and upload in FullImageScreenActivity. Picture bytes are handed over
 * through ByteManager, the intent carries the storage signature, hash and type, and the storage
 * signature is fetched from the backend's init endpoint. A successful send stores the picture
 * upright, records it and returns RESULT_OK to the camera screen, which then finishes. A failed
 * upload or refused record shows a retry toast and lets the user leave. getOrientation is also
 * checked for big- and little-endian EXIF segments.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import backend.Backend;

import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.ui.activity.BarcodeCaptureActivity;
import com.dorlarix.android.ui.activity.FullImageScreenActivity;
import com.dorlarix.android.utils.ByteManager;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UploadTest extends AppTest {

    /** EXIF APP1 segment, big-endian, one IFD entry: orientation (0x0112) = 6, i.e. turned 90°. */
    private static final byte[] EXIF_90 = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};

    @Test
    public void sendUploadsPictureRecordsItAndClosesCameraScreen() throws Exception {
        BaseUrlManager.getInstance().setBaseUrl("https://api.backend.example");
        // The 60x40 JPEG carries the EXIF segment marking it turned 90°.
        ByteManager.getInstance().setData(withExif(jpeg(60, 40), EXIF_90));
        Intent intent = preview(sas());
        BarcodeCaptureActivity camera = Robolectric.buildActivity(BarcodeCaptureActivity.class).setup().get();
        // Starting the preview for result from the camera screen lets receiveResult below reach
        // it.
        camera.startActivityForResult(intent, 100); // as its capture does
        FullImageScreenActivity full = Robolectric.buildActivity(FullImageScreenActivity.class, intent).setup().get();

        ImageView image = full.findViewById(R.id.document_iv);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The view is the screen width less 20 times the density truncated to an int; e.g. 480 px
        // at density 1.5 gives 480 - 20 * 1 = 460.
        int width = full.getResources().getDisplayMetrics().widthPixels - 20 * (int) full.getResources().getDisplayMetrics().density;
        assertEquals(width, image.getLayoutParams().width);
        // Height is width * 297 / 210 in integer math; for 460 this is 136620 / 210 = 650.
        assertEquals(width * 297 / 210, image.getLayoutParams().height);
        assertEquals(width + "x" + width * 297 / 210, shown.getWidth() + "x" + shown.getHeight());

        // The view with this id sends the picture.
        full.findViewById(R.id.tv_logout_text).performClick();
        full.onBackPressed();
        // Back is ignored while the upload is running.
        assertFalse(full.isFinishing());
        waitFor(full::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertEquals("Tutanak başarılı bir şekilde gönderilmiştir.", ShadowToast.getTextOfLatestToast());
        Map<String, String> record = Backend.uploads().get(0);
        // The record carries the hash and type from the intent extras.
        assertEquals(Backend.PLACED_HASH + " 1", record.get("hash") + " " + record.get("type"));
        // The stored file is named from the record's time and id with a ".JPEG" suffix.
        byte[] stored = Backend.storedFile(record.get("time") + "-" + record.get("id") + ".JPEG");
        // The first two bytes must be the JPEG start-of-image marker.
        assertEquals(0xFFD8, (stored[0] & 0xFF) << 8 | stored[1] & 0xFF);
        // the 60x40 picture turned 90° by its EXIF is stored upright
        BufferedImage upright = ImageIO.read(new ByteArrayInputStream(stored));
        assertEquals("40x60", upright.getWidth() + "x" + upright.getHeight());

        // Handing the preview's result back to the camera screen makes it finish.
        shadowOf(camera).receiveResult(intent, shadowOf(full).getResultCode(), null);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void failedUploadOrRefusedRecordAsksToRetryAndLetsUserLeave() throws Exception {
        BaseUrlManager.getInstance().setBaseUrl("https://api.backend.example");
        ByteManager.getInstance().setData(jpeg(30, 40));
        // A wrong signature makes the storage upload fail, so nothing is stored.
        FullImageScreenActivity full = Robolectric.buildActivity(FullImageScreenActivity.class, preview("?sv=wrong")).setup().get();
        full.findViewById(R.id.tv_logout_text).performClick();
        waitFor(() -> "Tekrar deneyiniz".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.storedFiles().isEmpty());
        // After a failure the back button closes the preview.
        full.findViewById(R.id.btn_back_container).performClick();
        assertTrue(full.isFinishing());

        // Clears the earlier toast so the next wait cannot match the first failure.
        ShadowToast.reset();
        ByteManager.getInstance().setData(jpeg(30, 40));
        full = Robolectric.buildActivity(FullImageScreenActivity.class, preview(sas())).setup().get();
        full.findViewById(R.id.tv_logout_text).performClick();
        // The file reaches storage, then is lost before the app records it: the record is refused
        for (int i = 0; i < 500 && Backend.storedFiles().isEmpty(); i++) Thread.sleep(20);
        Backend.reset();
        waitFor(() -> "Tekrar deneyiniz".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.uploads().isEmpty());
        full.onBackPressed();
        assertTrue(full.isFinishing());
    }

    @Test
    public void orientationComesFromExif() {
        byte[] plain = jpeg(4, 4);
        // A JPEG without an EXIF segment reports 0.
        assertEquals(0, FullImageScreenActivity.getOrientation(plain));
        assertEquals(90, FullImageScreenActivity.getOrientation(withExif(plain, EXIF_90)));
        // Clones so the shared constant stays unchanged for the other tests.
        byte[] little = EXIF_90.clone();
        // little-endian ("II*\0"), orientation 8: 270°
        byte[] tiff = {'I', 'I', 42, 0, 8, 0, 0, 0, 1, 0, 0x12, 1, 3, 0, 1, 0, 0, 0, 8, 0};
        // Overwrites the segment's data from offset 10, after its marker, length and Exif header,
        // with the little-endian version and keeps the rest of the segment.
        System.arraycopy(tiff, 0, little, 10, tiff.length);
        assertEquals(270, FullImageScreenActivity.getOrientation(withExif(plain, little)));
    }

    private static Intent preview(String sas) {
        // These are the extras the preview reads: storage signature, user hash and upload type.
        return new Intent(RuntimeEnvironment.getApplication(), FullImageScreenActivity.class)
                .putExtra("azureSasUrl", sas).putExtra("hashCode", Backend.PLACED_HASH).putExtra("type", "1");
    }

    /** The storage signature the backend hands out in the user's config. */
    private static String sas() throws Exception {
        // Asks the backend's init endpoint directly, with the placed user's hash in the Cache-ID
        // header.
        URLConnection init = new URL("https://api.backend.example/users/init/").openConnection();
        init.setRequestProperty("Cache-ID", Backend.PLACED_HASH);
        try (InputStreamReader in = new InputStreamReader(init.getInputStream(), StandardCharsets.UTF_8)) {
            // The signature sits under data.config.sas in the JSON reply.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("config").get("sas").getAsString();
        }
    }

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap of the given size compressed at quality 90, enough for a valid JPEG.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The JPEG with the segment put right after its start-of-image marker. */
    private static byte[] withExif(byte[] jpeg, byte[] segment) {
        byte[] out = new byte[jpeg.length + segment.length];
        // Copies the two-byte start marker, then the segment, then the rest; e.g. a 100-byte JPEG
        // and a 36-byte segment give 136 bytes.
        System.arraycopy(jpeg, 0, out, 0, 2);
        System.arraycopy(segment, 0, out, 2, segment.length);
        System.arraycopy(jpeg, 2, out, 2 + segment.length, jpeg.length - 2);
        return out;
    }
}
