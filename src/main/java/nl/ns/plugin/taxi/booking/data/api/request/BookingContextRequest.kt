/*
 * Request body carrying a booking context string, serialized under the key context instead of the
 * property name bookingContext.
 */
package nl.ns.plugin.taxi.booking.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookingContextRequest(
    @SerialName("context") val bookingContext: String,
)
