/*
 * Serializable wrapper around a list of arrival times, empty by default.
 */
package nl.ns.lib.departures.domain.train

import java.io.Serializable

data class Arrivals(val arrivalTimes: List<DepartureTime> = listOf()) : Serializable
