/*
 * Shared helpers for user feedback and input shaping: toasts, error logs, phone-number cleanup,
 * dotted version comparison and several AlertDialog variants. A single lazily created instance is
 * reached through getInstance, and the class keeps no other state, so its methods can be called in
 * any order. One dialog method returns an unshown builder for the caller to finish, while the
 * others show their dialog at once. Button clicks lead to system settings, the app's store page or
 * a caller's listener.
 */
package com.dorlarix.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorlarix.android.R;

public class ASAppUtils {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static ASAppUtils instance;

    public static ASAppUtils getInstance() {
        if (instance == null){
            instance = new ASAppUtils();
        }
        return instance;
    }

    public void showToast(Context context,String message){
        Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
    }

    public void showLogE(String tag, String message){
        // Logs at error level with "Error " put before the message.
        Log.e(tag ,"Error " + message);
    }

    /**
     * Removes every plus sign and parenthesis but keeps spaces, dashes and digits, so "+90 (555)
     * 123" becomes "90 555 123"; null input throws NullPointerException.
     */
    public String makePhoneNumberDefaultValue(String phoneNumber){
        phoneNumber = phoneNumber.replace("+","");
        phoneNumber = phoneNumber.replace("(","");
        phoneNumber = phoneNumber.replace(")","");
        return phoneNumber;
    }

    /**
     * Compares dotted versions part by part as whole numbers, so "1.10" is newer than "1.9" and a
     * missing part counts as 0; a non-numeric part throws NumberFormatException.
     */
    public boolean isNewerVersion(String version, String than) {
        // split takes a regex, so the dot is escaped; trim drops only the outer whitespace.
        String[] parts = version.trim().split("\\."), others = than.trim().split("\\.");
        for (int i = 0; i < Math.max(parts.length, others.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int other = i < others.length ? Integer.parseInt(others[i]) : 0;
            // The first unequal part decides: for "1.10" against "1.9", index 0 is equal and 10 >
            // 9 returns true.
            if (part != other) return part > other;
        }
        // Reached only when all parts match, as with "2.0" against "2", so equal versions are not
        // newer.
        return false;
    }

    /**
     * In location mode the positive button uses enable text and a negative button is added; the
     * builder is returned without being shown.
     */
    public AlertDialog.Builder defaultOpenDialog(Context context, String message, final boolean isLocationSetting){
        AlertDialog.Builder builder =  new AlertDialog.Builder(context)
                                    .setMessage(message)
                                    .setPositiveButton(isLocationSetting ? R.string.alert_positive_btn_enable_text : R.string.alert_positive_btn_text, (dialog, which) -> {
                                        if (isLocationSetting){
                                            String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                                            // A null or empty list of allowed providers means
                                            // location is off, and only then are the location
                                            // settings opened.
                                            if (provider == null || provider.equals("")){
                                                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                            }
                                        }
                                        // The dialog closes in both modes, after any settings
                                        // launch.
                                        dialog.cancel();
                                    });
        if (isLocationSetting){
            builder.setNegativeButton(R.string.alert_negative_btn_text, (dialog, which) -> dialog.cancel());
        }
        return builder;
    }

    /**
     * Shows a non-cancelable update dialog at once; its only button opens the app's store page.
     */
    public void defaultOpenDialog(Context context, String message ){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle("Güncelleme Gerekiyor");
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,context.getString(R.string.alert_force_update_btne_text), (DialogInterface.OnClickListener) null);
        dialog.show();
        // getButton returns the button only after show(), so the color must be set afterwards, and
        // so must its click, which, unlike a dialog listener, leaves the dialog up.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            final String appName = context.getPackageName();
            try {
                // The market scheme targets an installed store app; when no activity handles it,
                // the web store page is opened instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
        });
    }

    public void createDialogWithThreeButtons(Context context, String phoneNumberAsCode, ThreeButtonAlertDialogListener threeButtonAlertDialogListener, String buttonOneText, String buttonSecondText, String buttonThirdText, String Dialog_title_text, String Dialog_message_text){
        View view = View.inflate(context,R.layout.alert_dialog_support_layout,null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);

        // Shown before the lookups, because the inflated views are reachable through the dialog
        // only after show.
        alertDialog.show();

        // The first two handlers do not dismiss the dialog; only the cancel view closes it.
        alertDialog.findViewById(R.id.call_support_service_tv).setOnClickListener(view1 -> {
            threeButtonAlertDialogListener.firstButtonClick(phoneNumberAsCode);
        });
        alertDialog.findViewById(R.id.texting_with_support_service_tv).setOnClickListener(view12 -> {
            threeButtonAlertDialogListener.secondButtonClick();
        });
        alertDialog.findViewById(R.id.cancel_dialog_tv).setOnClickListener(view13 -> alertDialog.dismiss());

    }

    public void openNetworkDialog(Activity context){
        new AlertDialog.Builder(context)
                .setMessage("Mevcut bir internet bağlantınız bulunmamakta. Lütfen ayarlardan  Wifi veya hücresel internet erişimini açınız.")
                .setPositiveButton("Ayarlar", (dialog, which) -> {
                    // Needs an Activity for startActivityForResult; request code 500 lets the
                    // caller recognise the return from Wi-Fi settings.
                    context.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),500);
                    dialog.cancel();
                })
                .setNegativeButton("Vazgeç", (dialog, which) -> dialog.cancel())
                .show();
    }

}
