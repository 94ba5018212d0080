/*
 * Serializable response body for confirming a booking, which wraps a single inline message.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfirmBookingResponse(
    val message: InlineMessageResponse
)
