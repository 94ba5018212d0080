/*
 * Deserializes a taxi service's title, text, company and trip price; each field is required in the
 * JSON.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TaxiServiceResponse(
    val title: String,
    val text: String,
    val company: CompanyResponse,
    val tripPrice: TripPriceResponse
)
