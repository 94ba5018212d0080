package nl.ns.android.domein.home

import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class ShouldShowTripInfo {

    /**
     * Trip info is shown when the trip info feature is enabled and either reisassistentie is not logged in
     * or PAS is not enabled.
     */
    operator fun invoke() =
        RuntimeBehavior.isFeatureEnabled(FeatureFlag.TRIP_INFO_HOME)
                &&
                (!MijnNsPreferencesImpl.isReisassistentieIngelogd() || !PasSettingsImpl.isPasEnabled())
}
