/*
 * Answers whether the travel-together discount widget is on, read straight from its
 * RuntimeBehavior feature flag.
 */
package nl.ns.android.domein.widgets

import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class FeatureToggleHelper {
    fun isSamenReisKortingWidgetEnabled(): Boolean =
        RuntimeBehavior.isFeatureEnabled(FeatureFlag.TRAVEL_TOGETHER_DISCOUNT)
}
