/*
 * One product line of a ticket order for serialization, with optional via, route and discount
 * fields that default to null.
 */
package nl.ns.lib.ticket.data.network.request

import kotlinx.serialization.Serializable

/**
 * One product of a ticket order with the travellers it is booked for.
 */
@Serializable
data class BuyTicketRequestProduct(
    val productType: String,
    val departureDate: String,
    val departureStation: String,
    val arrivalStation: String,
    val viaStation: String? = null,
    val routeId: String? = null,
    val travelClass: Int,
    val discountType: String? = null,
    val returnVariant: Boolean = false,
    val discountCode: String? = null,
) {
    /**
     * Filled after construction through addTravelers. As a body property it is left out of equals,
     * hashCode and copy, so a copy starts with no travelers.
     */
    internal val travelers: MutableList<BuyTicketRequestTraveler> = mutableListOf()

    internal fun addTravelers(traveler: BuyTicketRequestTraveler) {
        travelers.add(traveler)
    }
}
