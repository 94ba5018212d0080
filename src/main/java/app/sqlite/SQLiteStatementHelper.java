/*
 * Maps Java types onto the statement's long and double slots: booleans are stored as 1 or 0, and
 * ints and floats are widened on bind and narrowed on read.
 */
package app.sqlite;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class SQLiteStatementHelper {
    public static void bindBoolean(SQLiteStatement statement, int index, boolean value) {
        statement.bindLong(index, value ? 1L : 0L);
    }

    public static void bindFloat(SQLiteStatement statement, int index, float value) {
        statement.bindDouble(index, value);
    }

    public static void bindInt(SQLiteStatement statement, int index, int value) {
        statement.bindLong(index, value);
    }

    public static boolean getBoolean(SQLiteStatement statement, int index) {
        // Any nonzero value reads as true, such as 2 or -1, not only 1.
        return statement.getLong(index) != 0;
    }

    public static List getColumnNames(SQLiteStatement statement) {
        int columnCount = statement.getColumnCount();
        // Capacity is preset to the column count; zero columns gives an empty list.
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(statement.getColumnName(i));
        }
        return arrayList;
    }

    public static float getFloat(SQLiteStatement statement, int index) {
        // Narrowing returns the nearest float, so a stored double such as 0.1 does not come back
        // exactly.
        return (float) statement.getDouble(index);
    }

    public static int getInt(SQLiteStatement statement, int index) {
        // The cast keeps only the low 32 bits: a stored 4294967301 (2^32 + 5) reads back as 5.
        return (int) statement.getLong(index);
    }
}
