/*
 * Empty interface with no methods, so implementers gain no behaviour.
 */
package com.dorlarix.android.utils;

public interface BaseView
{
}
