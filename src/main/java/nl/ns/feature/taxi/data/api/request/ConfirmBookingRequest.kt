/*
 * This is the request body, and its single field is serialized under the key "context".
 */
package nl.ns.feature.taxi.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmBookingRequest(
    @SerialName("context")
    val confirmBookingContext: String,
)
