/*
 * Tests the screen for a single blocked call, opened with the same extras a notification would
 * pass. open builds the intent from a CallRule and fixed call details. Each test checks the fields
 * filled from the rule, and for the reject rule also the rate dialog, the call-back button and the
 * pro banner.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.util.TimeFormats;

import model.CallAction;
import model.CallRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The blocked-call screen as the notification opens it. */
@RunWith(RobolectricTestRunner.class)
public class SingleBlockedActivityTest {
    /**
     * The application, used to build intents, read the preferences and see started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The action is sent twice, as part of the serialized rule and as its enum name, because the
     * screen reads the extras by these keys.
     */
    private SingleBlockedActivity open(CallRule rule) {
        Intent intent = new Intent(this.app, SingleBlockedActivity.class);
        intent.putExtra("CallRule", rule);
        intent.putExtra("Action", rule.action.name());
        intent.putExtra("Number", "5551234567");
        // The time is sent as a string of epoch milliseconds. The date assertion below only checks
        // that it replaced the placeholder.
        intent.putExtra("Time", "1700000000000");
        intent.putExtra("source", "notification");
        return Robolectric.buildActivity(SingleBlockedActivity.class, intent).setup().get();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void rejectRuleShowsTheCallTheRuleAndItsControls() {
        // The assertions show the rule's number "555" with the starts-with label.
        SingleBlockedActivity activity = open(new CallRule("1", "Spam 555", 1, CallAction.CALL_ACTION_REJECT, "555", "1", 0, "", "1", "", "", "", ""));
        assertEquals("5551234567", text(activity.phoneNumberValue));
        assertEquals(activity.getString(R.string.reject), text(activity.actionText));
        assertNotEquals(activity.getString(R.string.single_blocked_date_placeholder), text(activity.dateText));
        assertEquals("Spam 555", text(activity.ruleNameValue));
        assertEquals(activity.getString(R.string.starts_with), text(activity.ruleTypeValue));
        assertEquals("555", text(activity.ruleNumberValue));

        // the rate dialog opens until the user rates; its rate button stores that
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.popup_rate_app_cta).performClick();
        assertTrue(this.app.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getBoolean("USER_RATED", false));

        activity.callbackCta.performClick();
        // The call intent is read from the application's shadow, which also records activities
        // started by this activity.
        Intent call = shadowOf(this.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234567", call.getDataString());

        // The pro banner is visible to a non-pro user and leads to GoProActivity.
        assertEquals(View.VISIBLE, activity.proBannerSection.getVisibility());
        activity.exploreProCta.performClick();
        assertEquals(GoProActivity.class.getName(), shadowOf(this.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scheduledRuleShowsItsDurationAndSchedule() {
        // A silence rule with start and end times, whose key and value rows show the duration and
        // the schedule.
        SingleBlockedActivity activity = open(new CallRule("2", "Night", 4, CallAction.CALL_ACTION_SILENCE, "", "", 0, "", "1", "22:00", "06:00", "0,0,0,0,0,0,0", ""));
        assertEquals(activity.getString(R.string.silence), text(activity.actionText));
        assertEquals(activity.getString(R.string.duration), text(activity.ruleTypeKey));
        // The duration joins the two formatted times with an en dash, so the expected text is
        // built through the same TimeFormats call.
        assertEquals(TimeFormats.formatTime(activity, "22:00") + " – " + TimeFormats.formatTime(activity, "06:00"), text(activity.ruleTypeValue));
        assertEquals(activity.getString(R.string.schedule), text(activity.ruleNumberKey));
        // The assertions expect this day string to read as every day.
        assertEquals(activity.getString(R.string.every_day), text(activity.ruleNumberValue));
        // Scheduled rules show their duration in the purple colour.
        assertEquals(activity.getResources().getColor(R.color.dnd_purple), activity.ruleTypeValue.getCurrentTextColor());
    }
}
