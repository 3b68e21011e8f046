/*
 * Exercises the profile screen of MainActivity for a user without a placement, for a placed user
 * and for logout. pick() waits until neither the district nor the area list is loading. It then
 * clicks a field until a new list dialog appears and picks an item from it. Saves are checked
 * through toasts and through the Backend profile stored under the phone number's hash. The
 * dialog() helper is shared with HomeTest, and signIn and home come from HomeTest and AppTest.
 */
package com.dorlarix.android;

import static com.dorlarix.android.HomeTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.dorlarix.android.ui.activity.MainActivity;

import io.intercom.android.sdk.Intercom;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Once no list is loading, clicks a picker field until its list dialog opens and picks this item. */
    private static void pick(MainActivity a, int field, int index) {
        // A latest dialog that differs from this one proves the click opened the field's list.
        AlertDialog before = dialog();
        // The && short-circuits, so the field is clicked only once both progress bars are gone;
        // the click is retried on each poll until a new dialog shows.
        waitFor(() -> a.findViewById(R.id.pb_district).getVisibility() == View.GONE
                && a.findViewById(R.id.pb_area).getVisibility() == View.GONE
                && a.findViewById(field).performClick() && dialog() != before);
        shadowOf(dialog()).clickOnItem(index);
        // Lets the work started by the choice run, such as loading the next list.
        waitFor(() -> true);
    }

    private static String alert(MainActivity a, int index) {
        // From the checks below: index 0 is shown for town before province, 1 for street before
        // town, and 2 for a refused save.
        return a.getResources().getStringArray(R.array.alert_messages)[index];
    }

    @Test
    public void unplacedProfilePicksPlacesSavesAndMatchesStoredIds() {
        MainActivity a = HomeTest.signIn("905554445566");
        waitFor(() -> visible(a, "Profile") != null);
        click(a.findViewById(R.id.input_town));
        // The town list cannot open before a province is chosen.
        assertEquals(alert(a, 0), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.input_street));
        assertEquals(alert(a, 1), ShadowToast.getTextOfLatestToast());

        pick(a, R.id.input_province, 0);
        pick(a, R.id.input_town, 0);
        // Picks the second entry of the street list.
        pick(a, R.id.input_street, 1);
        assertEquals("İstanbul", text(a, R.id.input_province));
        assertEquals("Kadıköy", text(a, R.id.input_town));
        assertEquals("Moda", text(a, R.id.input_street));

        click(a.findViewById(R.id.save_btn_container));
        // Saving with no name is refused.
        assertEquals(alert(a, 2), ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.input_name)).setText("Ali");
        ((TextView) a.findViewById(R.id.input_surname)).setText(" ");
        // The refusal toast repeats the same text, so a higher toast count is what shows the
        // second save was handled.
        int shown = ShadowToast.shownToastCount();
        click(a.findViewById(R.id.save_btn_container));
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(alert(a, 2), ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.input_surname)).setText("Veli");
        // The check box must be ticked; it is stored as "hard" = "1".
        a.findViewById(R.id.check_box).performClick();
        click(a.findViewById(R.id.save_btn_container));
        waitFor(() -> a.getString(R.string.success_save_text).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> saved = Backend.profile(Backend.hashOf("905554445566"));
        // The saved record holds the ids of the chosen places, e.g. city 34, district 3401 and
        // area 340102, plus the tick.
        assertEquals("Veli|34|3401|340102|1", String.join("|", saved.get("lastname"), saved.get("city"),
                saved.get("district"), saved.get("area"), saved.get("hard")));

        // A new province clears the district and area on screen, so the old ids are not sent with it
        pick(a, R.id.input_province, 1);
        // Only the province name remains, so the town and street fields are empty after the new
        // pick.
        assertEquals("Ankara", text(a, R.id.input_province) + text(a, R.id.input_town) + text(a, R.id.input_street));
        click(a.findViewById(R.id.save_btn_container));
        assertEquals(alert(a, 2), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored city at its earlier id.
        assertEquals("34", Backend.profile(Backend.hashOf("905554445566")).get("city"));

        click(a.findViewById(R.id.btn_back_container));
        waitFor(() -> visible(a, "Profile") == null);
        click(a.findViewById(R.id.btn_profile_container));
        // Reopening the profile reloads it, so the wait lasts until the street name has arrived.
        waitFor(() -> visible(a, "Profile") != null && "Moda".equals(text(a, R.id.input_street)));
        assertEquals("Ali Veli İstanbul Kadıköy", text(a, R.id.input_name) + " " + text(a, R.id.input_surname)
                + " " + text(a, R.id.input_province) + " " + text(a, R.id.input_town));
    }

    @Test
    public void placedProfileShowsMissionWithoutSaveOrPickers() {
        // home() from AppTest signs in as the placed user and reaches the home screen.
        MainActivity a = home(Backend.PLACED_HASH);
        click(a.findViewById(R.id.btn_profile_container));
        waitFor(() -> visible(a, "Profile") != null && "Müşahit".equals(text(a, R.id.input_mission)));
        assertEquals("Moda İlkokulu", text(a, R.id.input_school));
        assertEquals("1042", text(a, R.id.input_box_no));
        assertEquals("Ayşe İstanbul Kadıköy Moda", text(a, R.id.input_name) + " " + text(a, R.id.input_province)
                + " " + text(a, R.id.input_town) + " " + text(a, R.id.input_street));
        // A placed user has no save button, and the place fields have no click handlers, so
        // performClick returns false.
        assertEquals(View.GONE, a.findViewById(R.id.save_btn_container).getVisibility());
        assertFalse(a.findViewById(R.id.input_province).performClick());
        assertFalse(a.findViewById(R.id.input_town).performClick());
        assertFalse(a.findViewById(R.id.input_street).performClick());
    }

    @Test
    public void logoutClearsUserAndReturnsToPhoneNumber() {
        MainActivity a = home(Backend.PLACED_HASH);
        // While signed in, the Intercom user id is the user's hash.
        assertEquals(Backend.PLACED_HASH, Intercom.client().getUserId());
        click(a.findViewById(R.id.btn_profile_container));
        waitFor(() -> visible(a, "Profile") != null);
        click(a.findViewById(R.id.tv_logout_text));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> visible(a, "PhoneNumberFragment") != null);
        // Logout removes the stored hash and login flag and clears the Intercom user.
        assertNull(prefs().getString("hashCode", null));
        assertFalse(prefs().getBoolean("isLogin", false));
        assertNull(Intercom.client().getUserId());
    }
}
