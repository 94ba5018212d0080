/*
 * Serializable API body with an optional screen title, which may be omitted, and a required trip
 * price.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BodyResponse(
    val screenTitle: TextResponse? = null,
    val tripPrice: TripPriceResponse
)
