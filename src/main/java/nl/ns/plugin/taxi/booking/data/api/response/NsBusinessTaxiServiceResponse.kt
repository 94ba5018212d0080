/*
 * Carries four required strings that kotlinx.serialization fills in; decoding fails if any field
 * is missing.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NsBusinessTaxiServiceResponse(
    val title: String,
    val text: String,
    val imageUrl: String,
    val buttonText: String,
)
