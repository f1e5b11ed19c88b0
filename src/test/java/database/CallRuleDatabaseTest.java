/*
 * Exercises CallRuleDatabase on a real SQLite file under Robolectric and checks that every
 * CallRule field survives a save. setUp drops the shared database instance and BlockerUtils' rule
 * cache, so each test reaches a fresh getInstance and an empty cache. One test takes a rule
 * through insert, update and delete. The other writes a version-1 table by hand before the app
 * opens it, so opening it must run the upgrade.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util.BlockerUtils;

import java.util.ArrayList;

import model.CallAction;
import model.CallRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules saved through the database come back whole, and a version-1 table is upgraded in place. */
@RunWith(RobolectricTestRunner.class)
public class CallRuleDatabaseTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this, getInstance would hand back the previous test's database object instead of
        // opening this test's file.
        CallRuleDatabase.instance = null;
        // Otherwise the cache would still hold the previous test's rules and break the size checks
        // made against it.
        BlockerUtils.cachedRules = null;
    }

    private static void assertSameRule(CallRule expected, CallRule actual) {
        assertEquals(expected.id, actual.id);
        assertEquals(expected.name, actual.name);
        assertEquals(expected.type, actual.type);
        assertEquals(expected.action, actual.action);
        assertEquals(expected.number, actual.number);
        assertEquals(expected.countryCode, actual.countryCode);
        assertEquals(expected.silenceTimer, actual.silenceTimer);
        assertEquals(expected.blockedList, actual.blockedList);
        assertEquals(expected.blockedCount, actual.blockedCount);
        assertEquals(expected.startTime, actual.startTime);
        assertEquals(expected.endTime, actual.endTime);
        assertEquals(expected.days, actual.days);
        assertEquals(expected.date, actual.date);
    }

    @Test
    public void aRuleIsInsertedUpdatedAndDeletedWhole() {
        CallRuleDatabase database = CallRuleDatabase.getInstance(context);
        CallRule rule = new CallRule("1", "Night", 5, CallAction.CALL_ACTION_SILENCE, "555", "44", 7,
                "555&CALL_ACTION_SILENCE&1", "1", "22:00", "06:00", "0,1,0,1,0,0,0", "02/01/2026");
        database.insertRule(rule);
        ArrayList stored = database.loadRules();
        assertEquals(1, stored.size());
        assertSameRule(rule, (CallRule) stored.get(0));
        // The cache was null after setUp, so insertRule or loadRules must have filled it with the
        // one stored rule.
        assertEquals(stored.size(), BlockerUtils.cachedRules.size());

        rule.name = "Work";
        rule.type = 6;
        rule.action = CallAction.CALL_ACTION_REJECT;
        rule.number = "777";
        rule.blockedCount = "2";
        database.updateRule(rule);
        stored = database.loadRules();
        assertEquals(1, stored.size());
        assertSameRule(rule, (CallRule) stored.get(0));
        assertEquals(1, BlockerUtils.getBlockedRules(database).size());
        assertEquals(0, BlockerUtils.getUnblockedRules(database).size());

        database.deleteRule("1");
        assertTrue(database.loadRules().isEmpty());
        // Deleting by id empties the cache as well as the table.
        assertTrue(BlockerUtils.cachedRules.isEmpty());
    }

    @Test
    public void aVersionOneTableIsUpgradedAndAnUnknownRowEndsTheLoad() {
        // openOrCreateDatabase does not create parent folders, so the databases folder must exist
        // before the file can be made.
        context.getDatabasePath("db_call_rule").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("db_call_rule"), null);
        // This is the version-1 schema. It has no startTime, endTime, days or date columns, and it
        // keeps the rule type and action as text names.
        old.execSQL("CREATE TABLE call_manager_table (id TEXT, ruleName TEXT, ruleType TEXT, actionType TEXT, phoneNumber TEXT, countryCode TEXT,silenceTimer INTEGER,blockedList TEXT,blockedCount TEXT)");
        old.execSQL("INSERT INTO call_manager_table VALUES ('1', 'Old', 'MATCHES', 'CALL_ACTION_REJECT', '5551234', '1', 0, '', '3')");
        old.execSQL("INSERT INTO call_manager_table VALUES ('2', 'Bad', 'NO_SUCH_TYPE', 'CALL_ACTION_REJECT', '5', '1', 0, '', '0')");
        // Because the file is marked as version 1, the app's open path runs its upgrade on it.
        old.setVersion(1);
        old.close();

        CallRuleDatabase database = CallRuleDatabase.getInstance(context);
        ArrayList stored = database.loadRules();
        // the second row's type name is unknown, so only the rows before it are read
        assertEquals(1, stored.size());
        CallRule kept = (CallRule) stored.get(0);
        assertEquals("Old", kept.name);
        assertEquals(2, kept.type);
        assertEquals("3", kept.blockedCount);
        // Columns added by the upgrade are empty for old rows, so startTime comes back null.
        assertNull(kept.startTime);
        assertSame(CallAction.CALL_ACTION_REJECT, kept.action);

        // The unknown row would stop every later load before it reached the new rule; removing it
        // lets get(1) find that rule.
        database.deleteRule("2");
        CallRule scheduled = new CallRule("3", "Sleep", 4, CallAction.CALL_ACTION_REJECT, "", "", 0, "", "0",
                "22:00", "06:00", "", "");
        database.insertRule(scheduled);
        // The new rule's times, days and date come back whole, which shows the upgrade added those
        // columns.
        assertSameRule(scheduled, (CallRule) database.loadRules().get(1));
    }
}
