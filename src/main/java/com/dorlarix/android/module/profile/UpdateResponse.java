/*
 * Gson model for an update reply that carries only a success flag and a time.
 */
package com.dorlarix.android.module.profile;

public class UpdateResponse {

    private boolean success;
    private double time;

    public boolean isSuccess() {
        return success;
    }


    public double getTime() {
        return time;
    }
}
