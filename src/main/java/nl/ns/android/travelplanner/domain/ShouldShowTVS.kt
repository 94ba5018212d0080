/*
 * Reports whether the REGISTER_JOURNEY_HOME feature flag is enabled, checking it on the IO
 * dispatcher rather than the caller's thread.
 */
package nl.ns.android.travelplanner.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class ShouldShowTVS {
    suspend fun execute(): Boolean =
        withContext(Dispatchers.IO) { RuntimeBehavior.isFeatureEnabled(FeatureFlag.REGISTER_JOURNEY_HOME) }
}
