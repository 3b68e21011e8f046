/*
 * Gson model for a location reply; success is a Boolean object, so it is null when absent.
 */
package com.dorlarix.android.module.location;

public class LocationResponse {

   public Boolean success;
   public double time;
   public int count;
}
