/*
 * Immutable snapshot of the COVID report form, copied by the view model on every toggle and turned
 * into the domain CovidInfo on submit.
 */
package nl.ns.android.crowdreporting.ui.covid

import java.time.LocalDateTime
import nl.ns.android.commonandroid.models.Station
import nl.ns.lib.crowdreporting.domain.CovidInfo

data class State(
    val dateTime: LocalDateTime,
    val fromStation: Station,
    val toStation: Station,
    val tripNumber: String,
    val enoughDistance: Boolean? = null,
    val notEnoughDistanceAtDeparturePlatform: Boolean = false,
    val notEnoughDistanceAtEntryExit: Boolean = false,
    val notEnoughDistanceAtInTheTrain: Boolean = false,
    val notEnoughDistanceAtArrivalPlatform: Boolean = false,
    val couldNotBoard: Boolean = false,
) {
    /**
     * Precondition: both station codes and enoughDistance are non-null, or !! throws. Only
     * enoughDistance is checked beforehand by the view model's validation.
     */
    fun toInfo() = CovidInfo(
        dateTime = dateTime,
        fromStationCode = fromStation.code!!,
        toStationCode = toStation.code!!,
        tripNumber = tripNumber,
        enoughDistance = enoughDistance!!,
        notEnoughDistanceAtDeparturePlatform = enoughDistance.let {
            // After the unwrap above, enoughDistance is smart-cast to Boolean. Each place flag is
            // sent as true only when distance was not enough; for example, enoughDistance=true
            // with a flag set sends false.
            !enoughDistance && notEnoughDistanceAtDeparturePlatform
        },
        notEnoughDistanceAtEntryExit = enoughDistance.let {
            !enoughDistance && notEnoughDistanceAtEntryExit
        },
        notEnoughDistanceAtInTheTrain = enoughDistance.let {
            !enoughDistance && notEnoughDistanceAtInTheTrain
        },
        notEnoughDistanceAtArrivalPlatform = enoughDistance.let {
            !enoughDistance && notEnoughDistanceAtArrivalPlatform
        },
        couldNotBoard = !enoughDistance && couldNotBoard
    )
}
