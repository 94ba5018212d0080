/*
 * Returns the consumer-account login flag from MijnNsPreferencesImpl, read fresh on each call.
 */
package nl.ns.android.ui.card

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl

class IsLoggedInAtMyNS {
    operator fun invoke(): Boolean = MijnNsPreferencesImpl.isConsumerAccountIngelogd()
}
