/*
 * Holds the state of a ticket purchase as kotlinx.serialization data classes: a basket with its
 * passengers, trip products and simple products, plus the bank, station and message types nested
 * inside them. Being data classes, they compare by value and are updated through copy, and their
 * generated serializers convert the whole tree.
 */
package nl.ns.lib.buytickets.legacy.data.ticketbasket

import kotlinx.serialization.Serializable

/**
 * Price is a String here, while each product carries its own nullable priceInCents; uuid,
 * ticketFlowOrigin, both acceptance flags and the three lists are the only non-null fields.
 */
@Serializable
data class TicketBasket(
    val uuid: String,
    val ticketFlowOrigin: String,
    val discountType: String?,
    val ticketType: String?,
    val orderId: String?,
    val orderDetailId: String?,
    val price: String?,
    val selectedBank: Bank?,
    val selectedPaymentMethod: String?,
    val isSpecialOffersAccepted: Boolean,
    val isConditionsAccepted: Boolean,
    val email: String?,
    val passengers: List<Passenger>,
    val tripProducts: List<TripProduct>,
    val simpleProducts: List<SimpleProduct>
) {

    /**
     * iconUrl has the only default value in the file, so a Bank decoded without it gets null.
     */
    @Serializable
    data class Bank(
        val id: String,
        val name: String,
        val iconUrl: String? = null,
    )

    @Serializable
    data class Passenger(
        val type: String,
        val travellerLabel: String?,
        val initials: String?,
        val lastName: String?,
        val travellerDetails: TravellerDetails?,
        val restrictedTargetGroupCheck: RestrictedTargetGroupCheck?
    )

    @Serializable
    data class RestrictedTargetGroupCheck(
        val text: String,
        val errorMessage: String,
        val isChecked: Boolean
    )

    /**
     * Unlike TripProduct, stations here are raw UIC code strings rather than Station objects, and
     * flags tell whether a travel class and from/to stations are needed.
     */
    @Serializable
    data class SimpleProduct(
        val eticketCode: String,
        val productTitle: String,
        val fromStationUicCode: String,
        val toStationUicCode: String,
        val travelClass: Int,
        val requiresTravelClass: Boolean,
        val requiresFromToStation: Boolean,
        val isReturnTicket: Boolean,
        val isReturnVariant: Boolean,
        val travelDate: String,
        val priceInCents: Int?,
        val discountCode: String?,
        val routeId: String?,
        val travelRightValidityMessage: TravelRightValidityMessage?
    )

    /**
     * uicCode is an Int here, whereas SimpleProduct keeps UIC codes as Strings.
     */
    @Serializable
    data class Station(
        val uicCode: Int,
        val fullName: String,
    )

    @Serializable
    data class TravelRightValidityMessage(
        val label: String,
        val value: String
    )

    @Serializable
    data class TravellerDetails(
        val role: String,
        val description: String?
    )

    /**
     * Dates and planned times are kept as plain strings, so no parsing or validation happens on
     * decode.
     */
    @Serializable
    data class TripProduct(
        val fromStation: Station,
        val toStation: Station,
        val travelDate: String,
        val plannedFromTime: String,
        val plannedArrivalTime: String,
        val routeId: String?,
        val priceInCents: Int?,
        val travelClass: Int,
        val productId: String,
        val productName: String,
        val travelRightValidityMessage: TravelRightValidityMessage?
    )
}
