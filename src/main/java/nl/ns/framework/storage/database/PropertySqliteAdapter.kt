package nl.ns.framework.storage.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import nl.ns.framework.storage.R
import nl.ns.framework.storage.database.ObjectConverter.convertByteArrayToObject
import nl.ns.framework.storage.database.ObjectConverter.convertObjectToByteArray
import timber.log.Timber
import java.io.IOException

/**
 * SQLite adapter with the common methods to save properties to the database.
 *
 */
class PropertySqliteAdapter(ctx: Context) : AbstractSQLiteAdapter(ctx) {

    /**
     * Inserts a new row with an empty string in value and the serialized object in the blob
     * column, at parameter positions 1 to 3 of the query resource.
     */
    private fun insertBlobProperty(key: String, value: Any?) {
        val bytes = try {
            convertObjectToByteArray(value)
        } catch (e: IOException) {
            Timber.w("Value could not be inserted for key %s", key)
            // On a serialization failure nothing is written and the existing entry is kept.
            return
        }
        val updateQuery = context.getString(R.string.insert_blob_property)
        queryTemplate.update(updateQuery, object : ParamBinder<Any?> {
            @Synchronized
            override fun bindParams(stmt: SQLiteStatement) {
                stmt.bindString(1, key)
                // An empty string is stored because the value column is NOT NULL.
                stmt.bindString(2, "")
                stmt.bindBlob(3, bytes)
            }
        })
    }

    /**
     * Overwrites the blob of an existing key; the blob is bound first and the key second, matching
     * the query resource.
     */
    private fun updateBlobProperty(key: String, value: Any?) {
        val bytes = try {
            convertObjectToByteArray(value)
        } catch (e: IOException) {
            Timber.w("Value could not be updated for key %s", key)
            return
        }
        val updateQuery = context.getString(R.string.update_blob_property)
        queryTemplate.update(updateQuery, object : ParamBinder<Any?> {
            @Synchronized
            override fun bindParams(stmt: SQLiteStatement) {
                stmt.bindBlob(1, bytes)
                stmt.bindString(2, key)
            }
        })
    }

    /**
     * Create a new property using the key and value provided. If the property exists, a new one will be added.
     *
     * @return rowId or -1 if failed
     */
    @Synchronized
    fun createProperty(key: String, value: String?): Long {
        // Always inserts; a key that already exists gets a second row, and readers return only the
        // first match.
        val initialValues = ContentValues()
        initialValues.put(KEY, key)
        initialValues.put(VALUE, value)
        return database.insert(DATABASE_TABLE_PROPERTY, null, initialValues)
    }

    /**
     * Create a new property using the key and value provided. If the property exists, a new one will be added.
     *
     * @return rowId or -1 if failed
     */
    @Synchronized
    fun createProperty(key: String?, value: Int): Long {
        val initialValues = ContentValues()
        initialValues.put(KEY, key)
        initialValues.put(VALUE, value)
        return database.insert(DATABASE_TABLE_PROPERTY, null, initialValues)
    }

    /**
     * Delete the property with the given key
     *
     * @return true if deleted, false otherwise
     */
    @Synchronized
    fun deleteProperty(key: String): Boolean {
        return database.delete(DATABASE_TABLE_PROPERTY, "$KEY=?", arrayOf(key)) > 0
    }

    /**
     * Return the property with the given key as an int
     *
     * @return property as int if found, -1 otherwise
     */
    @Synchronized
    fun getIntProperty(key: String): Int {
        val cursor = database.query(true, DATABASE_TABLE_PROPERTY, arrayOf(ID, KEY, VALUE), "$KEY=?", arrayOf(key), null, null, null, null)
        return cursor.use {
            // Falls back to -1, so a stored -1 cannot be told apart from a missing key.
            if (cursor.count == 0) {
                -1
            } else {
                cursor.moveToFirst()
                // Index 2 is VALUE in the column list ID, KEY, VALUE.
                cursor.getInt(2)
            }
        }
    }

    /**
     * Return the property with the given key as a string
     *
     * @return property as string if found, null otherwise
     */
    @Synchronized
    fun getProperty(key: String): String? {
        val cursor = database.query(true, DATABASE_TABLE_PROPERTY, arrayOf(ID, KEY, VALUE), "$KEY=?", arrayOf(key), null, null, null, null)
        return cursor.use {
            if (cursor.count == 0) {
                null
            } else {
                cursor.moveToFirst()
                cursor.getString(2)
            }
        }
    }

    /**
     * Reads the first column of the first row returned by the string query resource, or null when
     * no row matches.
     */
    @Synchronized
    fun getString(key: String): String? {
        val query = context.getString(R.string.retrieve_string_property)
        return queryTemplate.rawQueryForObject(query, arrayOf(key), object : RowMapper<String> {
            @Synchronized
            override fun mapRow(cursor: Cursor, rowNum: Int): String? {
                return cursor.getString(0)
            }
        })
    }

    /**
     * Get the value that is saved for the supplied key.
     *
     * @param key for which the saved value needs to be checked.
     *
     * @return the value object.
     */
    @Suppress("TooGenericExceptionCaught")
    @Synchronized
    fun <T> getValue(key: String?): T? {
        val query = context.getString(R.string.retrieve_blob_property)
        return queryTemplate.rawQueryForObject(query, arrayOf(key), object : RowMapper<Any?> {
            @Synchronized
            override fun mapRow(cursor: Cursor, rowNum: Int): Any? {
                // Failures are logged with the key and then rethrown, so the extractor wraps them
                // in SQLRuntimeException.
                return try {
                    convertByteArrayToObject(cursor.getBlob(0))
                } catch (e: IOException) {
                    Timber.w(e, "Error retrieving %s", key)
                    throw e
                } catch (e: ClassNotFoundException) {
                    Timber.w(e, "Error retrieving %s", key)
                    throw e
                }
            }
        }) as T?
    }

    /**
     * Will insert or update the object based on the existence of the provided key.
     *
     * @param key   the key to the object.
     * @param value the object which has to be inserted or updated.
     */
    @Synchronized
    fun <T> insertOrUpdate(key: String, value: T) {
        // An unreadable stored value, for example a class that can no longer be deserialized, is
        // deleted so the value is inserted again as new.
        var currentValue: Any? = null
        try {
            currentValue = getValue<Any>(key)
        } catch (e: Exception) {
            deleteProperty(key)
        }
        // A row holding a serialized null also counts as missing, so it leads to an insert rather
        // than an update.
        if (currentValue != null) {
            updateBlobProperty(key, value)
        } else {
            insertBlobProperty(key, value)
        }
    }

    /**
     * Updates the property with the given key
     *
     * @param key   of the property that needs to be updated
     * @param value of the new property
     *
     * @return true if the value is updated, false otherwise.
     */
    @Synchronized
    fun updateProperty(key: String, value: String?): Boolean {
        val args = ContentValues()
        args.put(KEY, key)
        args.put(VALUE, value)
        // Updates every row with this key, since createProperty can leave duplicates; returns
        // false when no row matched.
        return database.update(DATABASE_TABLE_PROPERTY, args, "$KEY=?", arrayOf(key)) > 0
    }

    /**
     * Updates the property with the given key
     *
     * @param key   of the property that needs to be updated
     * @param value of the new property
     *
     * @return true if the value is updated, false otherwise.
     */
    @Synchronized
    fun updateProperty(key: String, value: Int): Boolean {
        val args = ContentValues()
        args.put(KEY, key)
        args.put(VALUE, value)
        return database.update(DATABASE_TABLE_PROPERTY, args, "$KEY=?", arrayOf(key)) > 0
    }
}
