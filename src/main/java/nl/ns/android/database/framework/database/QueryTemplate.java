/*
 * Runs queries and statements against the adapter's database and maps each cursor row through a
 * RowMapper. List methods return every mapped row. The ForObject methods return the first mapped
 * row, or null when there is none. Statement methods compile the SQL, let a ParamBinder fill its
 * placeholders, then execute it. Each call fetches the database from the adapter again, so the
 * template holds no connection of its own. Every query path ends in RowMapperCursorExtractor,
 * which also closes the cursor.
 */
package nl.ns.android.database.framework.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public final class QueryTemplate {

    /**
     * Source of the database on every call; BaseSQLiteAdapter passes itself here.
     */
    private final SQLiteAdapter sqliteAdapter;

    public QueryTemplate(final SQLiteAdapter sqliteAdapter) {
        this.sqliteAdapter = sqliteAdapter;
    }

    /**
     * Each query variant funnels through here; the extractor owns the cursor from this point and
     * closes it.
     */
    private <T> List<T> query(final Cursor cursor, final RowMapperCursorExtractor<T> extractor) {

        return extractor.extractData(cursor);
    }

    public <T> T queryForObject(final String tableName, final String[] queryParams, final String whereClause, final String[] whereParams, final String groupBy, final String having, final String orderBy, final RowMapper<T> rowMapper) {

        Cursor cursor = sqliteAdapter.getDatabase().query(tableName, queryParams, whereClause, whereParams, groupBy, having, orderBy);
        List<T> queryResult = query(cursor, new RowMapperCursorExtractor<>(rowMapper));
        // All rows are mapped even though only the first is kept; null means either no rows or a
        // first row that mapped to null.
        return !queryResult.isEmpty() ? queryResult.get(0) : null;
    }

    public <T> T rawQueryForObject(final String sqlStatement, final RowMapper<T> rowMapper) {
        List<T> queryResult = rawQuery(sqlStatement, rowMapper);

        return !queryResult.isEmpty() ? queryResult.get(0) : null;
    }

    public <T> List<T> rawQuery(final String sqlStatement, final RowMapper<T> rowMapper) {

        // Passes an empty argument array, so the statement must contain no placeholders.
        Cursor cursor = sqliteAdapter.getDatabase().rawQuery(sqlStatement, new String[]{});

        return query(cursor, new RowMapperCursorExtractor<>(rowMapper));
    }

    /**
     * Compiles the SQL statement, binds its parameters and executes it as an insert.
     *
     * @param sqlStatement The SQL statement
     * @param paramBinder  Binds the parameters for the sqlStatement
     * @param <T>          The object type used by the ParamBinder to set the SQL parameters
     * @return The resulting row ID
     */
    public <T> Long insert(String sqlStatement, ParamBinder<T> paramBinder) {

        SQLiteStatement statement = this.sqliteAdapter.getDatabase().compileStatement(sqlStatement);

        paramBinder.bindParams(statement);

        // executeInsert returns the new row id, or -1 on failure; the result is boxed into Long.
        return statement.executeInsert();
    }

    public <T> long update(String sqlStatement, ParamBinder<T> paramBinder) {

        SQLiteStatement statement = this.sqliteAdapter.getDatabase().compileStatement(sqlStatement);

        // A null binder is allowed and runs the statement with nothing bound.
        if (paramBinder != null) {
            paramBinder.bindParams(statement);
        }

        // Runs through executeInsert, so the result is a row id as with insert, not a count of
        // changed rows.
        return statement.executeInsert();
    }

    /**
     * Same as the overload below, plus a limit clause passed straight to SQLiteDatabase.query.
     */
    public <T> List<T> queryWithParams(final String tableName, final String[] queryParams, final String whereClause, final String[] whereParams, final String groupBy, final String having, final String orderBy, final String limit, final RowMapper<T> rowMapper) {

        Cursor cursor = sqliteAdapter.getDatabase().query(tableName, queryParams, whereClause, whereParams, groupBy, having, orderBy, limit);
        return query(cursor, new RowMapperCursorExtractor<>(rowMapper));
    }

    public <T> List<T> queryWithParams(final String tableName, final String[] queryParams, final String whereClause, final String[] whereParams, final String groupBy, final String having, final String orderBy, final RowMapper<T> rowMapper) {

        Cursor cursor = sqliteAdapter.getDatabase().query(tableName, queryParams, whereClause, whereParams, groupBy, having, orderBy);
        return query(cursor, new RowMapperCursorExtractor<>(rowMapper));
    }

    public <T> List<T> rawQuery(final String sqlStatement, String[] sqlParams, final RowMapper<T> rowMapper) {

        Cursor cursor = sqliteAdapter.getDatabase().rawQuery(sqlStatement, sqlParams);
        return query(cursor, new RowMapperCursorExtractor<>(rowMapper));
    }

    /**
     * Like the parameterless rawQueryForObject, but binds sqlParams to the statement's
     * placeholders.
     */
    public <T> T rawQueryForObject(final String sqlStatement, String[] sqlParams, final RowMapper<T> rowMapper) {
        List<T> queryResult = rawQuery(sqlStatement, sqlParams, rowMapper);

        return !queryResult.isEmpty() ? queryResult.get(0) : null;
    }
}
