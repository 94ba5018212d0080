package nl.ns.android.database

import android.database.sqlite.SQLiteDatabase

/**
 * Utility function to check if a certain column in a database table exists.
 */
fun SQLiteDatabase.doesColumnExist(tableName: String, fieldName: String): Boolean {
    // A zero-row query still yields the column list, so this checks the schema without reading any
    // data.
    return rawQuery(
        "SELECT * FROM $tableName LIMIT 0",
        null,
    ).use {
        // getColumnIndex returns -1 when the name is not in the result's columns.
        it.getColumnIndex(fieldName) != -1
    }
}

/**
 * Utility function to check if a given table exists.
 */
fun SQLiteDatabase.doesTableExist(tableName: String): Boolean {
    // A parameter binds the table name, so only an exact name match counts.
    return rawQuery(
        "SELECT name FROM sqlite_master WHERE type='table' AND name=?;",
        arrayOf(tableName),
    ).use { it.count > 0 }
}

/**
 * Utility function to drop tables, does a query "DROP TABLE IF EXISTS".
 */
fun SQLiteDatabase.dropTable(tableName: String) {
    // IF EXISTS makes dropping a missing table a no-op rather than an error.
    execSQL("DROP TABLE IF EXISTS $tableName")
}
