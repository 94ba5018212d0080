/*
 * Serializable model of an external taxi service card; all four fields are required, with no
 * defaults.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ExternalTaxiServiceResponse(
    val title: String,
    val text: String,
    val imageUrl: String,
    val button: ExternalButtonResponse,
)
