/*
 * Follows sign-in through MainActivity against the test Backend. The flow starts with base URL
 * selection and the splash check for a signed-in user. It continues with phone-number validation
 * and posting, and ends with the SMS code. The support dialog and the terms link are covered too.
 * Forced updates are checked in both the splash and SMS paths by setting the Android version that
 * Backend's config reports. toSmsScreen ticks the agreement, enters a valid number and waits for
 * the SMS fragment, so it needs the phone-number screen and a reachable base URL. waitForDialog
 * waits for a showing dialog with a given message.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.ui.activity.MainActivity;
import com.dorlarix.android.ui.activity.WebActivity;

import io.intercom.android.sdk.Intercom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    /**
     * The base URL used when the domain list cannot be fetched; the test Backend also answers on
     * it.
     */
    private static final String FALLBACK = "https://api.backend.example";

    @Test
    public void unreachableDomainListFallsBackAndStoresNothing() {
        Backend.setConfigReachable(false);
        launchTo("PhoneNumberFragment");
        assertEquals(FALLBACK, BaseUrlManager.getInstance().getBaseUrl());
        // The fallback lives only in BaseUrlManager and is not written to preferences.
        assertNull(prefs().getString("dynamicBaseUrlPref", null));
    }

    @Test
    public void signedInSplashOpensHomeOrForcesUpdate() {
        MainActivity activity = home(Backend.PLACED_HASH);
        // HomeFragment receives the signed-in user as a parcelable argument under "userInfo".
        UserInfo user = visible(activity, "HomeFragment").getArguments().getParcelable("userInfo");
        assertEquals(Backend.PLACED_HASH, user.getHash());
        assertEquals(Backend.PLACED_MOBILE, user.getProfileAndConfig().getUserProfile().getMobile());

        // 1.10 is newer than the app's 1.5, part by part
        Backend.setAndroidVersion("1.10");
        // A newly built activity fetches the config again, this time with the newer version.
        MainActivity outdated = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = waitForDialog(R.string.force_update_alert);
        assertNull(visible(outdated, "HomeFragment"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The dialog stays open after the positive click, so the update cannot be skipped.
        assertTrue(dialog.isShowing());
        Intent store = shadowOf(outdated).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorlarix.android", store.getDataString());

        // a config without an Android version forces nothing
        Backend.setAndroidVersion(null);
        // Reaching HomeFragment proves a missing version forces no update.
        launchTo("HomeFragment");
    }

    @Test
    public void phoneNumberIsCheckedThenPosted() {
        MainActivity activity = launchTo("PhoneNumberFragment");
        EditText phone = activity.findViewById(R.id.phone_edit_text);
        phone.setText("5321112233");
        click(activity.findViewById(R.id.continue_btn));
        // With the agreement unticked, a valid number still only produces the error toast.
        assertEquals(text(R.string.error_radio_btn_not_checked), ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.check_box_agreement)).setChecked(true);
        // A nine-digit number fails the check.
        phone.setText("532111223");
        activity.findViewById(R.id.continue_btn).performClick();
        // The visibility is read straight after the click and before the main looper runs, so GONE
        // shows no request started.
        int progress = activity.findViewById(R.id.pb_validation).getVisibility();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress);

        // An unknown host makes the request fail with the generic error toast.
        BaseUrlManager.getInstance().setBaseUrl("https://unknown.example");
        phone.setText("5321112233");
        click(activity.findViewById(R.id.continue_btn));
        waitFor(() -> text(R.string.request_error_message).equals(ShadowToast.getTextOfLatestToast()));

        BaseUrlManager.getInstance().setBaseUrl(FALLBACK);
        toSmsScreen(activity);
        // The SMS screen shows the backend's stored mobile for the number, prefixed with "+".
        assertEquals("+" + Backend.PLACED_MOBILE, ((TextView) activity.findViewById(R.id.tv_phone_number_title)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // No Wi-Fi and a disconnected mobile network leave the device offline.
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        activity.onBackPressed();
        waitFor(() -> visible(activity, "PhoneNumberFragment") != null);
        click(activity.findViewById(R.id.continue_btn));
        // Offline, continuing shows a dialog whose message mentions the internet.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("internet"));
    }

    @Test
    public void termsLinkOpensWebActivityOnItsAddress() {
        MainActivity activity = launchTo("PhoneNumberFragment");
        TextView terms = activity.findViewById(R.id.tv_agree_agreement);
        Spanned text = (Spanned) terms.getText();
        // Clicks the first clickable span in the agreement text, which starts WebActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity loads the address it was given into its web view.
        assertEquals("http://www.google.com", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void smsCodeOpensHomeAloneOrErrsOrForcesUpdate() {
        MainActivity activity = toSmsScreen(launchTo("PhoneNumberFragment"));
        EditText code = activity.findViewById(R.id.etext_sms_code);
        // A one-digit code is refused with the generic error toast.
        code.setText("1");
        click(activity.findViewById(R.id.continue_sms_btn));
        waitFor(() -> text(R.string.request_error_message).equals(ShadowToast.getTextOfLatestToast()));

        // Version 1.5.1 is newer than the app's 1.5, so even the correct code ends in the update
        // dialog.
        Backend.setAndroidVersion("1.5.1");
        code.setText(Backend.codeFor(Backend.PLACED_MOBILE));
        click(activity.findViewById(R.id.continue_sms_btn));
        waitForDialog(R.string.force_update_alert);
        assertNull(visible(activity, "HomeFragment"));

        // An equal version forces nothing, and the same code now opens home.
        Backend.setAndroidVersion("1.5");
        click(activity.findViewById(R.id.continue_sms_btn));
        waitFor(() -> visible(activity, "HomeFragment") != null);
        FragmentManager fm = activity.getFragmentManager();
        // Only HomeFragment is on the back stack; the sign-in screens are not.
        assertEquals(1, fm.getBackStackEntryCount());
        assertEquals("HomeFragment", fm.getBackStackEntryAt(0).getName());
    }

    @Test
    public void supportLinksOpenThreeButtonDialog() {
        MainActivity activity = launchTo("PhoneNumberFragment");
        checkSupportDialog(activity, R.id.send_problem_tv);
        checkSupportDialog(toSmsScreen(activity), R.id.inform_problem_tv);
    }

    private static void checkSupportDialog(MainActivity activity, int link) {
        // Initializes Intercom with empty keys so Intercom.client() is usable for the messenger
        // check.
        Intercom.initialize(activity.getApplication(), "", "");
        click(activity.findViewById(link));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.call_support_service_tv));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent is prefilled with the support number.
        assertEquals("tel:0212 555 00 00", dial.getDataString());
        click(dialog.findViewById(R.id.texting_with_support_service_tv));
        assertTrue(Intercom.client().isMessengerDisplayed());
        click(dialog.findViewById(R.id.cancel_dialog_tv));
        // The cancel entry dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    private static MainActivity toSmsScreen(MainActivity activity) {
        ((CheckBox) activity.findViewById(R.id.check_box_agreement)).setChecked(true);
        ((EditText) activity.findViewById(R.id.phone_edit_text)).setText("5321112233");
        click(activity.findViewById(R.id.continue_btn));
        waitFor(() -> visible(activity, "SmsCodeFragment") != null);
        return activity;
    }

    private static AlertDialog waitForDialog(int message) {
        // Waits until the latest dialog is showing with this message; String.valueOf turns a
        // missing message into "null", which never equals the text.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && text(message).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
