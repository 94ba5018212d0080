/*
 * Caches profile properties in memory, backed by JSON in SharedPreferences. It also keeps property
 * labels and the domain group, which are read from preferences on every access. Every method is
 * synchronized on the instance, and each property change rewrites the whole properties JSON.
 * getHash gives a digest of the properties that stays the same whatever the key order.
 */
package com.elrifen.impl

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest

/**
 * The profile properties as last known from the server and changed here since, kept in private
 * shared preferences so they survive a restart.
 */
internal class CacheImpl private constructor(private val preferences: SharedPreferences) {
    private val gson = Gson()
    /**
     * Read once at construction; a missing key gives an empty map, and LinkedHashMap keeps the
     * stored key order.
     */
    private val properties: MutableMap<String, Collection<String>> = LinkedHashMap(
        preferences.getString(KEY_PROPERTIES, null)
            ?.let { gson.fromJson<Map<String, List<String>>>(it, propertiesType) }
            .orEmpty(),
    )

    var domainGroup: String?
        @Synchronized get() = preferences.getString(KEY_DOMAIN_GROUP, null)
        @Synchronized set(value) {
            preferences.edit().putString(KEY_DOMAIN_GROUP, value).apply()
        }

    /**
     * Returns a copy, so callers can't change the cache outside the lock.
     */
    @Synchronized
    fun getProperties(): Map<String, Collection<String>> = LinkedHashMap(properties)

    @Synchronized
    fun getPropertyLabels(): Map<String, Map<String, String>>? =
        preferences.getString(KEY_LABELS, null)?.let { gson.fromJson(it, labelsType) }

    @Synchronized
    fun setPropertyLabels(labels: Map<String, Map<String, String>>) {
        preferences.edit().putString(KEY_LABELS, gson.toJson(labels)).apply()
    }

    /**
     * Adds the values a property does not hold yet.
     */
    @Synchronized
    fun addProperties(property: String, values: Collection<String>) {
        // LinkedHashSet keeps first-seen order and drops repeats: [a, b] plus [b, c] gives [a, b,
        // c].
        properties[property] = LinkedHashSet(properties[property].orEmpty()).apply { addAll(values) }.toList()
        persist()
    }

    @Synchronized
    fun setProperties(property: String, values: Collection<String>) {
        properties[property] = values.toList()
        persist()
    }

    @Synchronized
    fun clearProperties() {
        properties.clear()
        persist()
    }

    /**
     * A digest of all properties, so the server can leave out what did not change; null while
     * there are none.
     */
    @Synchronized
    fun getHash(): String? {
        if (properties.isEmpty()) return null
        // Sorting the keys makes the digest independent of insertion order, though the order of
        // values within a list still counts; the hex string has 32 characters.
        val digest = MessageDigest.getInstance("MD5").digest(gson.toJson(properties.toSortedMap()).toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    private fun persist() {
        // apply() writes asynchronously, so a crash right after a change can lose it.
        preferences.edit().putString(KEY_PROPERTIES, gson.toJson(properties)).apply()
    }

    companion object {
        private const val KEY_PROPERTIES = "properties"
        private const val KEY_LABELS = "labels"
        private const val KEY_DOMAIN_GROUP = "domainGroup"
        private val propertiesType = object : TypeToken<Map<String, List<String>>>() {}.type
        private val labelsType = object : TypeToken<Map<String, Map<String, String>>>() {}.type

        fun createCache(name: String, context: Context) =
            CacheImpl(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
