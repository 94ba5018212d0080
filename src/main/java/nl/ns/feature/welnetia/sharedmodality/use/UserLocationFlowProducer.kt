/*
 * Emits exactly one location to the collector: the last known user location, or UTRECHT when
 * permissionSafeLastUserLocation fails or gives null, so the collector always gets a value.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.feature.welnetia.sharedmodality.common.ui.UTRECHT
import nl.ns.lib.userlocation.domain.UserLocation

internal class UserLocationFlowProducer(
    private val viewModel: ActiveBookingViewModel,
) {
    suspend fun collect(collector: FlowCollector<UserLocation>) =
        collector.emit(
            viewModel
                .permissionSafeLastUserLocation()
                .getOrNull()
                ?: UTRECHT,
        )
}
