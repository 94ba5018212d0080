/*
 * Serializable error body whose only field holds an inline message response.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val message: InlineMessageResponse
)
