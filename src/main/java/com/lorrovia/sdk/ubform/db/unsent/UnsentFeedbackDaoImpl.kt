/*
 * Keeps feedback payloads in the unsent_feedback table, and each call runs its work inside its own
 * inTransaction block.
 */
package com.lorrovia.sdk.ubform.db.unsent

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.utils.ext.inTransaction
import kotlinx.coroutines.flow.Flow

internal class UnsentFeedbackDaoImpl(private val database: SQLiteDatabase) : UnsentFeedbackDao {

    override fun add(payload: String): Flow<Long> = database.inTransaction {
        val values = ContentValues()
        values.put("payload", payload)
        // insert returns the new row id, or -1 when the insert failed.
        it.insert("unsent_feedback", null, values)
    }

    /**
     * AUTOINCREMENT ids only grow, so ordering by id lists the payloads oldest first.
     */
    override fun getAll(): Flow<List<UnsentFeedback>> = database.inTransaction { db ->
        db.rawQuery("SELECT id, payload FROM unsent_feedback ORDER BY id", null).use { cursor ->
            val unsent = ArrayList<UnsentFeedback>()
            while (cursor.moveToNext()) {
                unsent.add(UnsentFeedback(cursor.getLong(0), cursor.getString(1)))
            }
            unsent
        }
    }

    override fun delete(id: Long): Flow<Int> = database.inTransaction {
        // id is the primary key, so the count is 1 when the row existed and 0 otherwise.
        it.delete("unsent_feedback", "id = ?", arrayOf(id.toString()))
    }
}
