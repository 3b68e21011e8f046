/*
 * Shows a photo held as JPEG bytes in the shared ByteManager singleton, stretched to an A4-shaped
 * box and turned upright from its EXIF orientation, and sends it when the toolbar's right text is
 * tapped. Sending re-encodes the full-resolution bitmap into a cache temp file and uploads it
 * through PhotoUploadRepository to a URL built from a time-and-UUID name plus sasUrl. Only after a
 * 201 reply does it report that id, time and type with hash to the app API. enableBackButtonClick
 * is the shared in-flight flag: cleared when an upload starts and set again when the upload or the
 * report fails or the report ends, it blocks both back paths and repeat sends.
 */
package com.dorlarix.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.repo.PhotoUploadRepository;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.ByteManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class FullImageScreenActivity extends Activity {

    /**
     * Tag for the log lines written while getOrientation parses the JPEG bytes.
     */
    private static final String TAG = "CameraExif";
    /**
     * These four view fields are set by ButterKnife.bind in onCreate, so they are null before that
     * call and must stay non-private for the binder to write them.
     */
    @BindView(R.id.document_iv)
    ImageView document_iv;
    @BindView(R.id.tv_header_text)
    TextView headerText;
    @BindView(R.id.tv_logout_text)
    TextView rightTextToolbar;
    @BindView(R.id.upload_pb)
    ProgressBar uploadPb;
    /**
     * Appended as-is after the image name to form the upload URL; it stays empty when the intent
     * has no extras.
     */
    private String sasUrl = "";
    /**
     * Passed with the report to sendUploadedInfoToApi after a successful upload.
     */
    private String hash;
    /**
     * Sent in the report map under the Constant.TYPE key.
     */
    private String type;
    /**
     * Full-resolution decode of the shared bytes: the preview shows a scaled copy, while
     * createImageFile turns and re-encodes this one for upload.
     */
    private Bitmap currentBitmap;
    /**
     * Doubles as a no-send-in-flight flag; while it is false, onBackClick, onBackPressed and
     * onSendClick all do nothing.
     */
    private boolean enableBackButtonClick = true;
    @Inject
    PhotoUploadRepository photoUploadRepository;
    /**
     * Read in createImageFile to choose between uploading and showing the network dialog.
     */
    @Inject
    @Named("ConnectionDetect")
    boolean isConnected;
    /**
     * Set in the upload's onSubscribe so back and destroy can dispose a pending request; the
     * report call's subscription is held apart in uploadApiDisposable.
     */
    private Disposable uploadDisposable;
    private Disposable uploadApiDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AsApp) getApplication()).getNetworkComponent().inject(this);
        setContentView(R.layout.activity_full_image_screen);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout, and setUpView below uses the bound fields.
        ButterKnife.bind(this);
        // Without extras sasUrl keeps its empty default and hash and type remain null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sasUrl = extras.getString(Constant.SASURL);
            hash = extras.getString(Constant.HASH);
            type = extras.getString(Constant.TYPE);
        }
        setUpView();

    }

    /**
     * Sizes the image view to the screen width minus left_right_camera dp, with the height in A4
     * proportion, then loads the picture into it.
     */
    private void setUpView() {
        headerText.setText(R.string.photo_preview);
        rightTextToolbar.setVisibility(View.VISIBLE);
        rightTextToolbar.setText(R.string.send_btn_text);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // Example at density 3 with left_right_camera 20: width 1080 − 60 = 1020 px, height 1020 ×
        // 891 / 630 = 1442 after integer division.
        int imageViewWidth = mScreenWidth - convertTpPx(getResources().getInteger(R.integer.left_right_camera));
        // A4 paper aspect ratio (297 x 210)
        int imageViewHeight = (mScreenWidth - convertTpPx(getResources().getInteger(R.integer.left_right_camera))) * convertTpPx(297) / convertTpPx(210);
        ViewGroup.LayoutParams params = document_iv.getLayoutParams();
        params.height = imageViewHeight;
        params.width = imageViewWidth;
        // Setting the params back is what makes the view take the new size.
        document_iv.setLayoutParams(params);

        showThePicture();
    }

    /**
     * Decodes the shared bytes once into currentBitmap and shows a scaled, turned copy; when no
     * shared bytes are present the screen closes at once.
     */
    private void showThePicture() {
        if (ByteManager.getInstance().getData() != null) {
            currentBitmap = BitmapFactory.decodeByteArray(ByteManager.getInstance().getData(), 0, ByteManager.getInstance().getData().length);
            // The preview is a separate bitmap, so currentBitmap keeps its full resolution for
            // createImageFile.
            Bitmap bitmap = getScaledDownBitmap(currentBitmap, 2000, true);
            document_iv.setImageBitmap(bitmap);
        } else {
            finish();
        }
    }

    /**
     * Converts dp to px with the screen density and truncates in the int cast; for example, 297 dp
     * at density 2.625 is 779.625 and gives 779, so the A4 ratio is close to, not exactly,
     * 297/210.
     */
    private int convertTpPx(int integer) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                integer, getResources().getDisplayMetrics());
    }

    /**
     * Toolbar back closes only when no send is running; unlike onBackPressed it leaves the shared
     * ByteManager bytes in place.
     */
    @OnClick(R.id.btn_back_container)
    public void onBackClick() {
        if (enableBackButtonClick)
            finish();
    }

    @OnClick(R.id.tv_logout_text)
    public void onSendClick() {
        // A send still running (back is blocked until it ends) is not started a second time.
        if (!enableBackButtonClick) return;
        try {
            // An IOException while building or writing the temp file is only printed; it is thrown
            // before progress shows or the lock is taken, so the user can tap again.
            createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the upload: a name of the current HH:mm time in the Turkey zone plus a random UUID,
     * such as 14:05-<uuid>, and a cache temp file holding the upright full image as JPEG at
     * quality 80.
     */
    private void createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Turkey"));

        // timeStamp and uniqueID are reused unchanged in the report after a 201, so the report
        // names the same object as the upload URL.
        String timeStamp = dateFormat.format(new Date());
        String uniqueID = UUID.randomUUID().toString();
        String fileName = timeStamp + "-" + uniqueID;
        File image = File.createTempFile(
                fileName,  /* prefix */
                "",  /* suffix */
                getCacheDir()      /* directory */
        );


        image.createNewFile();

        // The full-resolution decoded bitmap is uploaded, not the scaled preview, turned upright as
        // its EXIF orientation says, since the re-encoded JPEG carries no EXIF.
        Matrix upright = new Matrix();
        upright.setRotate(getOrientation(ByteManager.getInstance().getData()));
        // A 90 or 270 degree turn swaps width and height, so a 4000×3000 image becomes 3000×4000.
        Bitmap bitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), upright, true);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        byte[] bitmapData = bos.toByteArray();

        FileOutputStream fos = new FileOutputStream(image);
        fos.write(bitmapData);
        fos.flush();
        fos.close();
        // The remote name is built from fileName, so it differs from the temp file's own name,
        // which createTempFile extends with generated characters.
        final String imageName = fileName + ".JPEG";

        // No separator is added before sasUrl, so its first character directly follows the image
        // name in the URL.
        String url = "https://photo-storage.example/app/" + imageName + sasUrl;

        // The file's bytes are the whole body, so the stored object is the JPEG itself.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), image);
        // When not connected nothing is sent and the network dialog is shown.
        if (isConnected) {
            // Progress shows and the lock is taken before subscribing, so a second tap during the
            // request returns early in onSendClick.
            uploadPb.setVisibility(View.VISIBLE);
            enableBackButtonClick = false;
            // Network work runs on the io scheduler and callbacks on the main thread, where the
            // views and the flag are changed.
            photoUploadRepository.sendPhotoToAzure(url, body)
                    .
                            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .
                            subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            uploadDisposable = d;
                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            // The temp file is deleted on any reply code, and also in onError and
                            // when offline, since the request body was read from it.
                            image.delete();
                            // Only 201 counts as stored; the lock and progress then stay on until
                            // the report call ends. Any other code, such as 200 or 403, unlocks
                            // the screen and shows the retry toast.
                            if (responseBodyResponse.code() == 201) {
                                sendPhotoUploadedInfoToApi(uniqueID, timeStamp, type);
                            } else {
                                enableBackButtonClick = true;
                                uploadPb.setVisibility(View.GONE);
                                Toast.makeText(FullImageScreenActivity.this, "Tekrar deneyiniz", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request unlocks the screen and hides progress, but only
                            // logs the error without a toast.
                            image.delete();
                            uploadPb.setVisibility(View.GONE);
                            enableBackButtonClick = true;
                            Log.e("FullImageActivity", " error: " + e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline: the file is removed and the lock was never taken, so the user can send
            // again after connecting.
            image.delete();
            ASAppUtils.getInstance().openNetworkDialog(this);
        }

    }

    /**
     * Reports a stored upload to the base URL plus /general/upload/ with hash and a map of id,
     * time and type. A true success flag shows a toast, sets RESULT_OK and finishes; a false flag
     * or an error keeps the screen. All three outcomes unlock back and hide progress.
     */
    private void sendPhotoUploadedInfoToApi(String uniqueID, String timeStamp, String type) {
        HashMap<String, Object> uploadMap = new HashMap<>();
        uploadMap.put("id", uniqueID);
        uploadMap.put("time", timeStamp);
        uploadMap.put(Constant.TYPE, type);
        String url = BaseUrlManager.getInstance().getBaseUrl() + "/general/upload/";
        // Held in uploadApiDisposable so back and destroy can stop a pending reply.
        uploadApiDisposable = photoUploadRepository.sendUploadedInfoToApi(url, hash, uploadMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        Toast.makeText(FullImageScreenActivity.this, "Tutanak başarılı bir şekilde gönderilmiştir.", Toast.LENGTH_SHORT).show();
                        // setResult comes before finish so the result reaches a caller that
                        // started this screen for a result.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(FullImageScreenActivity.this, "Tekrar deneyiniz", Toast.LENGTH_SHORT).show();
                    }
                    enableBackButtonClick = true;
                    uploadPb.setVisibility(View.GONE);
                }, e -> {
                    enableBackButtonClick = true;
                    uploadPb.setVisibility(View.GONE);
                    Log.e("FullImageActivity", " error: " + e.getMessage());
                    Toast.makeText(FullImageScreenActivity.this, "Bir hata oluştu ", Toast.LENGTH_SHORT).show();


                });
    }

    /**
     * Disposes any pending upload or report so their callbacks no longer run against a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadDisposable != null && !uploadDisposable.isDisposed())
            uploadDisposable.dispose();
        if (uploadApiDisposable != null && !uploadApiDisposable.isDisposed())
            uploadApiDisposable.dispose();
    }

    /**
     * System back is ignored while a send is running. Otherwise it disposes any live subscriptions
     * and clears the shared bytes, so a later showThePicture without new data finishes at once,
     * then closes.
     */
    @Override
    public void onBackPressed() {
        if (enableBackButtonClick) {
            if (uploadDisposable != null && !uploadDisposable.isDisposed())
                uploadDisposable.dispose();
            if (uploadApiDisposable != null && !uploadApiDisposable.isDisposed())
                uploadApiDisposable.dispose();
            ByteManager.getInstance().setData(null);
            super.onBackPressed();
        }
    }

    /**
     * Computes the same box as setUpView (screen width minus left_right_camera dp, A4 height) and
     * passes the image and that height to getResizedBitmap.
     */
    public Bitmap getScaledDownBitmap(Bitmap image, int ajustableSize, boolean keepBitmap) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int imageViewHeight = (mScreenWidth - convertTpPx(getResources().getInteger(R.integer.left_right_camera))) * convertTpPx(297) / convertTpPx(210);
        return getResizedBitmap(image, mScreenWidth - convertTpPx(getResources().getInteger(R.integer.left_right_camera)), imageViewHeight, keepBitmap);
    }

    /**
     * Recomputes the box from the display and scales bm on each axis separately, so the aspect
     * ratio is not kept; for example, 3000×4000 into 1020×1442 gets scales 0.34 and 0.3605. It
     * then turns the result by the EXIF angle and forces it to mScreenWidth by newHeight.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight, boolean keepBitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels - convertTpPx(getResources().getInteger(R.integer.left_right_camera));
        int mScreenHeight = mScreenWidth * convertTpPx(297) / convertTpPx(210);
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) mScreenWidth) / width;
        float scaleHeight = ((float) mScreenHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();


        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // The angle comes from the shared bytes, not from bm, so bm must be the decode of those
        // same bytes.
        int rotate = getOrientation(ByteManager.getInstance().getData());
        if (rotate != 0) {
            // setRotate replaces the scale set just above, so a turned image is rotated without
            // scaling here; the createScaledBitmap below then fixes the size.
            matrix.setRotate(rotate);
        }


        // "RECREATE" THE NEW BITMAP
        Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

        // The final size is fixed to the box whatever the earlier steps produced; filter false
        // means no smoothing in this step.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                rotatedBitmap, mScreenWidth, newHeight, false);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        if (!keepBitmap)
            resizedBitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Returns the degrees in clockwise. Values are 0, 90, 180, or 270.
     */
    public static int getOrientation(byte[] jpeg) {
        // Null bytes give 0, the same result as no rotation.
        if (jpeg == null) {
            return 0;
        }

        // offset walks the segment markers; length ends up as the byte count of the EXIF block
        // past its header, or 0 when none is found, which skips the second phase.
        int offset = 0;
        int length = 0;

        // ISO/IEC 10918-1:1993(E)
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            // offset now points at the marker byte, because the loop condition already stepped
            // past the FF prefix.
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // offset is left on this FF, so the next pass reads it as the prefix of the
                // following marker.
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                // Both markers end the search with length 0, so the second phase is skipped.
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            // The two length bytes count themselves, so a value under 2 cannot be valid; a segment
            // running past the array end also aborts with 0.
            if (length < 2 || offset + length > jpeg.length) {
                Log.e(TAG, "Invalid length");
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8 &&
                    pack(jpeg, offset + 2, 4, false) == 0x45786966 &&
                    pack(jpeg, offset + 6, 2, false) == 0) {
                // Skips the two length bytes, four identifier bytes and two zero bytes, leaving
                // offset at the TIFF header and length as its remaining bytes; a segment length of
                // 1000 leaves 992.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            // Reset so that leaving the loop without finding the block keeps length at 0.
            length = 0;
        }

        // JEITA CP-3451 Exif Version 2.2
        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            // Only the two accepted byte-order headers pass, and the first of them makes every
            // later read little-endian.
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                Log.e(TAG, "Invalid byte order");
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            // The first directory offset is relative to the TIFF header, and the added 2 skips its
            // entry-count field. It must be at least 8 and its entries must start within the
            // block; offset 8 gives count 10. A 4-byte read with the top bit set is negative and
            // fails here.
            if (count < 10 || count > length) {
                Log.e(TAG, "Invalid offset");
                return 0;
            }
            // offset now points at the first 12-byte entry, and the entry count sits in the two
            // bytes just before it.
            offset += count;
            length -= count;

            // Get the count and go though all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each entry is tag 2, type 2, count 4 and value 4 bytes; the loop stops when the
            // entries run out or fewer than 12 bytes remain.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    // The orientation value is the first two bytes of the value field, 8 bytes
                    // into the entry.
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    // Values 1, 3, 6 and 8 map to 0, 180, 90 and 270 degrees; any other value
                    // reaches the log below and returns 0.
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    Log.i(TAG, "Unsupported orientation");
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }

        Log.i(TAG, "Orientation not found");
        return 0;
    }

    /**
     * Reads length bytes from offset into an int, most significant first; little-endian starts at
     * the last byte and walks back. Bytes 12 34 give 0x1234 big-endian and 0x3412 little-endian,
     * and four bytes with a leading byte of 80 or more give a negative value.
     */
    private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }


}
