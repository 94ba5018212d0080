/*
 * Copies the selected zone's interaction message into the message state; a null zone clears
 * selectedZoneInfo, so no stale zone message stays shown.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.common.viewmodel.update
import nl.ns.lib.map.domain.ZoneModel

internal class ZoneModelCollector(
    private val viewModel: ActiveBookingViewModel,
) : FlowCollector<ZoneModel?> {
    override suspend fun emit(value: ZoneModel?) {
        viewModel.messageStateFlow.update { it.copy(selectedZoneInfo = value?.zoneInteractionMessage) }
    }
}
