/*
 * Tests the notification setting screen, which stores the choice where
 * BlockerUtils.getNotificationPreference reads it. In the tests, sound reads as 1, silent as 2 and
 * none as 3. open writes the pro flag into the shared preferences before building the activity,
 * because the screen decides what it allows from that flag. For a free user, tapping silent or
 * none opens the go-pro dialog and leaves sound stored and checked.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import app.util.BlockerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The notification choice: stored as the blocker reads it, silent and none for pro users only. */
@RunWith(RobolectricTestRunner.class)
public class ManageNotificationsActivityTest {
    /**
     * The flag is committed rather than applied, so the activity built next already sees it.
     */
    private ManageNotificationsActivity open(boolean pro) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
        // Only billing sets the flag in the app; the test arranges it under the key ColorUtils reads.
        prefs.edit().putBoolean("PREMIUM_USER", pro).commit();
        return Robolectric.buildActivity(ManageNotificationsActivity.class).setup().get();
    }

    @Test
    public void aFreeUserCannotPickSilentOrNone() {
        ManageNotificationsActivity activity = open(false);
        assertTrue(activity.soundRadio.isChecked());
        // Even though a radio button was clicked, the stored value stays 1 and the sound radio is
        // checked again.
        activity.silentRadio.performClick();
        assertEquals(1, BlockerUtils.getNotificationPreference(activity));
        assertTrue(activity.soundRadio.isChecked());
        // The dialog heading names the option that was refused, here the silent one.
        TextView heading = ShadowDialog.getLatestDialog().findViewById(R.id.go_pro_popup_heading);
        assertEquals(activity.getString(R.string.go_pro_popup_silent_notification_title), heading.getText().toString());
        activity.noNotifyRadio.performClick();
        assertEquals(1, BlockerUtils.getNotificationPreference(activity));
        assertTrue(activity.soundRadio.isChecked());
    }

    @Test
    public void aProUsersChoiceIsStoredAndShownAgain() {
        ManageNotificationsActivity activity = open(true);
        activity.silentRadio.performClick();
        assertEquals(2, BlockerUtils.getNotificationPreference(activity));
        activity.noNotifyRadio.performClick();
        assertEquals(3, BlockerUtils.getNotificationPreference(activity));
        // A new activity starts with the stored choice checked, which shows that the screen
        // restores the choice when it is set up.
        assertTrue(open(true).noNotifyRadio.isChecked());
        // The choice is made on a new instance but read through the first one. This works because
        // both use the same preferences file.
        open(true).soundRadio.performClick();
        assertEquals(1, BlockerUtils.getNotificationPreference(activity));
        assertTrue(open(true).soundRadio.isChecked());
    }
}
