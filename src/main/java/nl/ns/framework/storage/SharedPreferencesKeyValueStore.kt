/*
 * Backs KeyValueStore with one Android SharedPreferences instance. Reads go straight to the
 * preferences with the caller's default. Each write, removal or clear runs in its own androidx
 * edit block, which applies the change asynchronously. Each typed flowOf overload passes its
 * matching getter as a lambda to one private callbackFlow builder. That builder emits the stored
 * value at once, then reads it again on each change notification for that key.
 */
package nl.ns.framework.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SharedPreferencesKeyValueStore(
    private val sharedPreferences: SharedPreferences
) : KeyValueStore {

    override operator fun contains(key: String) = sharedPreferences.contains(key)

    override fun clear() {
        // Clearing drops every key, so the getters and flows fall back to their defaults. A clear
        // notification with a null key is turned into the default by the listener below.
        sharedPreferences.edit {
            clear()
        }
    }

    override fun remove(key: String) {
        sharedPreferences.edit {
            remove(key)
        }
    }

    // Implementations of KeyValueStore.flowOf()

    override fun flowOf(key: String, defaultValue: Boolean): Flow<Boolean> =
        flowOf(key = key, defaultValue = defaultValue) { prefs, k, v -> prefs.getBoolean(k, v) }

    override fun flowOf(key: String, defaultValue: Float): Flow<Float> =
        flowOf(key = key, defaultValue = defaultValue) { prefs, k, v -> prefs.getFloat(k, v) }

    override fun flowOf(key: String, defaultValue: Int): Flow<Int> =
        flowOf(key = key, defaultValue = defaultValue) { prefs, k, v -> prefs.getInt(k, v) }

    override fun flowOf(key: String, defaultValue: Long): Flow<Long> =
        flowOf(key = key, defaultValue = defaultValue) { prefs, k, v -> prefs.getLong(k, v) }

    override fun flowOf(key: String, defaultValue: String?): Flow<String?> =
        flowOf(key = key, defaultValue = defaultValue) { prefs, k, v -> prefs.getString(k, v) }

    override fun flowOf(key: String, defaultValue: Set<String>?): Flow<Set<String>?> =
        flowOf(key = key, defaultValue = defaultValue) { prefs, k, v -> prefs.getStringSet(k, v) }

    /**
     * Emits the current value of [key] and every later change to it.
     */
    private inline fun <T> flowOf(
        key: String,
        defaultValue: T,
        crossinline transform: (preferences: SharedPreferences, key: String, defaultValue: T) -> T
    ): Flow<T> = callbackFlow {
        // The listener is called for changes to any key in these preferences, so the branches
        // below ignore every other key.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            if (changedKey == null) {
                // Given kdoc of OnSharedPreferenceChangeListener: "null if shared preferences are cleared"
                trySend(defaultValue)
            } else if (changedKey == key) {
                // The value is read again through transform instead of being taken from the event.
                // For example, after setInt("count", 3) this emits 3, and after remove("count") it
                // emits the default.
                trySend(transform(preferences, changedKey, defaultValue))
            }
        }
        // Send the first value immediately, Flows are expected to always contain at least one value
        trySend(transform(sharedPreferences, key, defaultValue))
        // SharedPreferences holds listeners only weakly. The local reference, kept alive until
        // awaitClose, keeps this listener reachable while the flow is collected.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Suspends until the collector cancels, then unregisters the listener so no further
        // changes reach a closed channel.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    // Getters

    override fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)
    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning the default.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)
    override fun getFloat(key: String, defaultValue: Float): Float = sharedPreferences.getFloat(key, defaultValue)
    override fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)
    override fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)
    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? = sharedPreferences.getStringSet(key, defaultValue)

    // Setters

    override fun setInt(key: String, value: Int) = sharedPreferences.edit { putInt(key, value) }
    /**
     * Each setter runs its own edit, so setting two keys causes two separate applies and two
     * change notifications.
     */
    override fun setFloat(key: String, value: Float) = sharedPreferences.edit { putFloat(key, value) }
    override fun setBoolean(key: String, value: Boolean) = sharedPreferences.edit { putBoolean(key, value) }
    override fun setLong(key: String, value: Long) = sharedPreferences.edit { putLong(key, value) }
    /**
     * Per SharedPreferences, putting a null String or String set removes the key, so the flows
     * then emit the default.
     */
    override fun setString(key: String, value: String?) = sharedPreferences.edit { putString(key, value) }
    override fun setStringSet(key: String, value: Set<String>?) = sharedPreferences.edit { putStringSet(key, value) }
}
