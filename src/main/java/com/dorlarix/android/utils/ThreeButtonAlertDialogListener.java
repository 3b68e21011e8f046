/*
 * Callbacks for three dialog buttons; only the first gets an argument.
 */
package com.dorlarix.android.utils;

public interface ThreeButtonAlertDialogListener {
    void firstButtonClick(String callButtonText);
    void secondButtonClick();
    void thirdButtonClick();
}
