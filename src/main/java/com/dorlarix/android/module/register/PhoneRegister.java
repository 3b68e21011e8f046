/*
 * Reply model with public success, time and message fields.
 */
package com.dorlarix.android.module.register;

public class PhoneRegister {

    public boolean success;
    public double time;
    public String message;
}
