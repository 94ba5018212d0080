/*
 * Empty-state screen, one kind of ScreenResponse, pairing a screen title with its message.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmptyStateScreenResponse(
    val title: String,
    val message: EmptyStateMessageResponse,
) : ScreenResponse
