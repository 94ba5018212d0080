package nl.ns.lib.departures.domain.train

import java.io.Serializable

/**
 * Defaults to an empty list so an instance with no departures can be built without arguments.
 */
data class Departures(val departureTimes: List<DepartureTime> = listOf()) : Serializable
