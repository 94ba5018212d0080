/*
 * Persists a list of string keys in a SharedPreferences file as a single JSON string. On store,
 * the list is wrapped in JourneyNotificationsPayload and serialized with Gson; on read, it is
 * parsed back. Each store replaces the whole list, so callers read, change and then write it back.
 */
package nl.ns.lib.registerjourney.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson

class LocalJourneyNotificationsDataSource(private val preferences: SharedPreferences) {

    private val gson = Gson()

    fun getEnabledJourneyNotifications(): List<String> {
        // With nothing stored yet under the key, the result is an empty list rather than null.
        return preferences.getString(KEY_JOURNEY_NOTIFICATIONS_PREFERENCE, null)?.let {
            gson.fromJson(it, JourneyNotificationsPayload::class.java).enabledJourneyNotifications
        } ?: emptyList()
    }

    fun storeEnabledJourneyNotifications(list: List<String>) {
        preferences.edit {
            putString(
                KEY_JOURNEY_NOTIFICATIONS_PREFERENCE,
                gson.toJson(JourneyNotificationsPayload(list)),
            )
        }
    }

    companion object {
        private const val JOURNEY_NOTIFICATIONS_PREFERENCE = "journey_notifications_preferences"
        private const val KEY_JOURNEY_NOTIFICATIONS_PREFERENCE = "key_preference_journey_notifications"

        /**
         * Opens the private preferences file that this class expects to be given in its
         * constructor.
         */
        fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(JOURNEY_NOTIFICATIONS_PREFERENCE, Context.MODE_PRIVATE)
    }
}
