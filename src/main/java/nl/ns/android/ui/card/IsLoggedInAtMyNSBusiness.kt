/*
 * Returns the isZakelijkIngelogd flag from MijnNsPreferencesImpl, read fresh on each call.
 */
package nl.ns.android.ui.card

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl

class IsLoggedInAtMyNSBusiness {
    operator fun invoke(): Boolean = MijnNsPreferencesImpl.isZakelijkIngelogd()
}
