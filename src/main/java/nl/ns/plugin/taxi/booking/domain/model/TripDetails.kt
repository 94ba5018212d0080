/*
 * Links a taxi service to a ride; serializing it requires Ride to be Serializable as well.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class TripDetails(
    val taxiService: TaxiService,
    val ride: Ride,
) : Serializable
