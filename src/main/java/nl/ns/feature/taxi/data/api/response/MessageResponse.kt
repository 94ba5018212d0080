/*
 * Decoded message with a required title and body; buttonText falls back to null when its key is
 * missing.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageResponse(
    val title: String,
    val body: String,
    val buttonText: String? = null,
)
