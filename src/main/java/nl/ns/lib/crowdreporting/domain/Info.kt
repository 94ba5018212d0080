package nl.ns.lib.crowdreporting.domain

import java.time.LocalDateTime
import nl.ns.lib.locations.StationCode

/**
 * One crowdedness report of a trip between two stations.
 */
data class Info(
    val dateTime: LocalDateTime,
    val fromStation: StationCode,
    val toStation: StationCode,
    val tripNumber: String,
    val face: Face,
    val sitting: Boolean,
    val secondClass: Boolean,
    val couldBoard: Boolean,
)
