/*
 * Decodes a trip's details as a taxi service together with its ride.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class TripDetailsResponse(
    val taxiService: TaxiServiceResponse,
    val ride: RideResponse,
)
