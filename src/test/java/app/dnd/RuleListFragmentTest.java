/*
 * Exercises RuleListFragment and UpsertRuleActivity end to end in Robolectric. Each test seeds
 * CallRuleDatabase, shows the list in a bare activity, builds the form from the intent the list
 * started, fills and confirms it, and hands its result back to the list by hand. Intents are
 * parcelled in both directions so the two screens share no objects. A stub contacts provider feeds
 * the contact picker, and the history and broadcast tests go on to RuleHistoryActivity,
 * SingleBlockedActivity and the live-call receiver.
 */
package app.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.RuleHistoryActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SingleBlockedActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import base.LiveCallReceiver;
import database.CallRuleDatabase;
import java.util.ArrayList;
import model.CallAction;
import model.CallRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The number rule list with its add and edit form, run as the user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class RuleListFragmentTest {
    /**
     * Set by showList; every helper below assumes showList has run first.
     */
    private AppCompatActivity host;
    private RuleListFragment fragment;

    /** A contact "Ann" with a home and a mobile number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // A query whose path names phones gets two numbers, with types 1 and 2 in the data2
            // column. Any other query, such as the picked contact's URI, gets the single contact
            // row with id 7.
            if (uri.getPath().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {"data1", "data2"});
                phones.addRow(new Object[] {"+1 202 555 0101", 1});
                phones.addRow(new Object[] {"+1 202 555 0199", 2});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[] {"display_name", "_id"});
            contact.addRow(new Object[] {"Ann", "7"});
            return contact;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void freshStore() {
        // Dropping the singleton makes getInstance open the store anew for this test.
        CallRuleDatabase.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CallRule rule(String id, int type, String number) {
        // A reject rule with country code "1", named "Rule " plus its id, with an empty history, a
        // zero count and no schedule.
        return new CallRule(id, "Rule " + id, type, CallAction.CALL_ACTION_REJECT, number, "1", 0, "", "0", "", "", "", "");
    }

    private ArrayList<CallRule> stored() {
        return CallRuleDatabase.getInstance(host).loadRules();
    }

    /**
     * Rules are inserted before the fragment is added, so its first load already sees them.
     */
    private void showList(CallRule... rules) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (CallRule rule : rules) {
            CallRuleDatabase.getInstance(host).insertRule(rule);
        }
        fragment = new RuleListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    /** What a process boundary does to extras: the form and the list never share objects. */
    static Intent parcelled(Intent intent) {
        // Writing the intent to a Parcel and reading it back rebuilds its extras, so a
        // Serializable rule arrives as a new object.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading would begin after the data just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after each click lets any work the click posted, such as dialogs or list updates,
        // settle before the next step.
        idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void clickDialog(int id) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private View row(int position) {
        RecyclerView list = host.findViewById(R.id.manager_rules_list);
        // 0 is an UNSPECIFIED measure spec; the following 1080 by 1920 layout is what binds the
        // visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private IntentForResult started;

    private UpsertRuleActivity openForm() {
        // Keeps the request in started so that returnResult answers this same request.
        started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UpsertRuleActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpsertRuleActivity.class, parcelled(started.intent)).setup().get();
    }

    /** Hands the finished form's result back to the list. */
    private void returnResult(UpsertRuleActivity form) {
        // The form must have finished itself after saving. Its result intent is parcelled too, as
        // it would be between processes.
        assertTrue(form.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(form).getResultCode(), parcelled(shadowOf(form).getResultIntent()));
        idle();
    }

    private UpsertRuleActivity startsWithForm() {
        // manager_rules_cta opens a new, empty form, and starts-with mode is chosen before any
        // number is typed.
        click(host, R.id.manager_rules_cta);
        UpsertRuleActivity form = openForm();
        click(form, R.id.activity_upsert_starts_with_button);
        return form;
    }

    private void confirm(UpsertRuleActivity form, String number) {
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText(number);
        click(form, R.id.validate_ph_no);
        click(form, R.id.upsert_rule_action_reject_button);
        click(form, R.id.rule_done);
        clickDialog(R.id.popup_confirm_rule_confirm_cta);
        returnResult(form);
    }

    private String snackbarText() {
        // Looks up the snackbar's text view in the host, where the list shows its outcome
        // messages.
        return ((TextView) host.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void startsWithRuleTypedIntoTheFormIsStoredAndListed() {
        showList();
        // With nothing stored, the empty-list section shows.
        assertEquals(View.VISIBLE, host.findViewById(R.id.no_list_section).getVisibility());
        UpsertRuleActivity form = startsWithForm();
        // one digit is too short: dialog 3, and the action step stays hidden
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("5");
        click(form, R.id.validate_ph_no);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, form.findViewById(R.id.enter_action_section).getVisibility());
        // A four-digit number passes validation and goes through the whole save.
        confirm(form, "4420");

        CallRule saved = stored().get(0);
        assertEquals(1, saved.type);
        assertEquals("4420", saved.number);
        assertEquals(CallAction.CALL_ACTION_REJECT, saved.action);
        // The saved name is the spam string followed by the number, and the row shows that same
        // name.
        assertEquals(form.getString(R.string.spam) + "4420", saved.name);
        assertEquals(saved.name, ((TextView) row(0).findViewById(R.id.rule_item_name)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.no_list_section).getVisibility());
    }

    /** Opens the add form from an empty list and picks the contact Ann in matches mode. */
    private UpsertRuleActivity formWithAnnPicked() {
        // Registers the stub under the contacts authority so the form's contact queries reach it.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        showList();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(host, R.id.manager_rules_cta);
        UpsertRuleActivity form = openForm();
        click(form, R.id.activity_upsert_matches_with_button);
        click(form, R.id.contacts_cta);
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The picker's result is contact 7, matching the stub's id, fed straight back to the form.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        idle();
        return form;
    }

    @Test
    // instrumented, the form reads Robolectric's paused clock, so both numbers are read in one millisecond
    @Config(instrumentedPackages = "com.obvitor.call.blocker")
    public void contactWithTwoNumbersGivesTwoMatchesRules() {
        UpsertRuleActivity form = formWithAnnPicked();
        click(form, R.id.validate_ph_no);
        click(form, R.id.upsert_rule_action_silence_button);
        click(form, R.id.rule_done);
        clickDialog(R.id.popup_confirm_rule_confirm_cta);
        returnResult(form);

        ArrayList<CallRule> rules = stored();
        assertEquals(2, rules.size());
        assertEquals("Ann-" + form.getString(R.string.home), rules.get(0).name);
        // The number is stored without its +1 dialing code and spaces: "+1 202 555 0101" becomes
        // "2025550101", and the first rule's name joins the contact with the home label.
        assertEquals("2025550101", rules.get(0).number);
        assertEquals("2025550199", rules.get(1).number);
        // Even with both numbers read in one millisecond, the two rules must get different ids.
        assertNotEquals(rules.get(0).id, rules.get(1).id);
        assertEquals(2, rules.get(1).type);
        assertEquals(CallAction.CALL_ACTION_SILENCE, rules.get(1).action);
        assertEquals(2, fragment.rulesAdapter.getItemCount());
    }

    @Test
    public void unknownCallersRuleIsStoredWithAStar() {
        // a contact picked in matches mode is dropped on switching to unknown callers
        UpsertRuleActivity form = formWithAnnPicked();
        click(form, R.id.activity_upsert_unknown_calls);
        click(form, R.id.upsert_rule_action_reject_button);
        click(form, R.id.rule_done);
        clickDialog(R.id.popup_confirm_rule_confirm_cta);
        returnResult(form);

        assertEquals(1, stored().size());
        CallRule saved = stored().get(0);
        // Switching to unknown callers leaves one rule, not one per picked number: type 3, "*" as
        // its number and the unknown-calls string as its name.
        assertEquals(3, saved.type);
        assertEquals("*", saved.number);
        assertEquals(form.getString(R.string.unknown_calls), saved.name);
    }

    @Test
    public void editingKeepsThePositionAndSavesTheChange() {
        CallRule first = rule("1", 1, "555");
        // A starting count of 4 makes the reset to 0 after a number change visible.
        first.blockedCount = "4";
        showList(first, rule("2", 2, "666"));
        click(row(0), R.id.rule_item_edit);
        UpsertRuleActivity form = openForm();
        // a changed number has to be checked again before the action step comes back
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("777");
        assertEquals(View.GONE, form.findViewById(R.id.enter_action_section).getVisibility());
        click(form, R.id.validate_ph_no);
        click(form, R.id.upsert_rule_action_silence_button);
        click(form, R.id.rule_done);
        clickDialog(R.id.popup_confirm_rule_confirm_cta);
        returnResult(form);

        // fragment.rules still holds rule 1 at position 0, so the edit replaced the entry in place
        // instead of appending a new one.
        CallRule listed = (CallRule) fragment.rules.get(0);
        assertEquals("1", listed.id);
        assertEquals("777", listed.number);
        CallRule saved = stored().get(0);
        assertEquals("777", saved.number);
        assertEquals(CallAction.CALL_ACTION_SILENCE, saved.action);
        // a new number starts its count again
        assertEquals("0", saved.blockedCount);
        // The other rule is left untouched, and the update is reported through a snackbar on the
        // list.
        assertEquals("666", stored().get(1).number);
        assertEquals(form.getString(R.string.rule_updated_success), snackbarText());
    }

    @Test
    public void deletingRemovesTheRuleFromListAndStore() {
        showList(rule("1", 1, "555"));
        click(row(0), R.id.rule_item_delete);
        // Nothing is removed until the dialog's confirm button is tapped; afterwards the adapter
        // and the store are both empty and the empty section shows again.
        clickDialog(R.id.popup_confirm_delete_confirm_cta);

        assertEquals(0, fragment.rulesAdapter.getItemCount());
        assertEquals(0, stored().size());
        assertEquals(View.VISIBLE, host.findViewById(R.id.no_list_section).getVisibility());
    }

    @Test
    public void duplicateRuleIsRefused() {
        showList(rule("1", 1, "555"));
        // Saving a starts-with rule whose number matches a stored one leaves one rule in the store
        // and the list, and shows the already-exists message.
        confirm(startsWithForm(), "555");

        assertEquals(1, stored().size());
        assertEquals(1, fragment.rulesAdapter.getItemCount());
        assertEquals(host.getString(R.string.rule_already_exists), snackbarText());
    }

    /**
     * Puts another screen over the list and comes back, so the list's view is made anew while the
     * fragment stays, and counts the live-call receivers then registered.
     */
    static long receiversAfterReturningTo(Fragment list) {
        FragmentManager screens = list.getParentFragmentManager();
        screens.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        screens.executePendingTransactions();
        screens.popBackStackImmediate();
        idle();
        // Counts only LiveCallReceiver registrations on the application. A list that registered
        // once per view without unregistering would give 2 here instead of 1.
        return shadowOf(list.requireActivity().getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof LiveCallReceiver).count();
    }

    @Test
    public void blockedCallBroadcastRefreshesTheCount() {
        showList(rule("1", 1, "555"));
        assertEquals(1, receiversAfterReturningTo(fragment));
        TextView count = row(0).findViewById(R.id.rule_item_blocked_val);
        assertEquals("0", count.getText().toString());
        // The block is first recorded in the store, then announced with the broadcast the list
        // listens for; setting the package limits delivery to this app.
        app.util.BlockerUtils.recordBlockedCall(stored().get(0), "5551234", 1700000000000L, host);
        host.sendBroadcast(new Intent("LIVE_CALL_BLOCK_BROADCAST").setPackage(host.getPackageName()));
        idle();

        assertEquals("1", ((TextView) row(0).findViewById(R.id.rule_item_blocked_val)).getText().toString());
    }

    @Test
    public void historyListsTheRuleBlocksNewestFirstAndOpensOne() {
        CallRule blocked = rule("1", 1, "555");
        // The trailing comma leaves an empty last piece, yet the history shows exactly two entries
        // in stored order.
        blocked.blockedList = "5551234&CALL_ACTION_SILENCE&1700000000000,5559876&CALL_ACTION_REJECT&1600000000000,";
        showList(blocked);
        click(row(0), R.id.rule_item_rule_history_cta);
        Intent opened = shadowOf(host).getNextStartedActivity();
        // The history screen is built from the parcelled intent the row started, which carries the
        // rule.
        RuleHistoryActivity history = Robolectric.buildActivity(RuleHistoryActivity.class, parcelled(opened)).setup().get();
        RecyclerView list = history.findViewById(R.id.rule_history_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5551234", ((TextView) newest.findViewById(R.id.rule_history_item_number)).getText().toString());
        // The entry's action, number and time reach the single-block screen as text extras, the
        // time as its decimal text, and the rule as a serializable extra.
        click(newest, R.id.rule_history_item_cta);

        Intent call = shadowOf(history).getNextStartedActivity();
        assertEquals(SingleBlockedActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("CALL_ACTION_SILENCE", call.getStringExtra("Action"));
        assertEquals("5551234", call.getStringExtra("Number"));
        assertEquals("1700000000000", call.getStringExtra("Time"));
        assertEquals("1", ((CallRule) call.getSerializableExtra("CallRule")).id);
    }
}
