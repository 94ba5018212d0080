/*
 * Implements NsPreferences by forwarding each property. The app UID and the two trip options read
 * and write through the static Preferences object, while isReisassistentieIngelogd is read from
 * the MijnNsPreferences passed in.
 */
package nl.ns.android.util

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.framework.storage.NsPreferences

class NsPreferencesImpl(private val oldPreferences: MijnNsPreferences) : NsPreferences {
    override val applicationUID: String
        get() = Preferences.getApplicationUID()

    override var tripOptionRegionalTrainsOnly: Boolean
        get() = Preferences.getTripOptionRegionalTrainsOnly()
        set(value) { Preferences.setTripOptionRegionalTrainsOnly(value) }

    override var tripOptionToegankelijkeReizen: Boolean
        get() = Preferences.getTripOptionToegankelijkeReizen()
        set(value) { Preferences.setTripOptionToegankelijkeReizen(value) }

    override val isReisassistentieIngelogd: Boolean
        get() = oldPreferences.isReisassistentieIngelogd
}
