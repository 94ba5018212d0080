/*
 * One stop in a leg: station, type, time without zone and optional track.
 */
package nl.ns.lib.travelassistance.booking.model

import java.time.LocalDateTime

data class TravelAssistanceTripStop(
    val type: String,
    val dateTime: LocalDateTime,
    val station: String,
    val track: String?
)
