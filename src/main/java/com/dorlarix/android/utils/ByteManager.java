package com.dorlarix.android.utils;

/**
 * Carries the last picture's JPEG bytes from the camera screen to the preview screen, which are
 * too large for an intent extra.
 */
public class ByteManager {

    private static final ByteManager instance = new ByteManager();

    private byte[] data;

    public static ByteManager getInstance() {
        return instance;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
