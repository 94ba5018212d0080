package nl.ns.framework.storage.database

import android.database.Cursor
import timber.log.Timber

/** Object which provides methods to apply the row mapper to a [Cursor]. */
@Suppress("TooGenericExceptionCaught", "StringLiteralDuplication")
class RowMapperCursorExtractor<T>(private val rowMapper: RowMapper<T>) {

    /**
     * Extract the data for all rows from the cursor. Note: Calls [Cursor.close] on the given cursor.
     */
    fun extractData(cursor: Cursor): List<T?> {
        var rowNum = 0
        val rows = ArrayList<T?>()
        try {
            if (cursor.count > 0) {
                while (!cursor.isLast) {
                    cursor.moveToNext()
                    rows.add(rowMapper.mapRow(cursor, rowNum))
                    rowNum++
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "could not map rows")
            throw SQLRuntimeException(e)
        } finally {
            // The cursor is closed even when mapping fails, so callers must not use it afterwards.
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return rows
    }
}
