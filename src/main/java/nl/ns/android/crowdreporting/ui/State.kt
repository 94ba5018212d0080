/*
 * Immutable snapshot of the report form, which toInfo maps into the domain Info sent to
 * storeCrowdedness.
 */
package nl.ns.android.crowdreporting.ui

import java.time.LocalDateTime
import nl.ns.android.commonandroid.models.Station
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.crowdreporting.domain.Info
import nl.ns.lib.locations.StationCode

internal data class State(
    val dateTime: LocalDateTime,
    val fromStation: Station,
    val toStation: Station,
    val tripNumber: String,
    val face: Face?,
    val situation: Situation?,
    val trainClass: TrainClass?,
    val submittedError: Boolean,
) {
    /**
     * Face falls back to AVERAGE when unset, and station codes are force-unwrapped, so a station
     * without a code throws. Situation becomes a sitting flag and a boarded flag, and class
     * becomes a second-class flag, so First or null both give false.
     */
    fun toInfo(): Info {
        val face = this.face ?: Face.AVERAGE
        return Info(
            dateTime,
            StationCode(fromStation.code!!),
            StationCode(toStation.code!!),
            tripNumber,
            face,
            situation == Situation.Sit,
            trainClass == TrainClass.Second,
            situation != Situation.CouldNotBoard,
        )
    }
}
