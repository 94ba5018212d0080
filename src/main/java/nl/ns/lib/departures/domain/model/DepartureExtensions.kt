/*
 * Builds comma-separated via text from route station medium names, or null without stations.
 */
package nl.ns.lib.departures.domain.model

import nl.ns.lib.departures.domain.train.DepartureTime

fun DepartureTime.getViaText(): String? = routeStations
    .takeIf { it.isNotEmpty() }
    ?.joinToString(", ", transform = { it.mediumName.orEmpty() })
