/*
 * Immutable record of one crowding report: time, the two stations, the trip number, and flags for
 * where distance could not be kept.
 */
package nl.ns.lib.crowdreporting.domain

import java.time.LocalDateTime

data class CovidInfo(
    val dateTime: LocalDateTime,
    val fromStation: String,
    val toStation: String,
    val tripNumber: String,
    val enoughDistance: Boolean,
    val notEnoughDistanceAtDeparturePlatform: Boolean,
    val notEnoughDistanceAtEntryExit: Boolean,
    val notEnoughDistanceInTheTrain: Boolean,
    val notEnoughDistanceAtArrivalPlatform: Boolean,
    val couldNotBoard: Boolean
)
