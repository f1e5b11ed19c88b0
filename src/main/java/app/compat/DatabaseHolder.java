/*
 * Lazily creates one AppContextWrapper for the process and hands the same instance to every caller
 * of getDatabase.
 */
package app.compat;

import android.content.Context;

import wrapper.AppContextWrapper;

public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();
    public AppContextWrapper database;

    public DatabaseHolder() {
        this.database = null;
    }

    public static AppContextWrapper getDatabase(Context context) {
        Context originalContext = context;
        DatabaseHolder databaseHolder = INSTANCE;
        AppContextWrapper result;
        // Locking on INSTANCE lets only one thread build the wrapper, and later callers reuse it.
        synchronized (databaseHolder) {
            if (databaseHolder.database == null) {
                // Prefers the application context so the cached wrapper does not hold on to a
                // short-lived context.
                Context targetContext = context.getApplicationContext() != null ? context.getApplicationContext() : originalContext;
                databaseHolder.database = new AppContextWrapper(targetContext, 1);
            }
            result = databaseHolder.database;
        }
        return result;
    }
}
