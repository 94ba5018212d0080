/*
 * Key-based lookup of Boolean and String remote config values.
 */
package nl.ns.lib.remoteconfig

interface RemoteConfigRepository {
    fun getBoolean(key: String): Boolean
    fun getString(key: String): String
}
