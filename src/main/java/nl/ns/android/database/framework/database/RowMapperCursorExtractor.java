/*
 * Turns a cursor into a list by calling the mapper once per row, in cursor order. It then closes
 * the cursor whether mapping succeeded or failed.
 */
package nl.ns.android.database.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RowMapperCursorExtractor<T> {

    private final RowMapper<T> rowMapper;

    public RowMapperCursorExtractor(RowMapper<T> rowMapper) {
        this.rowMapper = rowMapper;
    }

    public List<T> extractData(final Cursor cursor) {
        List<T> result = new ArrayList<>();

        try {
            // Needed because Cursor.isLast is false on an empty cursor, so without this check the
            // loop below would never end.
            if (cursor.getCount() > 0) {
                int rowNum = 0;
                // The cursor starts before the first row, so it moves first and then maps; the
                // loop stops once the last row has been mapped.
                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    result.add(this.rowMapper.mapRow(cursor, rowNum++));
                }

            }
        } catch (Exception e) {
            Timber.e(e, "could not map rows");
            // Any failure, including the mapper's checked IOException or ClassNotFoundException,
            // drops the rows mapped so far and is rethrown unchecked.
            throw new SQLRuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
