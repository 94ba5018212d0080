/*
 * Immutable train description: category, number and stops, each stop pairing a station's name and
 * UIC code with a zoned arrival time.
 */
package nl.ns.lib.traindetection.domain

import java.time.ZonedDateTime

data class TrainDetectionTrainInfo(
    val trainCategory: String,
    val trainNumber: String,
    val stops: List<Stop>,
) {

    data class Stop(
        val station: Station,
        val arrivalTime: ZonedDateTime,
    )

    data class Station(
        val name: String,
        val uicCode: String,
    )
}
