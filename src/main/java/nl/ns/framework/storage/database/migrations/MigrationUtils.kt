/*
 * Schema-inspection and table-drop helpers used by the migrations.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

fun SQLiteDatabase.doesColumnExist(tableName: String, fieldName: String): Boolean {
    // LIMIT 0 returns no rows, but the cursor still exposes the table's column names, and
    // getColumnIndex gives -1 for a missing one.
    rawQuery("SELECT * FROM $tableName LIMIT 0", null).use { cursor ->
        return cursor.getColumnIndex(fieldName) != -1
    }
}

fun SQLiteDatabase.doesTableExist(tableName: String): Boolean {
    rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?;", arrayOf(tableName)).use { cursor ->
        return cursor.count > 0
    }
}

/**
 * The extension and this plain function would compile to the same JVM signature, so the distinct
 * JvmName keeps them apart.
 */
@JvmName("doesColumnExistIn")
fun doesColumnExist(db: SQLiteDatabase, tableName: String, fieldName: String): Boolean = db.doesColumnExist(tableName, fieldName)

@JvmName("doesTableExistIn")
fun doesTableExist(db: SQLiteDatabase, tableName: String): Boolean = db.doesTableExist(tableName)

fun SQLiteDatabase.dropTable(tableName: String) {
    execSQL("DROP TABLE IF EXISTS $tableName")
}
