/*
 * Drives the scheduled-rule list in Robolectric against a rule database opened anew for each test.
 * Each test stores rules, adds DndRulesFragment to a bare AppCompatActivity, then taps rows, forms
 * and dialogs, and checks both the rows shown and what loadRules returns. The blocking test feeds
 * a ringing intent to CallHandleEngine.CallHandler, so it goes from stored rules through the call
 * handler to the list's broadcast-driven reload.
 */
package app.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.CallHandleEngine;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.RuleHistoryActivity;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.DateFormats;
import app.util.TimeFormats;
import app.util.BlockerUtils;
import database.CallRuleDatabase;
import model.CallAction;
import model.CallRule;

/**
 * The scheduled-rule list: editing, deleting and a row's history, a stored rule blocking calls in
 * its window, how a one-date rule ages, and the promo page's way to the pro screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DndRulesFragmentTest {
    private CallRuleDatabase store;

    @Before
    public void setUp() {
        // Paused AsyncTasks now run on the calling thread at once, so work started by a tap is
        // done before the next line reads the store.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The database singleton and the rule cache are static, so both are cleared to keep rules
        // from an earlier test out of this one.
        CallRuleDatabase.instance = null;
        BlockerUtils.cachedRules = null;
        store = CallRuleDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private static CallRule rule(String id, String name, int type, String start, String end, String date) {
        // A reject rule with no number or country code, an empty history, a zero count and no
        // chosen days; only id, name, type, times and date vary.
        return new CallRule(id, name, type, CallAction.CALL_ACTION_REJECT, "", "", 0, "", "0", start, end, "0,0,0,0,0,0,0", date);
    }

    private static void idle() {
        // Runs everything posted to the main looper, such as the fragment's loaded rows or a
        // reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DndRulesFragment open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DndRulesFragment list = new DndRulesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        idle();
        return list;
    }

    /**
     * A RecyclerView binds rows only after a layout pass, so this lays it out at a fixed 1080 by
     * 4000 before looking up the holder. A position that is not laid out gives a null holder.
     */
    private static View row(DndRulesFragment list, int position) {
        RecyclerView rows = list.rulesList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(DndRulesFragment list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.dnd_rule_item_name)).getText().toString();
    }

    @Test
    public void aRuleIsEditedInPlaceAndDeletedAfterConfirming() {
        store.insertRule(rule("1", "Nights", 4, "22:00", "06:00", DateFormats.today()));
        store.insertRule(rule("2", "Lunch", 4, "12:00", "13:00", DateFormats.today()));
        // Rules come back in insertion order here, Nights at 0 and Lunch at 1, which the positions
        // below rely on.
        DndRulesFragment list = open();

        row(list, 1).findViewById(R.id.rule_item_edit).performClick();
        Intent request = shadowOf(list.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("edit", request.getStringExtra("type"));
        // The form is built from a parcelled copy of the request, so it gets its own copy of the
        // rule and not the list's object.
        AddDNDRuleActivity form = Robolectric.buildActivity(AddDNDRuleActivity.class, RuleListFragmentTest.parcelled(request)).setup().get();
        TextView nameInput = form.findViewById(R.id.dnd_rule_name_input);
        assertEquals("Lunch", nameInput.getText().toString());
        assertTrue(form.findViewById(R.id.dnd_rule_save_cta).isEnabled());
        nameInput.setText("Long lunch");
        form.findViewById(R.id.dnd_rule_save_cta).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm_dnd_rule_confirm_cta).performClick();
        // Robolectric does not route results on its own, so the form's result code and intent are
        // handed back to the list by hand.
        shadowOf(list.requireActivity()).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();

        // Position 1, the same start time and two stored rules show the edit replaced the rule
        // rather than adding one.
        assertEquals("Long lunch", name(list, 1));
        ArrayList stored = store.loadRules();
        assertEquals(2, stored.size());
        assertEquals("Long lunch", ((CallRule) stored.get(1)).name);
        assertEquals("12:00", ((CallRule) stored.get(1)).startTime);

        row(list, 0).findViewById(R.id.rule_item_rule_history_cta).performClick();
        Intent history = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(RuleHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("Nights", ((CallRule) history.getSerializableExtra("CallRule")).name);

        // Deleting goes through a dialog whose heading names the rule; only its confirm tap
        // removes the rule from the adapter and the store.
        row(list, 0).findViewById(R.id.rule_item_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Nights", ((TextView) confirm.findViewById(R.id.popup_confirm_delete_heading)).getText().toString());
        confirm.findViewById(R.id.popup_confirm_delete_confirm_cta).performClick();
        idle();
        assertEquals(1, list.rulesList.getAdapter().getItemCount());
        assertEquals("Long lunch", name(list, 0));
        assertEquals(1, store.loadRules().size());
        assertEquals("2", ((CallRule) store.loadRules().get(0)).id);
    }

    private static String at(long minutesFromNow) {
        // A rule time this many minutes from now, e.g. -60 gives an hour ago. LocalTime wraps at
        // midnight, so a window made near midnight crosses the day's end.
        return LocalTime.now().plusMinutes(minutesFromNow).format(TimeFormats.timeFormatter);
    }

    private static void ring() {
        // The phone-state extras of an incoming ringing call; the handler is called directly, not
        // through a broadcast.
        Intent ringing = new Intent().putExtra("state", TelephonyManager.EXTRA_STATE_RINGING).putExtra("incoming_number", "+14155550123");
        CallHandleEngine.CallHandler.handle(RuntimeEnvironment.getApplication(), ringing);
        idle();
    }

    private static String blocked(DndRulesFragment list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.rule_item_blocked_val)).getText().toString();
    }

    @Test
    public void aScheduledRuleBlocksARingingCallOnlyInsideItsWindowAndTheListCountsIt() {
        // Rule 1's window opens an hour from now, so a call now falls outside it and its count
        // stays 0.
        store.insertRule(rule("1", "Later", 4, at(60), at(120), DateFormats.today()));
        DndRulesFragment list = open();
        // The reopened list must hold exactly one live-call receiver, not one per view it has
        // made.
        assertEquals(1, RuleListFragmentTest.receiversAfterReturningTo(list));
        ring();
        assertEquals("0", ((CallRule) store.loadRules().get(0)).blockedCount);

        // Rule 2's window runs from an hour ago to an hour ahead and so contains now. Only its
        // count goes to 1, and rule 1 stays at 0.
        store.insertRule(rule("2", "Now", 4, at(-60), at(60), DateFormats.today()));
        ring();
        assertEquals("0", ((CallRule) store.loadRules().get(0)).blockedCount);
        assertEquals("1", ((CallRule) store.loadRules().get(1)).blockedCount);
        // the list heard the block and reloaded, so it shows the new rule and its count
        assertEquals(2, list.rulesList.getAdapter().getItemCount());
        assertEquals("1", blocked(list, 1));
    }

    @Test
    public void thePromoButtonOpensTheProScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DndPromoFragment promo = new DndPromoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, promo).commitNow();
        // The CTA starts GoProActivity from the host; the started intent is only recorded, not
        // launched.
        promo.getView().findViewById(R.id.dnd_promo_cta).performClick();
        assertEquals(GoProActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aOneDateRuleWhoseTimeHasPassedShowsExpired() {
        // Type 6 rules three days back and three days ahead with the same hours, so only the first
        // is expired whatever the time of day.
        String past = DateFormats.inputFormatter.format(LocalDate.now().minusDays(3));
        String coming = DateFormats.inputFormatter.format(LocalDate.now().plusDays(3));
        store.insertRule(rule("1", "Old exam", 6, "09:00", "11:00", past));
        store.insertRule(rule("2", "Next exam", 6, "09:00", "11:00", coming));
        DndRulesFragment list = open();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.dnd_expired).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.dnd_expired).getVisibility());
    }
}
