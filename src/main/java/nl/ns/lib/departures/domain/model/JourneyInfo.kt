/*
 * Serializable sealed identification of a journey by number and optional direction, built from a
 * trip leg, a train radar entry with no direction, or a station.
 */
package nl.ns.lib.departures.domain.model

import java.io.Serializable
import nl.ns.core.travelplanner.domain.model.Leg

sealed class JourneyInfo(
    open val journeyNumber: String,
    open val direction: String?
) : Serializable {
    /**
     * Construction throws IllegalArgumentException if the leg lacks a product or the product lacks
     * a number.
     */
    data class TripLegJourney internal constructor(
        val leg: Leg
    ) : JourneyInfo(
        journeyNumber = requireNotNull(
            requireNotNull(leg.product) { "Missing required leg product" }.number
        ) { "Missing required train number" },
        direction = leg.direction
    )

    data class TrainRadarJourney internal constructor(
        override val journeyNumber: String
    ) : JourneyInfo(journeyNumber, null)

    data class StationJourney internal constructor(
        override val journeyNumber: String,
        override val direction: String?,
        val stationCode: String
    ) : JourneyInfo(journeyNumber, direction)
}
