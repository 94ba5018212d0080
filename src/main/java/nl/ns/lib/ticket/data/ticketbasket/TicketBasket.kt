/*
 * Holds the state of a ticket order as one tree that kotlinx.serialization encodes and decodes
 * whole: the basket keyed by uuid, its passengers, its trip and simple products, and the chosen
 * bank and payment method. The nested types are plain value records reached only through the
 * basket's lists and nullable fields. No validation or logic lives here, so absent values are just
 * nulls.
 */
package nl.ns.lib.ticket.data.ticketbasket

import kotlinx.serialization.Serializable

/**
 * The basket price is kept as a String, while products carry priceInCents as Int?, and nothing
 * here converts between the two.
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
    val simpleProducts: List<SimpleProduct>,
) {
    @Serializable
    data class Passenger(
        val type: String,
        val travellerLabel: String?,
        val initials: String?,
        val lastName: String?,
        val travellerDetails: TravellerDetails?,
        val restrictedTargetGroupCheck: RestrictedTargetGroupCheck?,
    )

    @Serializable
    data class TravellerDetails(
        val role: String,
        val description: String?,
    )

    /**
     * All three fields lack defaults, so decoded data must state isChecked explicitly.
     */
    @Serializable
    data class RestrictedTargetGroupCheck(
        val text: String,
        val errorMessage: String,
        val isChecked: Boolean,
    )

    /**
     * iconUrl defaults to null, so input without that key still decodes; id and name stay
     * required.
     */
    @Serializable
    data class Bank(
        val id: String,
        val name: String,
        val iconUrl: String? = null,
    )

    /**
     * uicCode is an Int here, while SimpleProduct keeps its station codes as Strings, so matching
     * the two needs a conversion.
     */
    @Serializable
    data class Station(
        val uicCode: Int,
        val fullName: String,
    )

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
        val travelRightValidityMessage: TravelRightValidityMessage?,
    )

    /**
     * Refers to stations only by code strings; its flags say whether a travel class or a from/to
     * pair applies.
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
        val travelRightValidityMessage: TravelRightValidityMessage?,
    )

    /**
     * Shared label/value pair used by both product kinds.
     */
    @Serializable
    data class TravelRightValidityMessage(
        val label: String,
        val value: String,
    )
}
