/*
 * Models one end of a trip or leg: a place with optional position, planned and actual times and
 * tracks, plus assistance and notes. The body properties prefer actual over planned values and
 * compute the delay once, when the object is built. They are not constructor parameters, so
 * equals, hashCode and toString ignore them.
 */
package nl.ns.core.travelplanner.domain.model

import java.time.Duration
import java.time.ZonedDateTime

import java.io.Serializable

data class TripOriginDestination(
    val name: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val uicCode: String? = null,
    val type: TripOriginDestinationType? = null,
    val plannedDateTime: ZonedDateTime? = null,
    val actualDateTime: ZonedDateTime? = null,
    val plannedTrack: String? = null,
    val actualTrack: String? = null,
    val exitSide: ExitSide? = null,
    val checkinStatus: CheckinStatus? = null,
    val travelAssistanceBookingInfo: ServiceBookingInfo? = null,
    val travelAssistanceMeetingPoints: List<TravelAssistanceMeetingPoint> = listOf(),
    val notes: List<Note> = listOf(),
    val customName: String? = null,
) : Serializable {

    val track: String? = actualTrack ?: plannedTrack
    val dateTime: ZonedDateTime? = actualDateTime ?: plannedDateTime

    /**
     * Whole minutes from planned to actual, or 0 if either time is missing; e.g. planned 10:00 and
     * actual 10:07:50 gives 7.
     */
    val delayInMinutes: Long = if (actualDateTime != null && plannedDateTime != null) {
        Duration.between(plannedDateTime, actualDateTime)?.toMinutes() ?: 0L
    } else {
        0L
    }

    /**
     * Goes through copy, so track, dateTime and delayInMinutes are recomputed from the new dates.
     */
    fun copyWithDates(plannedDateTime: ZonedDateTime?, actualDateTime: ZonedDateTime?): TripOriginDestination =
        copy(plannedDateTime = plannedDateTime, actualDateTime = actualDateTime)
}
