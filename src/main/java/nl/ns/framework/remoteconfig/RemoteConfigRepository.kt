/*
 * Typed lookups by key for remote configuration. An omitted default falls back to 0, 0.0, an empty
 * string or false.
 */
package nl.ns.framework.remoteconfig

interface RemoteConfigRepository {
    fun getLong(key: String, defaultValue: Long = 0): Long

    fun getDouble(key: String, defaultValue: Double = 0.0): Double

    fun getString(key: String, defaultValue: String = ""): String

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
}
