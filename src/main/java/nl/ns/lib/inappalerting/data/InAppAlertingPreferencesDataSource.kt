/*
 * Persists the ids of closed alerts as one string set in shared preferences. storeAlertId reads
 * the current ids, adds the new one and writes the whole set back. Ids therefore accumulate, and a
 * repeated id is stored once.
 */
package nl.ns.lib.inappalerting.data

import android.content.SharedPreferences
import androidx.core.content.edit

internal class InAppAlertingPreferencesDataSource(
    private val inAppAlertingPreferences: SharedPreferences,
) {
    fun getStoredAlertsIds(): List<String> {
        val currentValue = inAppAlertingPreferences.getStringSet(KEY_CLOSED_IN_APP_ALERT_IDS, emptySet()).orEmpty()
        return currentValue.toList()
    }

    fun storeAlertId(alertId: String) {
        val currentValue = getStoredAlertsIds()
        inAppAlertingPreferences.edit {
            // A fresh mutable set is written instead of the instance returned by getStringSet,
            // which Android forbids modifying.
            putStringSet(KEY_CLOSED_IN_APP_ALERT_IDS, currentValue.toMutableSet().apply { add(alertId) })
        }
    }

    companion object {
        @Deprecated("The visibility of this is done for testing only. Use with great care.")
        const val KEY_CLOSED_IN_APP_ALERT_IDS = "CLOSED_IN_APP_ALERT_IDS"
    }
}
