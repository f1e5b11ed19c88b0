/*
 * Stores call rules in one SQLite table and keeps BlockerUtils.cachedRules in step with it. Each
 * insert, update and delete writes the row, then rereads the whole table through loadRules and
 * swaps the cached list while holding the BlockerUtils class lock. getInstance builds one shared
 * helper and sets createSql before any database is opened, which onCreate and onDowngrade depend
 * on. The three write methods catch every Exception and return without reporting it.
 */
package database;

import common.ExceptionFactory;

import model.CallAction;
import model.CallRule;

import app.util.BlockerUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class CallRuleDatabase extends SQLiteOpenHelper {
    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    public static CallRuleDatabase instance;
    /**
     * Assigned after the constructor runs; SQLiteOpenHelper only opens the file on the first
     * getReadableDatabase or getWritableDatabase call, so onCreate still sees it set when reached
     * through getInstance.
     */
    public String createSql;

    public static CallRuleDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, and version 2 is the
            // schema that createSql describes.
            CallRuleDatabase database = new CallRuleDatabase(context.getApplicationContext(), "db_call_rule", null, 2);
            database.createSql = "CREATE TABLE call_manager_table (id TEXT, ruleName TEXT, ruleType TEXT, actionType TEXT, phoneNumber TEXT, countryCode TEXT,silenceTimer INTEGER,blockedList TEXT,blockedCount TEXT,startTime TEXT,endTime TEXT,days TEXT,date TEXT,message TEXT)";
            instance = database;
        }
        return instance;
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int i, int i2) {
        // Dropping and recreating the table discards every stored rule, and the table comes back
        // with the full current column set.
        database.execSQL(" DROP TABLE IF EXISTS call_manager_table");
        database.execSQL(createSql);
        database.setVersion(i);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
        // A version 1 table lacks the five schedule and message columns, so they are appended here
        // in the same order createSql lists them; this keeps the column positions that loadRules
        // reads the same for upgraded and new tables.
        if (i == 1) {
            database.execSQL("ALTER TABLE call_manager_table ADD COLUMN startTime TEXT");
            database.execSQL("ALTER TABLE call_manager_table ADD COLUMN endTime TEXT");
            database.execSQL("ALTER TABLE call_manager_table ADD COLUMN days TEXT");
            database.execSQL("ALTER TABLE call_manager_table ADD COLUMN date TEXT");
            database.execSQL("ALTER TABLE call_manager_table ADD COLUMN message TEXT");
        }
    }

    public final void insertRule(CallRule callRule) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", callRule.id);
            values.put("ruleName", callRule.name);
            // The enum name is stored and read back with CallAction.valueOf, so renaming a
            // constant leaves older rows unreadable.
            values.put("actionType", callRule.action.name());
            values.put("ruleType", ExceptionFactory.formatRuleType(callRule.type));
            values.put("phoneNumber", callRule.number);
            values.put("countryCode", callRule.countryCode);
            values.put("silenceTimer", callRule.silenceTimer);
            values.put("blockedList", callRule.blockedList);
            values.put("blockedCount", callRule.blockedCount);
            values.put("startTime", callRule.startTime);
            values.put("endTime", callRule.endTime);
            values.put("days", callRule.days);
            values.put("date", callRule.date);
            // Each call adds a new row; the schema does not make id unique, so updateRule and
            // deleteRule act on every row that shares an id.
            getWritableDatabase().insert("call_manager_table", null, values);
            // Rereading the full table, rather than appending the new rule, keeps the cache an
            // exact copy of what is stored.
            ArrayList loadRules = loadRules();
            synchronized (BlockerUtils.class) {
                BlockerUtils.cachedRules = loadRules;
            }
        } catch (Exception unused) {
        }
    }

    public final ArrayList loadRules() {
        ArrayList arrayList = new ArrayList();
        // SELECT * returns columns in table order, so the positional reads below depend on the
        // order in createSql and onUpgrade.
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM call_manager_table", null);
        try {
            try {
                if (rawQuery.moveToFirst()) {
                    do {
                        // The message column is read but not passed to the rule.
                        rawQuery.getString(13);
                        // Positions map as follows: 0 is id, 2 is ruleType parsed by
                        // ExceptionFactory, 3 is actionType passed to CallAction.valueOf, 6 is
                        // silenceTimer read as an int, and 9 to 12 are startTime, endTime, days
                        // and date.
                        arrayList.add(new CallRule(rawQuery.getString(0), rawQuery.getString(1), ExceptionFactory.parseRuleType(rawQuery.getString(2)), CallAction.valueOf(rawQuery.getString(3)), rawQuery.getString(4), rawQuery.getString(5), rawQuery.getInt(6), rawQuery.getString(7), rawQuery.getString(8), rawQuery.getString(9), rawQuery.getString(10), rawQuery.getString(11), rawQuery.getString(12)));
                    } while (rawQuery.moveToNext());
                }
            } catch (Exception e) {
                // A failing row, such as an unknown action name, ends the loop, but the rules read
                // before it are still returned.
                Log.e("Error occurred", e.getMessage());
            }
        } catch (Throwable th) {
            // The cursor is closed on both the throwing path and the normal path.
            if (rawQuery != null) {
                rawQuery.close();
            }
            throw th;
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        return arrayList;
    }

    public final void updateRule(CallRule callRule) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", callRule.id);
            values.put("ruleName", callRule.name);
            values.put("actionType", callRule.action.name());
            values.put("ruleType", ExceptionFactory.formatRuleType(callRule.type));
            values.put("phoneNumber", callRule.number);
            values.put("countryCode", callRule.countryCode);
            values.put("silenceTimer", callRule.silenceTimer);
            values.put("blockedList", callRule.blockedList);
            values.put("blockedCount", callRule.blockedCount);
            values.put("startTime", callRule.startTime);
            values.put("endTime", callRule.endTime);
            values.put("days", callRule.days);
            values.put("date", callRule.date);
            // Every column, id included, is overwritten with the rule's current values, and the
            // row is matched on its existing id.
            getWritableDatabase().update("call_manager_table", values, "id = ?", new String[]{String.valueOf(callRule.id)});
            ArrayList loadRules = loadRules();
            synchronized (BlockerUtils.class) {
                BlockerUtils.cachedRules = loadRules;
            }
        } catch (Exception unused) {
        }
    }

    public CallRuleDatabase(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(createSql);
    }

    public final void deleteRule(String str) {
        try {
            // If no row matches, nothing is deleted, but the cache is still rebuilt.
            getWritableDatabase().delete("call_manager_table", "id = ?", new String[]{String.valueOf(str)});
            ArrayList loadRules = loadRules();
            synchronized (BlockerUtils.class) {
                BlockerUtils.cachedRules = loadRules;
            }
        } catch (Exception unused) {
        }
    }
}
