/*
 * Serializable empty-state screen that pairs a title with its message and is typed as a
 * ScreenResponse.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmptyStateScreenResponse(
    val title: String,
    val message: EmptyStateMessageResponse
) : ScreenResponse
