package nl.ns.android.database.framework.database;

import android.database.Cursor;

import java.io.IOException;

/**
 * Maps the cursor's current row to one object; rowNum counts from zero.
 */
public interface RowMapper<T> {
    T mapRow(Cursor cursor, int rowNum) throws IOException, ClassNotFoundException;
}
