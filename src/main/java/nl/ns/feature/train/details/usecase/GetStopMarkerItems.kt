/*
 * A functional interface, so a lambda can provide the markers. TrainDetailsViewModel hands it to
 * TrainStopsMapLayer.
 */
package nl.ns.feature.train.details.usecase

import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem

/**
 * Builds the map markers of a leg's departure and arrival stops.
 */
internal fun interface GetStopMarkerItems {

    suspend operator fun invoke(leg: Leg): List<TrainStopMarkerItem>
}
