/*
 * Describes a typed preference store with one getter, setter and flow per value type, all keyed by
 * plain strings.
 */
package nl.ns.framework.storage

import kotlinx.coroutines.flow.Flow

/**
 * Typed key-value storage. A getter returns its default when the key is absent; a flow emits the
 * current value first and then every change.
 */
interface KeyValueStore {

    /**
     * Reports whether the key is stored, regardless of its value or type.
     */
    operator fun contains(key: String): Boolean

    fun clear()

    fun remove(key: String)

    /**
     * One overload per type, chosen by the default's type; a bare null default is ambiguous
     * between the String and Set overloads, so give it an explicit type.
     */
    fun flowOf(key: String, defaultValue: Boolean): Flow<Boolean>
    fun flowOf(key: String, defaultValue: Float): Flow<Float>
    fun flowOf(key: String, defaultValue: Int): Flow<Int>
    fun flowOf(key: String, defaultValue: Long): Flow<Long>
    fun flowOf(key: String, defaultValue: String?): Flow<String?>
    fun flowOf(key: String, defaultValue: Set<String>?): Flow<Set<String>?>

    /**
     * Getter defaults are 0, false, 0f, 0L and null, returned when the key is absent.
     */
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun getFloat(key: String, defaultValue: Float = 0f): Float
    fun getLong(key: String, defaultValue: Long = 0L): Long
    /**
     * getStringOrNull below forwards here with a null default.
     */
    fun getString(key: String, defaultValue: String? = null): String?
    fun getStringOrNull(key: String): String? = getString(key, null)
    fun getStringSet(key: String, defaultValue: Set<String>? = null): Set<String>?

    fun setInt(key: String, value: Int)
    fun setFloat(key: String, value: Float)
    fun setBoolean(key: String, value: Boolean)
    fun setLong(key: String, value: Long)
    /**
     * The string and string-set setters accept null; what a null value does to the stored key is
     * left to the implementation.
     */
    fun setString(key: String, value: String?)
    fun setStringSet(key: String, value: Set<String>?)
}
