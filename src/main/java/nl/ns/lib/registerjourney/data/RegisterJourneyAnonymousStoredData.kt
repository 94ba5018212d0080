/*
 * Supplies a per-install identifier kept in the given SharedPreferences.
 */
package nl.ns.lib.registerjourney.data

import android.content.SharedPreferences

import java.util.UUID

class RegisterJourneyAnonymousStoredData(private val sharedPreferences: SharedPreferences) {

    fun getAnonymousId(): String {
        return sharedPreferences.getString(REGISTER_JOURNEY_ANONYMOUS_ID, null)
            ?: UUID.randomUUID().toString().apply {
                sharedPreferences.edit().putString(REGISTER_JOURNEY_ANONYMOUS_ID, this).apply()
            }
    }

    private companion object {
        const val REGISTER_JOURNEY_ANONYMOUS_ID = "REGISTER_JOURNEY_ANONYMOUS_ID"
    }
}
