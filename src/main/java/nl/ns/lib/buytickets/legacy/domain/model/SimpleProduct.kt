/*
 * Holds one ticket product chosen for purchase: product data copied from a Proposition, plus a
 * travel date, price, class and station codes that can be changed later. fromProposition builds an
 * instance from a Proposition, using the title for the return or single variant, and
 * areUicCodesValid reports whether both stations have been filled in.
 */
package nl.ns.lib.buytickets.legacy.domain.model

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
    var priceInCents: Int? = null,
    var isReturnVariant: Boolean = false,
    var fromStationUicCode: String = "",
    var toStationUicCode: String = "",
    override var travelClass: TravelClass = TravelClass.SECOND_CLASS,
    override val travelRightValidityMessage: TravelRightValidityMessage? = null,
) : Product {

    /**
     * Both codes default to an empty string, so this stays false until both stations are set; for
     * example, a product built by fromProposition with only fromStationUicCode given returns
     * false.
     */
    fun areUicCodesValid(): Boolean = !fromStationUicCode.isNullOrEmpty() && !toStationUicCode.isNullOrEmpty()

    // Rail Runner tickets are counted per child, all others per adult.
    fun getNumberOfTravellers(numberOfAdults: Int, numberOfChildren: Int): Int {
        return when (eticketCode) {
            TicketProduct.RAIL_RUNNER.productId -> numberOfChildren
            else -> numberOfAdults
        }
    }

    companion object {
        @Suppress("LongParameterList")
        fun fromProposition(
            proposition: Proposition,
            travelDate: LocalDate,
            isReturnTicket: Boolean = false,
            isReturnVariant: Boolean = false,
            fromStationUicCode: String? = null,
            toStationUicCode: String? = null,
            discountCode: String? = null,
        ) = SimpleProduct(
            eticketCode = proposition.eticketCode,
            productTitle = proposition.determineTitle(isReturnVariant),
            isReturnTicket = isReturnTicket,
            requiresTravelClass = proposition.requiresTravelClass,
            requiresFromToStation = proposition.requiresFromToStation,
            travelDate = travelDate,
            isReturnVariant = isReturnVariant,
            travelRightValidityMessage = proposition.travelRightValidityMessage,
            discountCode = discountCode,
        ).apply {
            // A null station argument becomes an empty string, the same default the constructor
            // uses, which areUicCodesValid treats as missing.
            this.fromStationUicCode = fromStationUicCode.orEmpty()
            this.toStationUicCode = toStationUicCode.orEmpty()
            this.travelDate = travelDate
        }
    }
}
