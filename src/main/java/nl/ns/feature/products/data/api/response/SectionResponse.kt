/*
 * Decodes a titled section with bullets; missing text becomes null, but missing bullets fail
 * decoding.
 */
package nl.ns.feature.products.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SectionResponse(
    val title: String,
    val text: String? = null,
    val bullets: List<String>,
)
