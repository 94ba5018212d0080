/*
 * Decodes a taxi service payload whose four fields are all required and non-null.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TaxiServiceResponse(
    val title: String,
    val text: String,
    val company: CompanyResponse,
    val tripPrice: TripPriceResponse,
)
