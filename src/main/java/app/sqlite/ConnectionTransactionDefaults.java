/*
 * inTransaction has a body that always throws NotImplementedError naming the connection, so no
 * caller gets an answer from it.
 */
package app.sqlite;

import androidx.sqlite.SQLiteConnection;

import kotlin.NotImplementedError;

public abstract class ConnectionTransactionDefaults {
    public static boolean inTransaction(SQLiteConnection connection) {
        throw new NotImplementedError(connection + " does not implement inTransaction().");
    }
}
