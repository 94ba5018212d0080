package nl.ns.framework.storage

import android.database.SQLException
import nl.ns.framework.storage.database.PropertySqliteAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PropertyServiceImpl : PropertyService, KoinComponent {

    /**
     * The single storage adapter.
     */
    private val adapterLazy: Lazy<PropertySqliteAdapter> = inject()
    /**
     * The adapter is resolved from Koin on first use, not when this object is built.
     */
    private fun getAdapter(): PropertySqliteAdapter = adapterLazy.value

    /**
     * Get a property by key or return null.
     *
     * @param key Key used to store the key / value
     * @return the String value associated with the key or null
     */
    override fun getProperty(key: String): String? {
        return try {
            getAdapter().getProperty(key)
        } catch (e: SQLException) {
            Timber.e("error getting property: $key")
            null
        }
    }

    /**
     * Get a property by key as String.
     *
     * @param key Key used to store the key / value
     * @return the string value associated with the key or null
     */
    override fun getStringProperty(key: String): String? {
        // This path has no SQLException handling, unlike getProperty, so a database error reaches
        // the caller.
        return getAdapter().getString(key)
    }

    /**
     * Get a property by key as an object. The property is deleted when it can't be read.
     *
     * @param key The key to search for the object property
     */
    override fun <T : Any> getObjectProperty(key: String): T? {
        return try {
            getAdapter().getValue(key)
        } catch (e: Exception) {
            // Any failure, including a type or parse failure, removes the stored value, so the
            // next read returns null rather than failing again.
            deleteProperty(key)
            null
        }
    }

    /**
     * Get a property by key or return default value.
     *
     * @param key The key to search for the String property
     * @param defaultValue The default value to return
     * @return the String value associated with the key or defaultValue
     */
    override fun getProperty(key: String, defaultValue: String): String {
        val foundProperty = getProperty(key)

        if (foundProperty == null) {
            return defaultValue
        }

        return foundProperty
    }

    /**
     * Get a property by key as Integer or return null.
     *
     * @param key Key used to store the key / value
     * @return the Integer value associated with the key or null
     */
    private fun getIntPropertyOrNull(key: String): Int? {
        return try {
            val intProperty = getAdapter().getIntProperty(key)
            // The adapter returns -1 for a missing value, so a stored -1 cannot be told apart from
            // no value and falls back to the default.
            if (intProperty == -1) null else intProperty
        } catch (e: SQLException) {
            Timber.e("error getting property: $key")
            null
        }
    }

    /**
     * Delete a property by key.
     *
     * @param key The key to delete
     */
    override fun deleteProperty(key: String) {
        getAdapter().deleteProperty(key)
    }

    /**
     * Get a property by key or return default value.
     *
     * @param key The key to search for the Int property
     * @param defaultValue The default value to return
     * @return the Int value associated with the key or defaultValue
     */
    override fun getProperty(key: String, defaultValue: Int): Int {
        val result = getIntPropertyOrNull(key)
        return result ?: defaultValue
    }

    /**
     * Get a property by key as a boolean.
     *
     * @param key The key to search for the boolean property
     */
    override fun getPropertyAsBoolean(key: String): Boolean {
        // Only the text "true", in any case, reads as true. Any other stored text reads as false,
        // not as the default.
        return getProperty(key)?.toBoolean() ?: false
    }

    /**
     * @param key Key used to store the key / value
     * @return Value associated with the key  or returns defaultValue
     */
    override fun getPropertyAsBoolean(key: String, defaultValue: Boolean): Boolean {
        // The default applies only when the key is absent or the read fails. Stored text other
        // than "true" still reads as false.
        return getProperty(key)?.toBoolean() ?: defaultValue
    }

    /**
     * Insert or update a property by key.
     *
     * @param key The key to search for the property
     * @param value The object to store
     */
    override fun <T> insertOrUpdate(key: String, value: T) {
        return getAdapter().insertOrUpdate(key, value)
    }

    /**
     * Set a property by key.
     *
     * @param key Key used to store the key / value
     * @param value The value to be stored
     */
    override fun setPropertyAsBoolean(key: String, value: Boolean) {
        // Booleans are stored as the text "true" or "false", so getPropertyAsBoolean can read them
        // back.
        createOrUpdateProperty(key, value.toString())
    }

    /**
     * Create or update a property by key.
     *
     * @param key The key to store the String property
     * @param value The String value to store
     */
    override fun createOrUpdateProperty(key: String, value: String) {
        try {
            // This is a read followed by a write with no lock, so two concurrent first writes for
            // one key may both try to create it.
            if (getAdapter().getProperty(key) == null)
                getAdapter().createProperty(key, value)
            else
                getAdapter().updateProperty(key, value)
        } catch (e: SQLException) {
            // Write errors are only logged, so the caller cannot tell that the value was not
            // saved.
            Timber.e("error setting property: $key")
        }
    }

    /**
     * Create or update a property by key.
     *
     * @param key The key to store the Int property
     * @param value The Int value to store
     */
    override fun createOrUpdateProperty(key: String, value: Int) {
        try {
            if (getAdapter().getProperty(key) == null)
                getAdapter().createProperty(key, value)
            else
                getAdapter().updateProperty(key, value)
        } catch (e: SQLException) {
            Timber.e("error setting property: $key")
        }
    }
}
