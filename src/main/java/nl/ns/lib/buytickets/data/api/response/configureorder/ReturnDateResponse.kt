/*
 * Serializable return-date settings: title, value, an error message for returning before
 * departure, and nested travel-date restrictions.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ReturnDateResponse(
    val title: String,
    val value: String,
    val errorMessageWhenReturnDateIsBeforeDepartureDate: String,
    val restrictions: TravelDateRestrictionsResponse,
)
