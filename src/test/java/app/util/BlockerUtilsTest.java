/*
 * Checks which stored rule BlockerUtils.findMatchingRule picks for a number and what
 * recordBlockedCall writes back into a rule. Each test uses a fresh CallRuleDatabase. The contacts
 * provider is swapped for one that knows a single number. The tests then flip shared-preference
 * flags to show how whitelisting, pausing and the country filter change the answer. setUp clears
 * both the database singleton and BlockerUtils' rule cache, so rules saved in one test never
 * answer a lookup in the next.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import database.CallRuleDatabase;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.CallAction;
import model.CallRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which stored rule blocks a call, and what a block leaves in the rule's history. */
@RunWith(RobolectricTestRunner.class)
public class BlockerUtilsTest {
    /**
     * The one number the fake contacts provider recognises; every other number looks unknown.
     */
    private static final String CONTACT = "5550100";
    /**
     * Used as both start and end time: ScheduleFormatsTest shows that equal start and end cover
     * the whole day, so a rule using it is in its window whenever the test runs.
     */
    private static final String ALWAYS = "00:00";

    private Context context;
    private CallRuleDatabase database;
    private SharedPreferences prefs;

    /** The contacts provider knows one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the presence of a row matters here: one row when the looked-up number is
            // CONTACT, an empty cursor for any other number.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup._ID});
            if (CONTACT.equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both statics are cleared before the database is reopened; otherwise the singleton and
        // cached rules from an earlier test would still answer matches.
        CallRuleDatabase.instance = null;
        BlockerUtils.cachedRules = null;
        database = CallRuleDatabase.getInstance(context);
        // Mode 0 is MODE_PRIVATE; the flags the tests write only take effect if matching reads
        // this same preferences file.
        prefs = context.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
        // Registering under ContactsContract.AUTHORITY sends this test's contact lookups to the
        // Contacts provider above.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    /**
     * Builds a reject rule with an empty history and a count of "0", inserts it, and returns the
     * object so a test can change its fields and call updateRule.
     */
    private CallRule save(String id, int type, String number, String countryCode, String start, String end, String days, String date) {
        CallRule rule = new CallRule(id, "Rule " + id, type, CallAction.CALL_ACTION_REJECT, number, countryCode, 0, "", "0", start, end, days, date);
        database.insertRule(rule);
        return rule;
    }

    private CallRule save(String id, int type, String number, String countryCode) {
        return save(id, type, number, countryCode, null, null, null, null);
    }

    /**
     * Reduces the match to its id, or null when nothing blocks, so assertions compare plain
     * strings.
     */
    private String match(String number) {
        CallRule rule = BlockerUtils.findMatchingRule(context, number);
        return rule == null ? null : rule.id;
    }

    /**
     * A window from inHours(2) to inHours(3) is one hour long and starts two hours ahead, so it
     * never holds the current time, even when it crosses midnight.
     */
    private static String inHours(int hours) {
        return LocalTime.now().plusHours(hours).format(TimeFormats.timeFormatter);
    }

    @Test
    public void numberRulesMatchByLeadingDigitsOrWholeNumber() {
        // Type 2 must equal the whole number and type 1 only has to lead it. So 5559999 falls to
        // "prefix", while 4441234 is not exactly 444 and passes. 5551234 also starts with 555, yet
        // "exact" is expected.
        save("exact", 2, "5551234", "1");
        save("prefix", 1, "555", "1");
        save("short", 2, "444", "1");
        assertEquals("exact", match("5551234"));
        assertEquals("prefix", match("5559999"));
        assertNull(match("4441234"));
        assertNull(match("7771234"));
    }

    @Test
    public void unknownCallersContactsWhitelistAndPause() {
        // Type 3 with "*" catches callers the contacts provider does not know, so CONTACT passes
        // and 7770000 is blocked.
        save("unknown", 3, "*", "1");
        assertEquals("unknown", match("7770000"));
        assertNull(match(CONTACT));

        save("prefix", 1, "555", "1");
        // A number rule still blocks a saved contact until WHITELIST_CONTACTS is set.
        assertEquals("prefix", match(CONTACT));
        prefs.edit().putBoolean("WHITELIST_CONTACTS", true).commit();
        assertNull(match(CONTACT));
        assertEquals("prefix", match("5559999"));

        // PAUSE_RULE_ENABLED stops every rule, the unknown-caller rule included.
        prefs.edit().putBoolean("PAUSE_RULE_ENABLED", true).commit();
        assertNull(match("5559999"));
        assertNull(match("7770000"));
    }

    @Test
    public void theCountryFilterKeepsRulesOfTheCallersDialingCode() {
        // Two prefix rules that differ only in country code. With the filter off, the +44 caller
        // is answered by "us". With it on, only the "44" rule applies, and a +33 caller has no
        // rule at all.
        save("us", 1, "7700", "1");
        save("uk", 1, "7700", "44");
        assertEquals("us", match("+447700900123"));
        prefs.edit().putBoolean("COUNTRY_CHECK_ENABLED", true).commit();
        assertEquals("uk", match("+447700900123"));
        assertNull(match("+337700900123"));
    }

    @Test
    public void scheduledRulesBlockInsideTheirWindowDayAndDate() {
        // Type 4 is a daily window; it blocks only after its ends are widened to ALWAYS.
        CallRule daily = save("daily", 4, "", "", inHours(2), inHours(3), "", "");
        assertNull(match("5550000"));
        daily.startTime = ALWAYS;
        daily.endTime = ALWAYS;
        database.updateRule(daily);
        assertEquals("daily", match("5550000"));
        database.deleteRule("daily");

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and each slot holds "1" for an active day. On a
        // Tuesday (3) the string is "1,1,0,1,1,1,1", so the rule is off today only.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        List<String> slots = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            slots.add(day == today ? "0" : "1");
        }
        CallRule days = save("days", 5, "", "", ALWAYS, ALWAYS, String.join(",", slots), "");
        assertNull(match("5550000"));
        days.days = "1,1,1,1,1,1,1";
        database.updateRule(days);
        assertEquals("days", match("5550000"));
        database.deleteRule("days");

        // Type 6 is a one-date rule: a date three days back does not block, while today's date in
        // the stored month/day/year form does.
        CallRule once = save("once", 6, "", "", ALWAYS, ALWAYS, "", DateFormats.inputFormatter.format(LocalDate.now().minusDays(3)));
        assertNull(match("5550000"));
        once.date = DateFormats.today();
        database.updateRule(once);
        assertEquals("once", match("5550000"));
    }

    @Test
    public void aBlockPutsTheCallFirstInAHistoryOfFiftyAndCountsIt() {
        // Fifty entries in the "number&action&time" form that recordBlockedCall writes, newest
        // first.
        List<String> history = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            history.add("old" + i + "&CALL_ACTION_REJECT&" + i);
        }
        // Starts with a full history and a count of "50"; the SILENCE action makes the new entries
        // easy to tell from the old REJECT ones.
        CallRule rule = new CallRule("1", "Rule", 1, CallAction.CALL_ACTION_SILENCE, "555", "1", 0, String.join(",", history), "50", null, null, null, null);
        database.insertRule(rule);

        BlockerUtils.recordBlockedCall(rule, "5551234", 1000L, context);
        BlockerUtils.recordBlockedCall(rule, "5555678", 2000L, context);

        // Two blocks push two entries onto the front while the list stays at 50, so old48 and
        // old49 drop off and old47 ends last. The rule's count goes from 50 to 52, while the
        // shared total started at 0 and counts only these two.
        CallRule stored = (CallRule) database.loadRules().get(0);
        String[] entries = stored.blockedList.split(",");
        assertEquals(50, entries.length);
        assertEquals("5555678&CALL_ACTION_SILENCE&2000", entries[0]);
        assertEquals("5551234&CALL_ACTION_SILENCE&1000", entries[1]);
        assertEquals("old47&CALL_ACTION_REJECT&47", entries[49]);
        assertEquals("52", stored.blockedCount);
        assertEquals(2L, prefs.getLong("CALLBLOCKER_TOTAL_BLOCKED", 0L));
    }
}
