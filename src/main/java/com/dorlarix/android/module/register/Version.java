/*
 * Holds the android value from the JSON version object, filled by field name.
 */
package com.dorlarix.android.module.register;

public class Version {

    public String android;
}
