/*
 * Implements the basket repository on top of two local stores: an ongoing-order store looked up by
 * uuid, and the prefill store. Each method converts between domain models and stored data models.
 * The prefill getters turn stored bank data, payment code and passenger lists into domain types.
 * storePrefillData writes a basket's choices back so a later basket can start from them.
 */
package nl.ns.lib.buytickets.legacy.data.ticketbasket

import nl.ns.lib.buytickets.legacy.data.ticketbasket.TicketBasketPrefillDataLocalDataSource.PassengerData
import nl.ns.lib.buytickets.legacy.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod

class TicketBasketRepositoryImpl(
    private val ongoingOrderDataSource: OngoingOrderLocalDataSource,
    private val prefillDataSource: TicketBasketPrefillDataLocalDataSource,
) : TicketBasketRepository {
    /**
     * Returns null when no order is stored under this uuid; otherwise the stored order is mapped
     * to the domain model.
     */
    override fun getOngoingOrder(uuid: String): nl.ns.lib.buytickets.legacy.domain.model.TicketBasket? = ongoingOrderDataSource.find(uuid)?.mapToDomainModel()

    override fun getEmailFromPrefillData(): String? = prefillDataSource.getEmail()

    override fun getBankFromPrefillData(): Bank? = prefillDataSource.getBank()?.let { Bank(it.id, it.name, it.iconUrl) }

    /**
     * The stored code is compared with each PaymentMethod's code, so a code that matches no entry
     * yields null.
     */
    override fun getPaymentMethodFromPrefillData(): PaymentMethod? {
        val method = prefillDataSource.getPaymentMethod()
        return PaymentMethod.values().firstOrNull { it.code == method }
    }

    override fun storeOngoingOrder(ticketBasket: nl.ns.lib.buytickets.legacy.domain.model.TicketBasket) = ongoingOrderDataSource.store(ticketBasket.mapToDataModel())

    override fun getAdultsFromPrefillData(): List<Passenger> = mapToPassengers(prefillDataSource.getAdults(), Passenger.Type.ADULT)

    override fun getChildrenFromPrefillData(): List<Passenger> = mapToPassengers(prefillDataSource.getChildren(), Passenger.Type.CHILD)

    /**
     * The email is always written, so a null email erases the stored one. Bank and payment method
     * are only written when present. Passenger lists are only written when non-empty, so a basket
     * with no children keeps the children stored earlier.
     */
    override fun storePrefillData(ticketBasket: nl.ns.lib.buytickets.legacy.domain.model.TicketBasket) {
        prefillDataSource.storeEmail(ticketBasket.email)
        ticketBasket.selectedBank?.let { prefillDataSource.storeBank(TicketBasketPrefillDataLocalDataSource.BankData(it.id, it.name, it.iconUrl)) }
        ticketBasket.selectedPaymentMethod?.code?.let { prefillDataSource.storePaymentMethod(it) }
        val adultsData = mapToPassengerData(ticketBasket.adults)
        if (adultsData.isNotEmpty()) {
            prefillDataSource.storeAdults(adultsData)
        }
        val childrenData = mapToPassengerData(ticketBasket.children)
        if (childrenData.isNotEmpty()) {
            prefillDataSource.storeChildren(childrenData)
        }
    }

    /**
     * PassengerData holds no type, so the type comes from which list was read (adults or
     * children).
     */
    private fun mapToPassengers(data: List<PassengerData>, type: Passenger.Type): List<Passenger> = data.map { Passenger(type, initials = it.initials, lastName = it.lastName) }

    private fun mapToPassengerData(passengers: List<Passenger>): List<PassengerData> = passengers.map { PassengerData(it.initials, it.lastName) }
}
