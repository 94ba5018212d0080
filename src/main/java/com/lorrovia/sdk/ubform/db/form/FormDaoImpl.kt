/*
 * Keeps form structures as strings in the forms table, keyed by id; each operation runs its work
 * inside inTransaction, which hands back the lambda's result as a Flow.
 */
package com.lorrovia.sdk.ubform.db.form

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.utils.ext.inTransaction
import kotlinx.coroutines.flow.Flow

internal class FormDaoImpl(private val database: SQLiteDatabase) : FormDao {

    override fun get(formId: String): Flow<String> {
        return database.inTransaction {
            val form: String
            val cursor = database.rawQuery("SELECT * FROM forms WHERE id = ?", arrayOf(formId))
            cursor.use {
                // An unknown form id yields an empty string rather than null
                form = if (it.moveToFirst()) {
                    val formIndex = it.getColumnIndex("form")
                    it.getString(formIndex)
                } else {
                    ""
                }
            }
            form
        }
    }

    override fun deleteAll(): Flow<Int> = database.inTransaction {
        // A null where clause removes every row, and the number of deleted rows is emitted.
        it.delete("forms", null, null)
    }

    override fun replace(formId: String, formStructure: String): Flow<Int> = database.inTransaction {
        val values = ContentValues()
        values.put("id", formId)
        values.put("form", formStructure)
        // Android's replace inserts the row or overwrites a row it conflicts with, returning the
        // row id or -1 on error.
        it.replace("forms", null, values).toInt()
    }
}
