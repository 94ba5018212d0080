/*
 * Holds one string, serialized from and to a JSON object's "text" key.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TextResponse(
    val text: String
)
