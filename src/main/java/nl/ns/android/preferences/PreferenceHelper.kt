/*
 * Instance wrapper over static Preferences reads for the accessible-trip setting and application
 * UID.
 */
package nl.ns.android.preferences

import nl.ns.android.util.Preferences

class PreferenceHelper {
    fun getAccessibleTripSetting(): Boolean {
        return Preferences.getTripOptionToegankelijkeReizen()
    }

    val applicationUID
        get() = Preferences.getApplicationUID()
}
