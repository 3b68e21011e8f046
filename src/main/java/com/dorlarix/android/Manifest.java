/*
 * Keeps the app's custom permission name as one shared constant.
 */
package com.dorlarix.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dorlarix.android.permission.C2D_MESSAGE";
  }
}
