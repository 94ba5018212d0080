/*
 * Runs SQLite inserts, updates and queries through a shared SQLiteAdapter, opening it at the start
 * of each public call and closing it in a finally block. Queries hand their Cursor to a
 * RowMapperCursorExtractor, which maps every row into a list before the database is closed, so
 * callers get plain objects and never a live cursor. Writes run inside a transaction that
 * closeDatabase ends, so they commit only when setTransactionSuccessful was reached and roll back
 * otherwise. The ForObject variants return the first mapped row or null.
 */
package nl.ns.commonandroid.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public final class QueryTemplate {
    private final SQLiteAdapter sqLiteAdapter;

    public QueryTemplate(SQLiteAdapter sqLiteAdapter) {
        this.sqLiteAdapter = sqLiteAdapter;
    }

    /**
     * Ends any open transaction before closing. The isOpen checks skip both steps when the
     * database is already closed.
     */
    private void closeDatabase() {
        if (sqLiteAdapter.getDatabase().isOpen() && sqLiteAdapter.getDatabase().inTransaction()) {
            sqLiteAdapter.getDatabase().endTransaction();
        }
        if (sqLiteAdapter.getDatabase().isOpen()) {
            sqLiteAdapter.close();
        }
    }

    /**
     * The extractor closes the cursor, so no cursor stays open once closeDatabase runs.
     */
    private <T> List<T> query(Cursor cursor, RowMapperCursorExtractor<T> transactionCursorExtractor) {
        return transactionCursorExtractor.extractData(cursor);

    }

    /**
     * Returns the row id from executeInsert. If binding or execution throws,
     * setTransactionSuccessful is skipped and closeDatabase rolls the insert back.
     */
    public <T> Long insert(String preparedSQL, ParamBinder<T> paramBinder) {
        try {
            sqLiteAdapter.open();
            SQLiteDatabase db = sqLiteAdapter.getDatabase();
            db.beginTransaction();
            SQLiteStatement sqLiteStatement = db.compileStatement(preparedSQL);
            paramBinder.bindParams(sqLiteStatement);
            Long success = sqLiteStatement.executeInsert();
            db.setTransactionSuccessful();
            return success;

        } finally {
            closeDatabase();
        }
    }

    public <T> T queryForObject(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,String orderBy, RowMapper<T> rowMapper) {
        try {
            sqLiteAdapter.open();
            SQLiteDatabase db = sqLiteAdapter.getDatabase();
            Cursor query = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            List<T> query1 = query(query, new RowMapperCursorExtractor<T>(rowMapper));
            // The whole result is mapped even though only the first row is returned, and an empty
            // result gives null.
            return !query1.isEmpty() ? query1.get(0) : null;

        } finally {
            closeDatabase();
        }
    }

    public <T> List<T> queryWithParams(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,String orderBy, RowMapper<T> rowMapper) {
        try {
            sqLiteAdapter.open();
            SQLiteDatabase db = sqLiteAdapter.getDatabase();
            Cursor query = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            return query(query, new RowMapperCursorExtractor<T>(rowMapper));
        } finally {
            closeDatabase();
        }
    }

    /**
     * Takes no bind arguments; the overload with sqlParams passes values for placeholders.
     */
    public <T> List<T> rawQuery(String sql, RowMapper<T> rowMapper) {
        try {
            sqLiteAdapter.open();
            SQLiteDatabase db = sqLiteAdapter.getDatabase();
            Cursor query = db.rawQuery(sql, new String[]{});
            return query(query, new RowMapperCursorExtractor<T>(rowMapper));
        } finally {
            closeDatabase();
        }
    }

    public <T> T rawQueryForObject(String sql, RowMapper<T> rowMapper) {
        // rawQuery opens and closes the database itself, so this method needs no finally block.
        List<T> query = rawQuery(sql, rowMapper);
        return !query.isEmpty() ? query.get(0) : null;
    }

    public <T> long update(String sql, ParamBinder<T> paramBinder) {
        try {
            sqLiteAdapter.open();
            sqLiteAdapter.getDatabase().beginTransaction();
            SQLiteStatement preparedStatement = sqLiteAdapter.getDatabase().compileStatement(sql);
            // paramBinder may be null for statements that have no parameters.
            if (paramBinder != null) {
                paramBinder.bindParams(preparedStatement);
            }
            long result = preparedStatement.executeInsert();
            sqLiteAdapter.getDatabase().setTransactionSuccessful();
            return result;
        } finally {
            closeDatabase();
        }
    }

    public <T> T rawQueryForObject(String sql, String[] sqlParams, RowMapper<T> rowMapper) {
        List<T> query = rawQuery(sql, sqlParams, rowMapper);
        return !query.isEmpty() ? query.get(0) : null;
    }

    /**
     * Same as the other queryWithParams but with a limit clause, given as text such as "10".
     */
    public <T> List<T> queryWithParams(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,String orderBy,String limit, RowMapper<T> rowMapper) {
        try {
            sqLiteAdapter.open();
            SQLiteDatabase db = sqLiteAdapter.getDatabase();
            Cursor query = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy,limit);
            return query(query, new RowMapperCursorExtractor<T>(rowMapper));
        } finally {
            closeDatabase();
        }
    }

    public <T> List<T> rawQuery(String sql, String[] sqlParams, RowMapper<T> rowMapper) {
        try {
            sqLiteAdapter.open();
            SQLiteDatabase db = sqLiteAdapter.getDatabase();
            Cursor query = db.rawQuery(sql, sqlParams);
            return query(query, new RowMapperCursorExtractor<T>(rowMapper));
        } finally {
            closeDatabase();
        }
    }
}
