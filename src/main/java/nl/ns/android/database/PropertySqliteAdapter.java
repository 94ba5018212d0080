/*
 * Key/value store over the property table with two storage styles. Plain text and integer values
 * are written through ContentValues. Any serializable object is stored as a blob via Java
 * serialization, through the query template and SQL statements taken from string resources. Every
 * public method synchronizes on the adapter instance, while the database underneath is the shared
 * static connection. insertOrUpdate reads the current blob first to choose between updating and
 * inserting.
 */
package nl.ns.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.io.IOException;

import javax.annotation.Nullable;

import nl.ns.android.database.framework.database.ObjectConverter;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.database.framework.database.RowMapper;
import nl.ns.spaghetti.R;

import timber.log.Timber;

public class PropertySqliteAdapter extends AbstractSqliteAdapter {

	public PropertySqliteAdapter(final Context context) {
		super(context);
	}

	/**
	 * SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
	 */
	public synchronized long createProperty(final String key, final String value) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY, key);
		initialValues.put(VALUE, value);
        return getDatabase().insert(DATABASE_TABLE_PROPERTY, null, initialValues);
	}

	public synchronized long createProperty(final String key, final int value) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY, key);
		initialValues.put(VALUE, value);
        return getDatabase().insert(DATABASE_TABLE_PROPERTY, null, initialValues);
	}

	public synchronized boolean deleteProperty(final String key) {
        // String.valueOf turns a null key into the text "null", so a null key matches a row stored
        // under that literal key; returns true when at least one row was removed.
        return getDatabase().delete(DATABASE_TABLE_PROPERTY, KEY + "=?", new String[] { String.valueOf(key) }) > 0;
	}

	public synchronized int getIntProperty(final String key) {
        // Column index 2 in the reads below is VALUE, because of the projection order ID, KEY,
        // VALUE; if several rows share the key, only the first is read.
        try (Cursor cursor = getDatabase().query(true, DATABASE_TABLE_PROPERTY, new String[] { ID, KEY, VALUE }, KEY + "=?",
				new String[] { String.valueOf(key) }, null, null, null, null)) {
            if ((cursor != null) && (cursor.getCount() != 0)) {
                cursor.moveToFirst();
                return cursor.getInt(2);
            }
        }
		// -1 stands for "not found", so a stored value of -1 cannot be told apart from a missing
		// key.
		return -1;
	}

	@Nullable
	public synchronized String getProperty(final String key) {
        try (Cursor cursor = getDatabase().query(true, DATABASE_TABLE_PROPERTY, new String[] { ID, KEY, VALUE }, KEY + "=?",
				new String[] { String.valueOf(key) }, null, null, null, null)) {
            if ((cursor != null) && (cursor.getCount() != 0)) {
                cursor.moveToFirst();
                return cursor.getString(2);
            }
        }

		return null;
	}

    public synchronized String getString(final String key) {
        // Reads column 0 of the resource query; rawQueryForObject yields null when no row matches.
        return this.getQueryTemplate().rawQueryForObject(context.getString(R.string.retrieve_string_property), new String[]{key}, new RowMapper<String>() {
            @Override
            public synchronized String mapRow(@SuppressWarnings("SpellCheckingInspection") final Cursor cursor, int rowNum) {
                return cursor.getString(0);
            }
        });
    }

    /**
     * The cast to T is unchecked, so a wrong type only fails with ClassCastException where the
     * caller assigns the result; a blob that cannot be deserialized is logged and rethrown, and
     * the extractor then wraps it in SQLRuntimeException.
     */
    public synchronized <T> T getValue(final String key) {

        return this.getQueryTemplate().rawQueryForObject(context.getString(R.string.retrieve_blob_property), new String[]{key}, new RowMapper<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public synchronized T mapRow(@SuppressWarnings("SpellCheckingInspection") final Cursor cursor, int rowNum) throws IOException, ClassNotFoundException {
                try {
                    return (T) ObjectConverter.convertByteArrayToObject(cursor.getBlob(0));
                } catch (IOException | ClassNotFoundException e) {
                    Timber.w(e, "Error retrieving %s", key);
                    throw e;
                }
            }
        });
    }

    public synchronized <T> void insertOrUpdate(final String key, final T value) {
        T result = null;
        try {
            // An unreadable blob makes getValue throw; the row is then deleted and result stays
            // null, so the insert path rewrites the key from scratch.
            result = this.getValue(key);
        } catch (Exception e) {
            this.deleteProperty(key);
        }
        // A null result, from a missing row or a stored serialized null, always takes the insert
        // path.
        if (result != null) {
            this.updateValue(key, value);
        } else {
            this.insertValue(key, value);
        }
    }

    private <T> void insertValue(final String key, final T value) {
        final byte[] bytes;
        try {
            bytes = ObjectConverter.convertObjectToByteArray(value);
        } catch (IOException e) {
            Timber.w("Value could not be inserted for key %s", key);
            // On a serialization failure nothing is written and the existing entry is kept.
            return;
        }
        // The three bindings must match the placeholder order of the resource statement: the key
        // first, a text value second, then the serialized blob.
        getQueryTemplate().update(context.getString(R.string.insert_blob_property), new ParamBinder<T>() {
            @Override
            public synchronized void bindParams(@SuppressWarnings("SpellCheckingInspection") final SQLiteStatement statement) {
                statement.bindString(1, key);
                statement.bindString(2, "");
                statement.bindBlob(3, bytes);
            }
        });
    }

    private <T> void updateValue(final String key, final T value) {
        final byte[] bytes;
        try {
            bytes = ObjectConverter.convertObjectToByteArray(value);
        } catch (IOException e) {
            Timber.w("Value could not be updated for key %s", key);
            return;
        }
        // The blob is bound before the key, so the resource statement must put its value
        // placeholder ahead of the key condition.
        getQueryTemplate().update(context.getString(R.string.update_blob_property), new ParamBinder<T>() {
            @Override
            public synchronized void bindParams(@SuppressWarnings("SpellCheckingInspection") final SQLiteStatement statement) {
                statement.bindBlob(1, bytes);
                statement.bindString(2, key);
            }
        });
    }

	public synchronized boolean updateProperty(final String key, final int value) {
		ContentValues args = new ContentValues();
		args.put(KEY, key);
		args.put(VALUE, value);
        // KEY is rewritten to the same value it is matched on; returns true when at least one row
        // matched.
        return getDatabase().update(DATABASE_TABLE_PROPERTY, args, KEY + "=?", new String[] { String.valueOf(key) }) > 0;
	}

	public synchronized boolean updateProperty(final String key, final String value) {
		ContentValues args = new ContentValues();
		args.put(KEY, key);
		args.put(VALUE, value);
        return getDatabase().update(DATABASE_TABLE_PROPERTY, args, KEY + "=?", new String[] { String.valueOf(key) }) > 0;
	}
}
