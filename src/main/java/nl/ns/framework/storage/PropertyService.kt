package nl.ns.framework.storage

/**
 * Simple key / value storage service.
 *
 * This service offers support for simple key/value storage in native Integer / String / Boolean format.
 * Except for objects. Don't be to fond of this one.
 *
 */
interface PropertyService {

    /**
     * Get a property by key or return null.
     *
     * @param key Key used to store the key / value
     * @return the String value associated with the key
     */
    fun getProperty(key: String): String?

    /**
     * Get a property by key or return default value.
     *
     * @param key The key to search for the String property
     * @param defaultValue The default value to return
     * @return the String value associated with the key or defaultValue
     */
    fun getProperty(key: String, defaultValue: String): String

    /**
     * Get a property by key or return default value.
     *
     * @param key The key to search for the Int property
     * @param defaultValue The default value to return
     * @return the Int value associated with the key or defaultValue
     */
    fun getProperty(key: String, defaultValue: Int): Int

    /**
     * Create or update a property by key.
     *
     * @param key The key to store the String property
     * @param value The String value to store
     */
    fun createOrUpdateProperty(key: String, value: String)

    /**
     * Create or update a property by key.
     *
     * @param key The key to store the Integer property
     * @param value The Integer value to store
     */
    fun createOrUpdateProperty(key: String, value: Int)

    /**
     * Get a property by key as String.
     *
     * @param key Key used to store the key / value
     * @return the string value associated with the key or null
     */
    fun getStringProperty(key: String): String?

    /**
     * Delete a property by key.
     *
     * @param key The key to delete
     */
    fun deleteProperty(key: String)

    /**
     * Get a property by key as a boolean.
     *
     * @param key Key used to store the key / value
     * @return the boolean value associated with the key or false
     */
    fun getPropertyAsBoolean(key: String): Boolean

    /**
     * Get a property by key defaulting to [defaultValue] when not found.
     *
     * @param key          Key used to store the key / value
     * @param defaultValue The default value  to return
     * @return the boolean value associated with the key or defaultValue
     */
    fun getPropertyAsBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * Get a property by key as an object.
     *
     * @param key The key to search for the object property
     */
    fun <T : Any> getObjectProperty(key: String): T?

    /**
     * Set a property by key.
     *
     * @param key Key used to store the key / value
     * @param value The value to be stored
     */
    fun setPropertyAsBoolean(key: String, value: Boolean)

    /**
     * Insert or update a property by key.
     *
     * @param key The key to search for the property
     * @param value The object to store
     */
    fun <T> insertOrUpdate(key: String, value: T)
}
