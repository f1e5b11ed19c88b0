/*
 * Checks the settings fragment against SharedPreferences and against BlockerUtils' rule matching.
 * open writes the pro flag, builds SettingsActivity, finds the fragment and caches one rule. Each
 * test then clicks switches or sections and reads back preferences, dialogs, started intents, and
 * whether findMatchingRule still finds that rule for a US number.
 */
package app.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import app.util.BlockerUtils;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.BatteryHelpActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.DefaultDialPicker;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageNotificationsActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SettingsActivity;

import java.util.ArrayList;

import model.CallAction;
import model.CallRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen: its switches, the pro-only ones, call screening and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Dialing code 1 with a national number starting 202, so it fits the cached rule's prefix but
     * not that rule's country code 44.
     */
    private static final String US_NUMBER = "+12025550123";
    private SettingsActivity activity;
    private SettingsFragment fragment;
    private SharedPreferences prefs;

    private void open(boolean pro) {
        // Only billing sets the flag in the app; the test arranges it under the key ColorUtils reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit().putBoolean("PREMIUM_USER", pro).commit();
        // The flag is written before the activity is built, so the fragment sees the intended pro
        // state when it is made.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_fragment_container);
        prefs = activity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
        // a rule for numbers starting 202 from country code 44
        ArrayList rules = new ArrayList();
        rules.add(new CallRule("1", "rule", 1, CallAction.CALL_ACTION_REJECT, "202", "44", 0, "", "0", null, null, null, null));
        // Matching in every test runs against this single cached rule.
        BlockerUtils.setCachedRules(rules);
    }

    @Test
    public void theCountrySwitchDecidesWhetherARuleOfAnotherCountryMatches() {
        open(false);
        // In the state a fresh preference file gives, the rule matches across country codes. One
        // click makes the country code count and a second click undoes it.
        assertNotNull(BlockerUtils.findMatchingRule(activity, US_NUMBER));
        fragment.countryCodeSwitch.performClick();
        assertNull(BlockerUtils.findMatchingRule(activity, US_NUMBER));
        fragment.countryCodeSwitch.performClick();
        assertNotNull(BlockerUtils.findMatchingRule(activity, US_NUMBER));
    }

    @Test
    public void aFreeUserCannotPauseRulesOrAllowContacts() {
        open(false);
        assertEquals(View.VISIBLE, fragment.lockedImage.getVisibility());
        // For a free user the click is undone: the switch stays off, the preference stays unset,
        // and the go-pro popup shows instead.
        fragment.disableRulesSwitch.performClick();
        assertFalse(fragment.disableRulesSwitch.isChecked());
        assertFalse(prefs.getBoolean("PAUSE_RULE_ENABLED", false));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.go_pro_popup_heading));
        // Since pausing was refused, the rule still matches.
        assertNotNull(BlockerUtils.findMatchingRule(activity, US_NUMBER));

        fragment.allowContactsSwitch.performClick();
        assertFalse(fragment.allowContactsSwitch.isChecked());
        assertFalse(prefs.getBoolean("WHITELIST_CONTACTS", false));
        // The popup's heading names the feature that was tapped, here the contacts setting.
        TextView heading = ShadowDialog.getLatestDialog().findViewById(R.id.go_pro_popup_heading);
        assertEquals(activity.getString(R.string.whitelist_contacts), heading.getText().toString());
    }

    @Test
    public void aProUserPausesRulesAndAllowsContacts() {
        open(true);
        assertEquals(View.GONE, fragment.lockedImage.getVisibility());
        assertEquals(activity.getString(R.string.pro_settings_desc_unlocked), fragment.proDescription.getText().toString());
        // For a pro user both clicks go through. With rules paused nothing matches at all, and no
        // go-pro popup appears.
        fragment.disableRulesSwitch.performClick();
        fragment.allowContactsSwitch.performClick();
        assertTrue(prefs.getBoolean("PAUSE_RULE_ENABLED", false));
        assertTrue(prefs.getBoolean("WHITELIST_CONTACTS", false));
        assertNull(BlockerUtils.findMatchingRule(activity, US_NUMBER));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpAndNotificationsOpenTheirScreens() {
        open(false);
        // Each section starts its own screen directly.
        fragment.helpSection.performClick();
        assertEquals(BatteryHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.notificationSection.performClick();
        assertEquals(ManageNotificationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screeningAsksToBecomeTheDefaultDialerAndReportsEachOutcome() {
        open(false);
        // sdk 35 hides the section, so the switch's listener is driven directly
        assertEquals(View.GONE, fragment.callScreeningSection.getVisibility());
        // Another package is the default dialer, so turning screening on has to ask the system to
        // change it.
        shadowOf(activity.getSystemService(TelecomManager.class)).setDefaultDialerPackage("org.example.dialer");
        SettingsSwitchListener listener = new SettingsSwitchListener(fragment, 0);

        // cancelling the info dialog turns the switch back off
        fragment.callScreeningSwitch.setChecked(true);
        // The switch is set on before the callback, as a real tap would do, so the effect of
        // cancelling is visible.
        listener.onCheckedChanged(fragment.callScreeningSwitch, true);
        ShadowDialog.getLatestDialog().cancel();
        // Dialog.cancel delivers its cancel message through a handler, so the looper is idled
        // before the switch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.callScreeningSwitch.isChecked());

        // its button asks the system to make this app the default dialer
        listener.onCheckedChanged(fragment.callScreeningSwitch, true);
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.popup_call_screening_info_cta).performClick();
        // The dialog closes itself before the change request is started.
        assertFalse(info.isShowing());
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, ask.getAction());
        assertEquals(activity.getPackageName(), ask.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
        // RESULT_OK with request code 1, delivered after that request, stores
        // CALL_SCREENING_SETTING as true.
        fragment.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("CALL_SCREENING_SETTING", false));

        // turning it off as the default dialer lets the user pick another one
        shadowOf(activity.getSystemService(TelecomManager.class)).setDefaultDialerPackage(activity.getPackageName());
        // With this app as the default dialer, switching off opens DefaultDialPicker instead of a
        // system request.
        listener.onCheckedChanged(fragment.callScreeningSwitch, false);
        assertEquals(DefaultDialPicker.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a picker that returns no package shows dialog 11 and keeps screening on
        fragment.onActivityResult(3, Activity.RESULT_OK, null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.popup_default_dialer_ok_cta));
        assertTrue(fragment.callScreeningSwitch.isChecked());
        // A picker result that names a package leads to a system request to make that package the
        // default.
        fragment.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("DEFAULT_DIAL_PICKER_PACKAGE_KEY", "org.example.dialer"));
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.dialer", change.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
        // RESULT_OK with request code 2 then clears screening. Reading with a default of true
        // shows the value was written as false, not merely left unset.
        fragment.onActivityResult(2, Activity.RESULT_OK, null);
        assertFalse(prefs.getBoolean("CALL_SCREENING_SETTING", true));
    }
}
