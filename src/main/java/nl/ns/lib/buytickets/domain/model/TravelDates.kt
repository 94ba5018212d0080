/*
 * Holds a serializable departure date and a return date that is null when no return is set.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TravelDates(
    val departureDate: TravelDate,
    val returnDate: TravelDate?
)
