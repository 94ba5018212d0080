/*
 * Wraps one booking context string, serialized under the JSON key context.
 */
package nl.ns.feature.taxi.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookingContextRequest(
    @SerialName("context") val bookingContext: String,
)
