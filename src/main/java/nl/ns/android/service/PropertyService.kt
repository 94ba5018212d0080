/*
 * Wraps a SQLite-backed key-value property store behind typed getters and setters, some with
 * defaults. Each method reaches the shared adapter between an open and a close call, so callers
 * need no open/close ordering of their own. The overloads taking a default delegate to the
 * nullable getters and substitute the default when nothing comes back. Some methods catch
 * SQLException, log it and return null or do nothing, while others let adapter exceptions reach
 * the caller.
 */
package nl.ns.android.service

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.google.gson.Gson
import nl.ns.android.ReisplannerApplication
import nl.ns.android.database.PropertySqliteAdapter

open class PropertyService {

    companion object {
        const val SEINTJES_GELUID = "seintjesGeluid"
        @JvmField
        val GSON = Gson()
    }

    private val propertyAdapter: PropertySqliteAdapter

    /**
     * With a null context the adapter falls back to the application-wide context, so the service
     * can be built without one.
     */
    constructor(context: Context? = null) {
        propertyAdapter = if (context != null) {
            PropertySqliteAdapter(context)
        } else {
            PropertySqliteAdapter(ReisplannerApplication.getAppContext())
        }
    }

    private fun getIntProperty(key: String): Int? {
        Log.d("PropertyService", "getting property: $key")
        return try {
            propertyAdapter.open()
            val propertyInt = propertyAdapter.getIntProperty(key)
            propertyAdapter.close()
            // The adapter's -1 is read as absent and mapped to null, so a stored -1 cannot be told
            // apart from a missing key.
            if (propertyInt != -1) {
                propertyInt
            } else null
        } catch (e: SQLException) {
            Log.e("PropertyService", "error getting property: $key")
            null
        }
    }

    fun addProperty(key: String, value: String) {
        Log.d("PropertyService", "adding property: $key with value: $value")
        propertyAdapter.open()
        propertyAdapter.createProperty(key, value)
        propertyAdapter.close()
    }

    fun createOrUpdateProperty(key: String, value: String) {
        Log.d("PropertyService", "saving property: $key with value: $value")
        try {
            propertyAdapter.open()
            // A null string lookup chooses insert over update, so an existing key is overwritten
            // rather than added again.
            if (propertyAdapter.getProperty(key) == null) {
                propertyAdapter.createProperty(key, value)
            } else {
                propertyAdapter.updateProperty(key, value)
            }
            propertyAdapter.close()
        } catch (e: SQLException) {
            Log.e("PropertyService", "error setting property: $key")
        }
    }

    fun deleteProperty(key: String) {
        Log.d("PropertyService", "deleting property: $key")
        propertyAdapter.open()
        propertyAdapter.deleteProperty(key)
        propertyAdapter.close()
    }

    fun <T> getObjectProperty(key: String): T? {
        try {
            propertyAdapter.open()
            // Unchecked cast: because of type erasure, a wrong T may not fail here but later where
            // the caller uses the value.
            return propertyAdapter.getValue<Any>(key) as T?
        } catch (e: Exception) {
            // Any failure while reading removes the stored entry, so an unreadable value is
            // discarded and later reads return null.
            deleteProperty(key)
            return null
        } finally {
            propertyAdapter.close()
        }
    }

    fun getProperties(key: String): List<String> {
        Log.d("PropertyService", "getting all properties for: $key")

        propertyAdapter.open()
        val properties: List<String> = propertyAdapter.getProperties(key)
        propertyAdapter.close()
        return properties
    }

    fun getProperty(key: String): String? {
        Log.d("PropertyService", "getting property: $key")
        return try {
            propertyAdapter.open()
            val property = propertyAdapter.getProperty(key)
            propertyAdapter.close()
            property
        } catch (e: SQLException) {
            Log.e("PropertyService", "error getting property: $key")
            null
        }
    }

    fun getPropertyAsBoolean(key: String): Boolean {
        val property = getProperty(key)
        // Only a case-insensitive "true" gives true; any other text, or a missing key, gives
        // false.
        return property?.toBoolean() ?: false
    }

    fun getStringProperty(key: String): String? {
        Log.d("PropertyService", "getting property: $key")
        // No SQLException handling here, unlike getProperty, so adapter errors reach the caller.
        propertyAdapter.open()
        val string = propertyAdapter.getString(key)
        propertyAdapter.close()
        return string
    }

    fun <T> insertOrUpdate(key: String?, value: T) {
        try {
            propertyAdapter.open()
            // Exceptions from the adapter propagate to the caller after finally has closed it.
            return propertyAdapter.insertOrUpdate(key, value)
        } finally {
            propertyAdapter.close()
        }
    }

    fun insertOrUpdateString(key: String?, value: String?) {
        try {
            propertyAdapter.open()
            return propertyAdapter.insertOrUpdateString(key, value)
        } finally {
            propertyAdapter.close()
        }
    }

    fun setPropertyAsBoolean(key: String, value: Boolean) {
        // Stores the boolean as "true" or "false" text, which the getPropertyAsBoolean overloads
        // parse back.
        return createOrUpdateProperty(key, value.toString())
    }

    fun getPropertyAsBoolean(key: String, defaultValue: Boolean): Boolean {
        val property = getProperty(key)
        return property?.toBoolean() ?: defaultValue
    }

    fun deleteProperty(key: String, value: String) {
        Log.d("PropertyService", "deleting property: $key with value: $value")
        propertyAdapter.open()
        propertyAdapter.deleteProperty(key, value)
        propertyAdapter.close()
    }

    fun getProperty(key: String, defaultValue: String): String {
        val property = getProperty(key)
        return property ?: defaultValue
    }

    fun getProperty(key: String, defaultValue: Int): Int {
        // Uses the integer lookup, so a stored -1 also yields defaultValue, e.g. getProperty(k, 5)
        // returns 5.
        val property = getIntProperty(key)
        return property ?: defaultValue
    }

    fun createOrUpdateProperty(key: String, value: Int) {
        Log.d("PropertyService", "saving property: $key with value: $value")
        try {
            propertyAdapter.open()
            // Existence is checked with the string getter before the Int value is written.
            if (propertyAdapter.getProperty(key) == null) {
                propertyAdapter.createProperty(key, value)
            } else {
                propertyAdapter.updateProperty(key, value)
            }
            propertyAdapter.close()
        } catch (e: SQLException) {
            Log.e("PropertyService", "error setting property: $key")
        }
    }
}
