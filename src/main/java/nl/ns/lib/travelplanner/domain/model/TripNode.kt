/*
 * Models one stop or place on a trip and, at construction, derives its effective track, time and
 * delay from its planned and actual values.
 */
package nl.ns.lib.travelplanner.domain.model

import java.io.Serializable
import java.time.Duration
import java.time.ZonedDateTime

data class TripNode(
    val name: String? = null,
    val customName: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val uicCode: String? = null,
    val type: TripNodeType? = null,
    val plannedDateTime: ZonedDateTime? = null,
    val actualDateTime: ZonedDateTime? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val exitSide: ExitSide? = null,
    val checkinStatus: CheckinStatus? = null,
    val travelAssistanceBookingInfo: ServiceBookingInfo? = null,
    val travelAssistanceMeetingPoints: List<TravelAssistanceMeetingPoint> = emptyList(),
) : Serializable {

    /**
     * Actual track wins over planned; null when both are null.
     */
    val track = actualTrack ?: plannedTrack

    val dateTime = actualDateTime ?: plannedDateTime

    /**
     * Zero unless both times are set; planned 10:00 and actual 10:07:59 give 7 since toMinutes
     * truncates, and an earlier actual time gives a negative value.
     */
    val delayInMinutes: Long = if (actualDateTime == null || plannedDateTime == null) {
        0
    } else {
        Duration.between(plannedDateTime, actualDateTime).toMinutes()
    }
}
