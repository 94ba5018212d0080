/*
 * Serializable pair of one excluded travel date string and its error message text.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ExcludedTravelDatesResponse(
    val date: String,
    val errorMessage: String,
)
