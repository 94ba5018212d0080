/*
 * Callable check that reads the EHIJR_TRAVEL_ADVICE flag from RuntimeBehavior on every invocation.
 */
package nl.ns.android.ehijr

import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class IsEhijrMivaTecEnabled {
    operator fun invoke() = RuntimeBehavior.isFeatureEnabled(FeatureFlag.EHIJR_TRAVEL_ADVICE)
}
