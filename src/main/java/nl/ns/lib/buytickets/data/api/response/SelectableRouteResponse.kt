/*
 * Carries decoded route-selection screen content: placeholder texts, optional preselected stations
 * and route options, and error texts for missing or identical stations.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding, while any missing String field makes
 * decoding fail.
 */
@Serializable
data class SelectableRouteResponse(
    val title: String,
    val departureStationPlaceholder: String,
    val arrivalStationPlaceholder: String,
    val departureStation: StationResponse? = null,
    val arrivalStation: StationResponse? = null,
    val missingDepartureOrArrivalErrorMessage: String,
    val identicalDepartureAndArrivalStationErrorMessage: String,
    val routeOptions: ConfigurePropositionOrderRouteOptionsResponse? = null,
) : ConfigurePropositionOrderScreenRouteResponse
