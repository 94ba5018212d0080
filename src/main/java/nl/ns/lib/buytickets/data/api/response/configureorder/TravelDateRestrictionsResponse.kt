/*
 * Allowed travel date range as strings; excluded dates default to an empty list when absent.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class TravelDateRestrictionsResponse(
    val minDate: String,
    val maxDate: String,
    val excludedTravelDates: List<ExcludedTravelDatesResponse> = emptyList(),
)
