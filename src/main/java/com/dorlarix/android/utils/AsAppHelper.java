package com.dorlarix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AsAppHelper {

    /**
     * True below API 21, where the fragments use getActivity() instead of the context they kept.
     */
    public static boolean lowerThenLolipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the window itself still holds the token the keyboard belongs to.
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
