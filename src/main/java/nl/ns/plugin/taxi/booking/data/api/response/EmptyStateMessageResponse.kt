/*
 * Serializable empty-state message made of a title, body text and one nested button response.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmptyStateMessageResponse(
    val title: String,
    val text: String,
    val button: EmptyStateButtonResponse
)
