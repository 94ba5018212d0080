/*
 * Converts the cursor's current row, numbered from zero, into one object.
 */
package nl.ns.framework.storage.database

import android.database.Cursor
import java.io.IOException

interface RowMapper<T> {
    @Throws(IOException::class, ClassNotFoundException::class)
    fun mapRow(cursor: Cursor, rowNum: Int): T?
}
