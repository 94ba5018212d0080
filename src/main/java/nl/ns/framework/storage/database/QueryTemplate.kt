/*
 * Runs SQL against the database of the adapter it was built with. Writes go through compiled
 * statements that a ParamBinder fills in. Reads are raw queries whose rows a RowMapper turns into
 * objects via RowMapperCursorExtractor, which also closes the cursor.
 */
package nl.ns.framework.storage.database

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

class QueryTemplate(private val adapter: SQLiteAdapter) {

    private fun <T> extractRows(cursor: Cursor, rowExtractor: RowMapperCursorExtractor<T>): List<T?> {
        return rowExtractor.extractData(cursor)
    }

    fun <T> insert(query: String, paramBinder: ParamBinder<T>): Long {
        val statement: SQLiteStatement = adapter.database.compileStatement(query)
        paramBinder.bindParams(statement)
        return statement.executeInsert()
    }

    fun <T> rawQuery(query: String, rowMapper: RowMapper<T>): List<T?> {
        // No selection arguments are passed, so the query must contain no ? placeholders.
        val cursor = adapter.database.rawQuery(query, emptyArray())
        val rowExtractor = RowMapperCursorExtractor(rowMapper)
        return extractRows(cursor, rowExtractor)
    }

    fun <T> rawQueryForObject(query: String, selectionArgs: Array<out String?>?, rowMapper: RowMapper<T>): T? {
        val rows = rawQuery(query, selectionArgs, rowMapper)
        // Every row is mapped but only the first is returned, so an empty result and a first row
        // mapped to null both give null.
        return if (rows.isNotEmpty()) rows[0] else null
    }

    fun <T> update(query: String, paramBinder: ParamBinder<T>?): Long {
        val statement = adapter.database.compileStatement(query)
        paramBinder?.bindParams(statement)
        return statement.executeInsert()
    }

    fun <T> rawQuery(query: String, selectionArgs: Array<out String?>?, rowMapper: RowMapper<T>): List<T?> {
        val cursor = adapter.database.rawQuery(query, selectionArgs)
        val rowExtractor = RowMapperCursorExtractor(rowMapper)
        return extractRows(cursor, rowExtractor)
    }
}
