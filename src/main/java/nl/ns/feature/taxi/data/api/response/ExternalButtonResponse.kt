/*
 * Serializable button holding its label text and a URL string, both required.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ExternalButtonResponse(
    val text: String,
    val url: String,
)
