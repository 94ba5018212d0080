/*
 * Keeps one flag in SharedPreferences recording whether the travel advice feature tip has been
 * shown. Reading gives false until storeIsFeatureTipShown writes true.
 */
package nl.ns.android.travelplanner.data

import android.content.SharedPreferences

import nl.ns.lib.mivatec.data.tooltip.MivaTecToolTipLocalDataSource

class MivaTecToolTipPreferencesDataSource(private val preferences: SharedPreferences) :
    MivaTecToolTipLocalDataSource {

    override fun getIsFeatureTipShown(): Boolean =
        preferences.getBoolean(KEY_FEATURE_TIP_TRAVEL_ADVICE, false)

    override fun storeIsFeatureTipShown() {
        // apply writes asynchronously and reports no result, and nothing here ever sets the flag
        // back to false.
        preferences.edit().putBoolean(KEY_FEATURE_TIP_TRAVEL_ADVICE, true).apply()
    }

    private companion object {
        @Deprecated("This can only be removed when we're sure that everyone who has already seen it always has KEY_INFO_TIP_TRAVEL_ADVICE set to true")
        const val KEY_FEATURE_TIP_TRAVEL_ADVICE = "KEY_FEATURE_TIP_TRAVEL_ADVICE"
    }
}
