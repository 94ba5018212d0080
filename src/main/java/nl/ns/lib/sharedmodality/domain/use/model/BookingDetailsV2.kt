/*
 * Holds one booking's details and derives from its state and service type which operations the
 * user may perform on it. The optional fields default to null or an empty list, so callers only
 * need the booking identity, time, state, provider and type. For example, USAGE_ACTIVE with
 * PAID_PARKING_GARAGE yields [END_USAGE], while USAGE_ENDED yields an empty list for every service
 * type.
 */
package nl.ns.lib.sharedmodality.domain.use.model

import java.time.ZonedDateTime

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

data class BookingDetailsV2(
    val bookingId: String,
    val bookingTime: ZonedDateTime,
    val bookingState: BookingState,
    val provider: String,
    val modalityDetails: ModalityDetails? = null,
    val sharedModalityType: SharedModalityType,
    val modalityLocation: LatLng? = null,
    val infoLinks: List<InfoLink> = listOf(),
    val bottomSheetExtraInfo: BottomSheetExtraInfo? = null
) {
    /**
     * Computed on first access and cached for this instance; copy() builds a new instance with its
     * own lazy value.
     */
    val availableOperations: List<BookingOperation> by lazy {
        // No else branch, so a new BookingState or service type value needs a branch here before
        // this compiles.
        when (bookingState) {
            BookingState.USAGE_ACTIVE -> {
                when (sharedModalityType.serviceType) {
                    SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> {
                        listOf(BookingOperation.END_USAGE)
                    }
                    SharedModalityServiceType.PAID_STREET_PARKING -> {
                        listOf(BookingOperation.END_USAGE)
                    }
                    SharedModalityServiceType.PAID_PARKING_GARAGE -> {
                        listOf(BookingOperation.END_USAGE)
                    }
                    // Both OV-fiets service types offer no operations even while usage is active.
                    SharedModalityServiceType.OV_FIETS_ELECTRIC -> emptyList()
                    SharedModalityServiceType.OV_FIETS_REGULAR -> emptyList()
                }
            }

            BookingState.USAGE_ENDED -> emptyList()
        }
    }
}
