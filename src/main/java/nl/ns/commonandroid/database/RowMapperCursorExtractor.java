/*
 * Maps each row of a Cursor into a list through a RowMapper, passing a zero-based row number, and
 * closes the cursor when done. A failure while mapping is logged and rethrown as
 * SQLRuntimeException.
 */
package nl.ns.commonandroid.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RowMapperCursorExtractor<T> {
    private final RowMapper<T> rowMapper;

    public RowMapperCursorExtractor(RowMapper<T> rowMapper) {
        this.rowMapper = rowMapper;
    }

    public List<T> extractData(Cursor cursor) {
        List<T> result = new ArrayList<T>();
        try {
            // The count check matters: an empty cursor never reports isLast, so without it the
            // loop below would never end.
            if (cursor.getCount() > 0) {
                int rowNum = 0;

                while (cursor.isLast() == false) {
                    cursor.moveToNext();

                    result.add(this.rowMapper.mapRow(cursor, rowNum++));
                }
            }
        } catch (Exception e) {
            Log.e("RowMapper", "could not map rows", e);
            throw new SQLRuntimeException(e);

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return result;

    }
}
