/*
 * alwaysFalse ignores the driver and returns false; noop does nothing.
 */
package app.sqlite;

import androidx.sqlite.SQLiteDriver;

public abstract class SQLiteDriverDefaults {
    public static boolean alwaysFalse(SQLiteDriver driver) {
        return false;
    }

    public static void noop() {
    }
}
