/*
 * Robolectric tests of the home screen against the test backend. signIn goes through the phone and
 * SMS code screens, and the other tests start already signed in through home. The tests check what
 * sign-in stores and registers, the intents started by the support, share and camera buttons, and
 * the FAQ list whose rows expand and collapse.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.dorlarix.android.module.qr.BarcodeCoordination;
import com.dorlarix.android.ui.activity.BarcodeCaptureActivity;
import com.dorlarix.android.ui.activity.MainActivity;
import com.onesignal.OneSignal;

import io.intercom.android.sdk.Intercom;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

    /** Signs a new user in through the phone number and SMS code screens. */
    static MainActivity signIn(String mobile) {
        MainActivity a = launchTo("PhoneNumberFragment");
        ((TextView) a.findViewById(R.id.phone_edit_text)).setText(mobile.substring(2));
        a.findViewById(R.id.check_box_agreement).performClick();
        click(a.findViewById(R.id.continue_btn));
        waitFor(() -> visible(a, "SmsCodeFragment") != null);
        ((TextView) a.findViewById(R.id.etext_sms_code)).setText(Backend.codeFor(mobile));
        click(a.findViewById(R.id.continue_sms_btn));
        return a;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void homeAfterSignInStoresAndRegistersUserAndOpensProfileForm() {
        MainActivity a = signIn("905551112233");
        // After sign-in, the Profile fragment appears over Home, which stays visible as well.
        waitFor(() -> visible(a, "Profile") != null);
        String hash = Backend.hashOf("905551112233");
        // The stored hash, the login flag, the Intercom user id and the OneSignal phone tag all
        // belong to this user.
        assertEquals(hash, prefs().getString("hashCode", null));
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals(hash, Intercom.client().getUserId());
        assertEquals("905551112233", OneSignal.getTags().get("phone"));
        assertNotNull(visible(a, "HomeFragment"));
    }

    @Test
    public void homeButtonsOpenSupportShareAndCamera() {
        MainActivity a = home(Backend.PLACED_HASH);
        click(a.findViewById(R.id.btn_support_container));
        // The call option of the support dialog starts a dial intent with the support number.
        dialog().findViewById(R.id.call_support_service_tv).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212 555 00 00", dial.getDataString());
        // The texting option opens the Intercom messenger.
        dialog().findViewById(R.id.texting_with_support_service_tv).performClick();
        assertTrue(Intercom.client().isMessengerDisplayed());

        click(a.findViewById(R.id.share_conatiner));
        // Share goes through a chooser that wraps a SEND intent carrying the store link.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.dorlarix.android", share.getStringExtra(Intent.EXTRA_TEXT));

        // The camera button reuses the support dialog's view ids: index 0 gives type 1 and index 1
        // gives type 2.
        int[] choices = {R.id.call_support_service_tv, R.id.texting_with_support_service_tv};
        for (int i = 0; i < 2; i++) {
            click(a.findViewById(R.id.btn_camera_container));
            click(dialog().findViewById(choices[i]));
            Intent camera = shadowOf(a).getNextStartedActivity();
            assertEquals(BarcodeCaptureActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals(Backend.PLACED_HASH, camera.getStringExtra("hashCode"));
            assertEquals(String.valueOf(i + 1), camera.getStringExtra("type"));
            // The validation limit and the QR box position arrive from the backend config as
            // strings, the bottom box at y 360.
            assertEquals("30", camera.getStringExtra("validationLimit"));
            assertTrue(camera.getStringExtra("azureSasUrl").startsWith("?sv="));
            BarcodeCoordination qr = camera.getParcelableExtra("barcodeCoordinate");
            assertEquals("360", qr.getBottomCoordinate().y);
        }
    }

    @Test
    public void faqListsQuestionsWhoseAnswersToggle() {
        MainActivity a = home(Backend.PLACED_HASH);
        click(a.findViewById(R.id.btn_sss_container));
        RecyclerView list = a.findViewById(R.id.rv_sss_list);
        waitFor(() -> list.getChildCount() > 0);
        // The backend serves four questions, and only the first row is checked.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.tv_title);
        View answer = row.findViewById(R.id.tv_content);
        ImageView icon = row.findViewById(R.id.ic_expand_collapse);
        assertEquals("Uygulamaya nasıl giriş yaparım?", title.getText().toString());
        assertEquals(R.drawable.ic_plus, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A click on the title shows the answer and switches the icon to minus, and a second click
        // hides it again.
        click(title);
        assertTrue(answer.isShown());
        assertEquals(R.drawable.ic_minus, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(title);
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(R.drawable.ic_plus, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // an expanded row recycled for another question shows it collapsed
        click(title);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), 1);
        // Binding position 1 into the expanded row resets it to collapsed with the plus icon.
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(R.drawable.ic_plus, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(a.findViewById(R.id.btn_back_container));
        // Back leaves the FAQ fragment gone and Home visible again.
        waitFor(() -> visible(a, "SSSFragment") == null && visible(a, "HomeFragment") != null);
    }
}
