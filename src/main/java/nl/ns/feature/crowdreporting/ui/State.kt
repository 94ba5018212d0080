/*
 * The form's current values as the UI sees them; toInfo maps them to the domain Info that submit
 * sends.
 */
package nl.ns.feature.crowdreporting.ui

import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.crowdreporting.domain.Info
import nl.ns.lib.locations.StationCode
import java.time.LocalDateTime

internal data class State(
    val dateTime: LocalDateTime,
    val fromStation: StationCode,
    val toStation: StationCode,
    val tripNumber: String,
    val face: Face?,
    val situation: Situation?,
    val trainClass: TrainClass?,
    val submittedError: Boolean,
) {
    fun toInfo(): Info {
        // A null face falls back to AVERAGE, so Info always receives a face.
        val actualFace = face ?: Face.AVERAGE
        // The Booleans are equality checks, so a null situation gives sitting false and couldBoard
        // true, and CouldNotBoard gives both false.
        return Info(
            dateTime = dateTime,
            fromStation = fromStation,
            toStation = toStation,
            tripNumber = tripNumber,
            face = actualFace,
            sitting = situation == Situation.Sit,
            secondClass = trainClass == TrainClass.Second,
            couldBoard = situation != Situation.CouldNotBoard
        )

    }
}
