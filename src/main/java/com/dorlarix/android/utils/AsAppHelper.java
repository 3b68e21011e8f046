package com.dorlarix.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AsAppHelper {

    /**
     * True below API 23, where platform fragments get onAttach(Activity) only, so they use
     * getActivity() instead of the context they keep in onAttach(Context).
     */
    public static boolean lowerThanMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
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
