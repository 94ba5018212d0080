/*
 * Reacts to each booking update by setting up the active-booking map and messages according to the
 * vehicle's service type. For the e-bike type it starts user-location and zone tracking only once,
 * guarded by a flag on the view model. For the two paid parking types it raises the parking
 * warning, switches to a FlexLocation view and moves the map to the booking's location when one is
 * known. Other types and a null service type change nothing.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.common.viewmodel.update
import nl.ns.component.map.model.MapViewType
import nl.ns.feature.welnetia.sharedmodality.common.ui.UTRECHT
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails

internal class BookingDetailsCollector(
    private val viewModel: ActiveBookingViewModel,
) : FlowCollector<BookingDetails> {
    override suspend fun emit(value: BookingDetails) {
        value.sharedModalityType.serviceType?.let {
            when (it) {
                SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> {
                    // The flag is set only after both collections start, so later emissions for
                    // the same booking do not launch duplicate collectors.
                    if (!viewModel.hasStartedTracking) {
                        viewModel.mapState.updateMapView(MapViewType.FollowUserLocation(15f, UTRECHT.toLatLng(), 12.0f))
                        viewModel.collectUserLocation()
                        viewModel.collectSelectedZone()
                        viewModel.hasStartedTracking = true
                    }
                }

                SharedModalityServiceType.PAID_STREET_PARKING,
                SharedModalityServiceType.PAID_PARKING_GARAGE,
                -> {
                    viewModel.messageStateFlow.update {
                        it.copy(
                            parkingWarning = true,
                        )
                    }
                    viewModel.mapState.updateMapView(
                        MapViewType.FlexLocation(
                            15f,
                            LatLng.UTRECHT,
                            12.0f,
                            true,
                        ),
                    )
                    // Without a modality location the map stays on the FlexLocation default
                    // centred on LatLng.UTRECHT.
                    value.modalityLocation?.let {
                        viewModel.mapState.setNewMapLocation("from activeBookingViewModel", it)
                        viewModel.parkingMarkerMapLayer.setActiveBookingLocation(it)
                    }
                }

                else -> {}
            }
        }
    }
}
