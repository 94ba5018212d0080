/*
 * Holds a nullable id and required bookingDate, serialized under those names.
 */
package nl.ns.feature.taxi.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class GetBookingRequest(
    val id: String?,
    val bookingDate: String
)
