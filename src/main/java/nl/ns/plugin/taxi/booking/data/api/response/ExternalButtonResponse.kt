/*
 * Serializable button that holds its display text and a url string.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ExternalButtonResponse(
    val text: String,
    val url: String
)
