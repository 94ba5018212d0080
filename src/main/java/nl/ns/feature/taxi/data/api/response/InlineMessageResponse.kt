/*
 * Serializable inline message payload; buttonText becomes null when the field is absent.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class InlineMessageResponse(
    val type: InlineMessageType,
    val title: String,
    val text: String,
    val buttonText: String? = null
)
