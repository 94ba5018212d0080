package nl.ns.lib.sharedmodality.domain.use.model

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import java.time.ZonedDateTime

/**
 * Represents the details of a booking.
 *
 * @property bookingId The unique identifier of the booking.
 * @property bookingTime The time of the booking.
 * @property bookingState The state of the booking.
 * @property provider The provider of the shared modality service.
 * @property modalityDetails Additional details about the shared modality.
 * @property sharedModalityType The type of shared modality for the booking.
 * @property modalityLocation The location of the modality.
 * @property infoLinks Additional links with information about a booking.
 * @property bottomSheetExtraInfo Optional extra information with a header and content.
 */
data class BookingDetails(
    val bookingId: String,
    val bookingTime: ZonedDateTime,
    val bookingState: BookingState,
    val provider: String,
    val modalityDetails: ModalityDetails? = null,
    val sharedModalityType: SharedModalityType,
    val modalityLocation: LatLng? = null,
    val infoLinks: List<InfoLink> = emptyList(),
    val bottomSheetExtraInfo: BottomSheetExtraInfo? = null
) {

    /**
     * Computed once on first access and cached; because the class is immutable, the cache cannot
     * go stale. Being a body property, it stays out of equals, hashCode, copy and toString.
     */
    val availableOperations: List<BookingOperation> by lazy {
        computeAvailableOperations(this)
    }

    /**
     * Both `when` expressions are exhaustive with no else branch, so adding a BookingState or
     * SharedModalityServiceType value breaks compilation here until the new case gets its
     * operations.
     */
    private fun computeAvailableOperations(bookingDetails: BookingDetails) =
        when (bookingDetails.bookingState) {
            // Every service type currently gets only END_USAGE; the per-type branches let one type
            // diverge without touching the others.
            BookingState.USAGE_ACTIVE -> when (bookingDetails.sharedModalityType.serviceType) {
                SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> {
                    listOf(BookingOperation.END_USAGE)
                }

                SharedModalityServiceType.PAID_STREET_PARKING,
                SharedModalityServiceType.PAID_PARKING_GARAGE -> {
                    listOf(BookingOperation.END_USAGE)
                }

                SharedModalityServiceType.OV_FIETS_ELECTRIC,
                SharedModalityServiceType.OV_FIETS_REGULAR -> {
                    listOf(BookingOperation.END_USAGE)
                }
            }

            // An ended booking offers no operations, so callers must handle an empty list.
            BookingState.USAGE_ENDED -> {
                emptyList()
            }
        }
}
