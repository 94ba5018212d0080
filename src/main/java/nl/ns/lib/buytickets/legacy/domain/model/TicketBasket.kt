/*
 * TicketBasket holds a ticket purchase in progress: adult and child passengers, trip and simple
 * products, price and payment choices. The mutable backing lists are private and exposed typed as
 * List, so list changes go through the add, remove and update methods. Passenger counts are
 * changed by trimming from the end or by appending passengers built by createPassenger. Date,
 * class and route changes are written into each product, and simple products flagged as return
 * tickets get a reversed route and their own travel date.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import java.math.BigDecimal
import java.time.LocalDate

data class TicketBasket(
    val uuid: String,
    val ticketFlowOrigin: TicketFlowOrigin,
    var discountType: String?,
    var ticketType: TicketType,
    val orderId: String?,
    val orderDetailId: String?,
    var price: BigDecimal?,
    var selectedBank: Bank?,
    var selectedPaymentMethod: PaymentMethod?,
    val isSpecialOffersAccepted: Boolean,
    val isConditionsAccepted: Boolean,
    var email: String?,
    private val _adults: MutableList<Passenger> = mutableListOf(),
    private val _children: MutableList<Passenger> = mutableListOf(),
    private val _tripProducts: MutableList<TripProduct> = mutableListOf(),
    private val _simpleProducts: MutableList<SimpleProduct> = mutableListOf()
) {

    /**
     * Returns the backing list itself, not a copy, so a held reference shows later changes.
     */
    val adults: List<Passenger>
        get() = _adults

    val children: List<Passenger>
        get() = _children

    val tripProducts: List<TripProduct>
        get() = _tripProducts

    val simpleProducts: List<SimpleProduct>
        get() = _simpleProducts

    val containsTripProducts: Boolean
        get() = tripProducts.isNotEmpty()

    fun addSimpleProduct(product: SimpleProduct) {
        _simpleProducts.add(product)
    }

    fun addTripProduct(product: TripProduct) {
        _tripProducts.add(product)
    }

    val numberOfAdults: Int
        get() = adults.size

    val numberOfChildren: Int
        get() = children.size

    /**
     * Builds a new list with adults first, then children.
     */
    val passengers: List<Passenger>
        get() = adults + children

    /**
     * first() throws NoSuchElementException when there are no trip products, so check
     * containsTripProducts beforehand.
     */
    val requiredTripProductDate: LocalDate
        get() = tripProducts.first().travelDate

    /**
     * Fallback order is the first trip product, then the first simple product, then SECOND_CLASS
     * when both lists are empty.
     */
    val travelClassOfFirstProduct: TravelClass
        get() = tripProducts.firstOrNull()?.travelClass ?: simpleProducts.firstOrNull()?.travelClass ?: TravelClass.SECOND_CLASS

    /**
     * Needs at least one passenger of either type and a non-null price; email and payment choices
     * are not checked.
     */
    fun isValid(): Boolean {
        return (children + adults).isNotEmpty() && price != null
    }

    /**
     * Removes at most one product: the first return ticket with this code, leaving the outward one
     * in place.
     */
    fun removeReturnTicket(eticketCode: String) {
        simpleProducts.filter { it.eticketCode == eticketCode }
            .firstOrNull { it.isReturnTicket }
            ?.let { _simpleProducts.remove(it) }
    }

    fun removeSimpleProduct(eticketCode: String) {
        // Removes every simple product with this code, outward and return alike.
        _simpleProducts.removeAll { it.eticketCode == eticketCode }
    }

    fun updateAdults(numberOfAdults: Int, travellerDetails: List<TravellerDetails>? = null, travellerLabel: String? = null, restrictedTargetGroupCheck: Proposition.RestrictedTargetGroupCheck? = null) {
        // Zero adults also clears every simple product; children and trip products stay.
        if (numberOfAdults == 0) {
            _simpleProducts.clear()
        }

        val currentAdultsCount = adults.size

        if (numberOfAdults < currentAdultsCount) {
            // Trims from the end, e.g. 3 adults with a request for 1 removes the last two.
            repeat(currentAdultsCount - numberOfAdults) { _adults.removeLast() }
        } else if (numberOfAdults > currentAdultsCount) {
            for (i in currentAdultsCount until  numberOfAdults) {
                // The index is the passenger's absolute position, e.g. 1 existing and 3 requested
                // reads details[1] and details[2]; a missing entry gives null.
                _adults.add(createPassenger(Passenger.Type.ADULT, travellerDetails?.getOrNull(i), travellerLabel, restrictedTargetGroupCheck))
            }
        }
    }

    fun updateChildren(numberOfChildren: Int, travellerDetails: List<TravellerDetails>? = null, travellerLabel: String? = null, restrictedTargetGroupCheck: Proposition.RestrictedTargetGroupCheck? = null) {

        val currentChildCount = children.size

        if (numberOfChildren < currentChildCount) {
            repeat(currentChildCount - numberOfChildren) { _children.removeLast() }
        } else if (numberOfChildren > currentChildCount) {
            for (i in currentChildCount until  numberOfChildren) {
                _children.add(createPassenger(Passenger.Type.CHILD, travellerDetails?.getOrNull(i), travellerLabel, restrictedTargetGroupCheck))
            }
        }
    }

    /**
     * Replaces both lists; passengers of any other type are dropped.
     */
    fun updatePassengers(passengers: List<Passenger>) {
        _adults.clear()
        _adults.addAll(passengers.filter { (type) -> type == Passenger.Type.ADULT })

        _children.clear()
        _children.addAll(passengers.filter { (type) -> type == Passenger.Type.CHILD })
    }

    fun updateReturnTravelDate(travelDate: LocalDate) {
        // Only return tickets; updateTravelDate covers everything else.
        simpleProducts.filter { it.isReturnTicket }
            .forEach { it.travelDate = travelDate }
    }

    fun updateSimpleProductReturnVariant(eticketCode: String, isReturnVariant: Boolean) {
        _simpleProducts.filter { it.eticketCode == eticketCode }
            .forEach { it.isReturnVariant = isReturnVariant }
    }

    fun updateSimpleProductRoute(eticketCode: String, fromStationUicCode: String?, toStationUicCode: String?) {
        _simpleProducts.filter { it.eticketCode == eticketCode }
            .forEach {
                // A return ticket stores the route reversed, and a null station is stored as an
                // empty string.
                if (it.isReturnTicket) {
                    it.fromStationUicCode = toStationUicCode ?: ""
                    it.toStationUicCode = fromStationUicCode ?: ""
                } else {
                    it.fromStationUicCode = fromStationUicCode ?: ""
                    it.toStationUicCode = toStationUicCode ?: ""
                }
            }
    }

    /**
     * The combined list is new, but it holds the same product objects, so each one is updated.
     */
    fun updateTravelClass(travelClass: TravelClass) {
        (_simpleProducts + tripProducts).forEach { it.travelClass = travelClass }
    }

    fun updateTravelDate(travelDate: LocalDate) {
        // Sets the date on trip products and outward simple products; return tickets keep their
        // own date.
        tripProducts.forEach { it.travelDate = travelDate }
        simpleProducts.filter { !it.isReturnTicket }
            .forEach { it.travelDate = travelDate }
    }

    private fun createPassenger(type: Passenger.Type, travellerDetails: TravellerDetails?, travellerLabel: String?, restrictedTargetGroupCheck: Proposition.RestrictedTargetGroupCheck?): Passenger {
        return Passenger(
            type,
            travellerLabel,
            travellerDetails = travellerDetails,
            restrictedTargetGroupCheck = restrictedTargetGroupCheck?.let {
                // Copies text and error message, with the third flag always false for a new
                // passenger.
                Passenger.RestrictedTargetGroupCheck(it.text, it.errorMessage, false)
            }
        )
    }
    
}
