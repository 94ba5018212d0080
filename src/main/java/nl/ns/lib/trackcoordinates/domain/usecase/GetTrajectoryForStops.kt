/*
 * Declares a suspending use case that turns journey stops into one ordered list of coordinates.
 */
package nl.ns.lib.trackcoordinates.domain.usecase

import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.lib.trackcoordinates.domain.model.Coordinate

interface GetTrajectoryForStops {
    suspend operator fun invoke(stops: List<JourneyStop>): List<Coordinate>
}
