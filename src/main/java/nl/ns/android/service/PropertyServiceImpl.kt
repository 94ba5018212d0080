/*
 * Reads and writes key-value settings through PropertySqliteAdapter. Database failures become null
 * results or default values. The typed getters build on getProperty and getIntProperty, so callers
 * cannot tell a missing value from a failed read. Writes first read the key, then choose between
 * create and update.
 */
package nl.ns.android.service

import android.database.SQLException

import nl.ns.android.database.PropertySqliteAdapter
import nl.ns.framework.storage.PropertyService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

open class PropertyServiceImpl : PropertyService, KoinComponent {

    private val propertyAdapter: PropertySqliteAdapter by inject()

    // -1 means that no value is stored
    private fun getIntProperty(key: String): Int? = try {
        val value = propertyAdapter.getIntProperty(key)
        // A stored -1 also reads as null, because -1 marks absence. For example, getProperty(key,
        // 5) then returns 5.
        if (value != -1) value else null
    } catch (e: SQLException) {
        Timber.e("error getting property: $key")
        null
    }

    override fun createOrUpdateProperty(key: String, value: String) {
        try {
            // A null read means create; anything else means update. A SQLException at either step
            // is logged and swallowed, so the caller cannot tell that the write failed.
            val existingValue = propertyAdapter.getProperty(key)
            if (existingValue == null) {
                propertyAdapter.createProperty(key, value)
            } else {
                propertyAdapter.updateProperty(key, value)
            }
        } catch (e: SQLException) {
            Timber.e("error setting property: $key")
        }
    }

    /**
     * There is no catch here, so adapter exceptions reach the caller. The same holds for
     * insertOrUpdate and getStringProperty.
     */
    override fun deleteProperty(key: String) {
        propertyAdapter.deleteProperty(key)
    }

    /**
     * The cast is unchecked because T is erased, so a mismatched type only shows up where the
     * caller uses the value. Any exception from the read deletes the key and returns null, so a
     * value that cannot be read is discarded.
     */
    override fun <T : Any> getObjectProperty(key: String): T? {
        var property: T? = null
        try {
            property = propertyAdapter.getValue(key) as T?
        } catch (e: Exception) {
            deleteProperty(key)
        }

        return property
    }

    override fun getProperty(key: String): String? = try {
        propertyAdapter.getProperty(key)
    } catch (e: SQLException) {
        Timber.e("error getting property: $key")
        null
    }

    override fun getPropertyAsBoolean(key: String): Boolean {
        val value = getProperty(key)
        // toBoolean is true only for "true", ignoring case. A stored "yes" gives false, and a
        // missing or unreadable value also gives false.
        return value?.toBoolean() ?: false
    }

    override fun getPropertyAsBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = getProperty(key)
        // Only a missing or unreadable value falls back to defaultValue. Any stored text other
        // than "true" gives false, even when defaultValue is true.
        return value?.toBoolean() ?: defaultValue
    }

    override fun <T> insertOrUpdate(key: String, value: T) {
        propertyAdapter.insertOrUpdate(key, value)
    }

    override fun setPropertyAsBoolean(key: String, value: Boolean) {
        createOrUpdateProperty(key, value.toString())
    }

    override fun getProperty(key: String, defaultValue: String): String {
        val value = getProperty(key)
        return value ?: defaultValue
    }

    override fun getProperty(key: String, defaultValue: Int): Int {
        val value = getIntProperty(key)
        return value ?: defaultValue
    }

    /**
     * Same flow as the String overload. Existence is still checked through the string getProperty.
     */
    override fun createOrUpdateProperty(key: String, value: Int) {
        try {
            val existingValue = propertyAdapter.getProperty(key)
            if (existingValue == null) {
                propertyAdapter.createProperty(key, value)
            } else {
                propertyAdapter.updateProperty(key, value)
            }
        } catch (e: SQLException) {
            Timber.e("error setting property: $key")
        }
    }

    override fun getStringProperty(key: String): String? = propertyAdapter.getString(key)
}
