/*
 * Describes one buyable ticket product for a travel date, with a mutable price, stations and
 * travel class, and implements Product. Instances are built either directly or through
 * fromProposition, which copies the proposition's flags and title and turns missing station codes
 * into empty strings. areUicCodesValid then reports whether both stations are set, and
 * getNumberOfTravellers picks which passenger count applies to this product's ticket code.
 */
package nl.ns.lib.ticket.domain.model

import java.time.LocalDate

data class SimpleProduct(
    val eticketCode: String,
    val productTitle: String,
    val isReturnTicket: Boolean = false,
    val requiresTravelClass: Boolean = false,
    val requiresFromToStation: Boolean = false,
    val discountCode: String? = null,
    val routeId: String? = null,
    var travelDate: LocalDate,

    /** Price in cents */
    var priceInCents: Int? = null,

    var isReturnVariant: Boolean = false,
    var fromStationUicCode: String = "",
    var toStationUicCode: String = "",
    override var travelClass: TravelClass = TravelClass.SECOND_CLASS,
    override val travelRightValidityMessage: TravelRightValidityMessage? = null,
) : Product {

    /**
     * True when both the from and the to station UIC codes are set.
     */
    fun areUicCodesValid(): Boolean =
        fromStationUicCode.isNotEmpty() && toStationUicCode.isNotEmpty()

    /**
     * Helper function to correctly calculate the number of travellers.
     */
    fun getNumberOfTravellers(numberOfAdults: Int, numberOfChildren: Int): Int = when (eticketCode) {
        // For the RAIL_RUNNER ticket only children count, so 2 adults and 3 children give 3; any
        // other code gives the adult count, 2.
        TicketProduct.RAIL_RUNNER.productId -> numberOfChildren
        else -> numberOfAdults
    }

    companion object {
        /** Factory method to create a single buyable SimpleProduct from a proposition. */
        fun fromProposition(
            proposition: Proposition,
            travelDate: LocalDate,
            isReturnTicket: Boolean = false,
            isReturnVariant: Boolean = false,
            fromStationUicCode: String? = null,
            toStationUicCode: String? = null,
            discountCode: String? = null,
        ): SimpleProduct {
            // routeId and priceInCents keep their null defaults here, and travelClass starts as
            // SECOND_CLASS.
            return SimpleProduct(
                eticketCode = proposition.eticketCode,
                productTitle = proposition.determineTitle(isReturnVariant),
                isReturnTicket = isReturnTicket,
                requiresTravelClass = proposition.requiresTravelClass,
                requiresFromToStation = proposition.requiresFromToStation,
                travelRightValidityMessage = proposition.travelRightValidityMessage,
                isReturnVariant = isReturnVariant,
                discountCode = discountCode,
                travelDate = travelDate,
            ).apply {
                // Null station codes become empty strings, so areUicCodesValid stays false until
                // both stations are given.
                this.fromStationUicCode = fromStationUicCode.orEmpty()
                this.toStationUicCode = toStationUicCode.orEmpty()
                this.travelDate = travelDate
            }
        }
    }
}
