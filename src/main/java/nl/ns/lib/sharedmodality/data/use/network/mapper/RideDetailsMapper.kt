/*
 * Turns a ride response into domain ride details. It accepts only rides that have a start time and
 * an active or ended usage status, and any other response throws IllegalStateException.
 */
package nl.ns.lib.sharedmodality.data.use.network.mapper

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.sharedmodality.data.use.network.response.GetRideResponse
import nl.ns.lib.sharedmodality.data.use.network.response.Status
import nl.ns.lib.sharedmodality.domain.use.model.ModalityDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideState

internal class RideDetailsMapper {
    fun map(data: GetRideResponse): RideDetails {
        val rideId = data.rideId

        // A null start time falls through to the exception at the end of the method.
        if (data.usageStartTime != null) {
            // Expects an ISO timestamp with an offset and restates the same instant in Amsterdam
            // time, so 10:00Z becomes 11:00+01:00 in winter. Unparseable text throws
            // DateTimeParseException before the status is checked.
            val rideStartedAt = ZonedDateTime.parse(
                data.usageStartTime,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME,
            ).withZoneSameInstant(
                amsterdamZoneId,
            )

            if (rideStartedAt != null) {
                // Only the two usage statuses map across; any other status throws with the ride id
                // and status in the message.
                val rideState = when (data.status) {
                    Status.USAGE_ACTIVE -> RideState.USAGE_ACTIVE
                    Status.USAGE_ENDED -> RideState.USAGE_ENDED
                    else -> throw IllegalStateException(
                        "Ride with rideId=${data.rideId} and status=${data.status} is not allowed here.",
                    )
                }

                val provider = data.provider

                // The vehicle name, id and image URL become the title, subtitle and image of the
                // modality details.
                val modalityDetails = ModalityDetails(
                    title = data.vehicleName,
                    subTitle = data.vehicleId,
                    imageUrl = data.vehicleImageUrl,
                )

                return RideDetails(rideId, rideStartedAt, rideState, provider, modalityDetails)
            }
        }

        throw IllegalStateException("Ride with rideId=${data.rideId} and usageStartTime=${data.usageStartTime} is not allowed here.")
    }

    private companion object {
        private val amsterdamZoneId: ZoneId = ZoneId.of("Europe/Amsterdam")
    }
}
