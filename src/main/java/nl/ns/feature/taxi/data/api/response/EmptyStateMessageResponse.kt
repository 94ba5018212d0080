/*
 * Empty-state message with title, text and button; none has a default, so decoding requires all
 * three.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmptyStateMessageResponse(
    val title: String,
    val text: String,
    val button: EmptyStateButtonResponse,
)
