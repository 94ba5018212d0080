/*
 * Converts domain ride details into the UI RideDetails, formatting the booking time as elapsed
 * time against now. It copies the vehicle name and image URL only when modality details exist, and
 * null input gives null.
 */
package nl.ns.feature.sharedmodality.use.mapper

import java.time.ZonedDateTime
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.sharedmodality.use.model.ModalityDetails
import nl.ns.feature.sharedmodality.use.model.RideDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideState

internal class RideDetailsUiStateMapper(
    private val elapsedTimeFormatter: ElapsedTimeFormatter
) {

    /**
     * The domain type is written out in full because the imported UI RideDetails takes the short
     * name.
     */
    fun map(
        data: nl.ns.lib.sharedmodality.domain.use.model.RideDetails?,
        now: ZonedDateTime = ZonedDateTime.now()
    ): RideDetails? {
        if (data == null) return null
        val formattedBookingTime = elapsedTimeFormatter.formatElapsedTime(
            timestamp = data.bookingTime,
            now = now
        )
        // Used as an expression, this when must cover every RideState; both states map the same
        // way, and rideState is passed on so the UI can tell them apart.
        return when (data.rideState) {
            RideState.USAGE_ACTIVE,
            RideState.USAGE_ENDED -> {
                RideDetails(
                    bookingId = data.bookingId,
                    rideState = data.rideState,
                    startTime = formattedBookingTime,
                    modalityDetails = data.modalityDetails?.let {
                        ModalityDetails(
                            name = it.name,
                            imageUrl = it.vehicleImageUrl,
                        )
                    }
                )
            }
        }
    }
}
