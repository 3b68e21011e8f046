/*
 * Upload result whose success flag, message and time are all set together by the constructor.
 */
package com.dorlarix.android.module.photoUpload;

public class PhotoUploadResponse {
    public boolean success;
    public String message;
    public double time;

    public PhotoUploadResponse(boolean success, String message, double time) {
        this.success = success;
        this.message = message;
        this.time = time;
    }
}
