/*
 * Updates active-booking state for each new user location. First, once the user has moved from the
 * booking's initial location, it turns off the unlocking tips and clears the parking warning. It
 * then recomputes the in-zone message from operational and regular zones together. Finally it sets
 * the parking-mode text from the operational zones alone.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.common.viewmodel.update
import nl.ns.component.common.viewmodel.updateIfNotNull
import nl.ns.component.map.model.GoogleMapsZoneModel
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.userlocation.domain.UserLocation

internal class UserLocationCollector(
    private val viewModel: ActiveBookingViewModel,
) : FlowCollector<UserLocation> {
    override suspend fun emit(value: UserLocation) {
        // With no booking state or no booking id the movement check is skipped, but both zone
        // messages are still updated.
        viewModel.bookingStateFlow.value
            ?.booking
            ?.id
            ?.let { id ->
                if (viewModel.hasUserMovedFromInitialLocation(id, value)) {
                    viewModel.disableUnlockingTipsForBooking()
                    viewModel.resetParkingWarning()
                }
            }

        val operationalZones =
            viewModel.zoneMarkerMapLayer.operationalZones.value
                .map { GoogleMapsZoneModel(it) }
        val list =
            operationalZones
                .plus(viewModel.zoneMarkerMapLayer.zones.value.map { GoogleMapsZoneModel(it) })
        val locationAwareMessage = GoogleMapsZoneModel.getLocationAwareMessage(list, value.toLatLng())

        viewModel.messageStateFlow.update {
            it.copy(
                inZoneInfo = locationAwareMessage,
            )
        }

        // Parking mode is determined from the operational zones only
        val parkingMode = GoogleMapsZoneModel.getParkingMode(operationalZones, value.toLatLng())
        val string =
            if (parkingMode == null) {
                ResString.ResId(R.string.maas_active_ride_no_parking_mode_message)
            } else {
                ResString.String(parkingMode.message)
            }

        // The parking-mode text is written only when a booking state exists.
        viewModel.bookingStateFlow.updateIfNotNull {
            it.copy(
                zoneParkingModeMessage = string,
            )
        }
    }
}
