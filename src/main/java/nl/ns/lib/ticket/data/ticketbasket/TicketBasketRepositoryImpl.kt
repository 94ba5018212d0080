/*
 * Implements TicketBasketRepository by handing ongoing orders to OngoingOrderLocalDataSource
 * through data and domain mappers, and by converting basket fields to and from the prefill data
 * source. storePrefillData splits a TicketBasket into separately stored fields. The
 * get*FromPrefillData methods rebuild the domain Bank, PaymentMethod and Passenger values from
 * those fields one by one.
 */
package nl.ns.lib.ticket.data.ticketbasket

import nl.ns.lib.buytickets.legacy.data.ticketbasket.mapToDataModel
import nl.ns.lib.buytickets.legacy.data.ticketbasket.mapToDomainModel
import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

internal class TicketBasketRepositoryImpl(
    private val ongoingOrderDataSource: OngoingOrderLocalDataSource,
    private val prefillDataSource: TicketBasketPrefillDataLocalDataSource
) : TicketBasketRepository {

    override fun storeOngoingOrder(ticketBasket: TicketBasket) {
        ongoingOrderDataSource.store(ticketBasket.mapToDataModel())
    }

    override fun getOngoingOrder(uuid: String): TicketBasket? =
        ongoingOrderDataSource.find(uuid)?.mapToDomainModel()

    /**
     * Email is always written, so a null email erases an earlier one, while bank, payment method
     * and passengers are written only when present. For example, a basket with two adults and no
     * children replaces the stored adults but keeps the previously stored children.
     */
    override fun storePrefillData(ticketBasket: TicketBasket) {
        prefillDataSource.storeEmail(ticketBasket.email)

        ticketBasket.selectedBank?.let {
            prefillDataSource.storeBank(
                TicketBasketPrefillDataLocalDataSource.BankData(
                    id = it.id,
                    name = it.name,
                    iconUrl = it.iconUrl
                )
            )
        }

        // Only the payment method code string is kept; getPaymentMethodFromPrefillData later
        // matches it back to the enum.
        ticketBasket.selectedPaymentMethod?.let {
            @Suppress("UNNECESSARY_SAFE_CALL")
            it.code?.let { code -> prefillDataSource.storePaymentMethod(code) }
        }

        val adults = ticketBasket.adults.toPassengerDataList()
        if (adults.isNotEmpty()) {
            prefillDataSource.storeAdults(adults)
        }

        val children = ticketBasket.children.toPassengerDataList()
        if (children.isNotEmpty()) {
            prefillDataSource.storeChildren(children)
        }
    }

    override fun getEmailFromPrefillData(): String? = prefillDataSource.getEmail()

    /**
     * Finds the enum constant whose code equals the stored string; a code that matches no constant
     * yields null.
     */
    override fun getPaymentMethodFromPrefillData(): PaymentMethod? {
        val paymentMethodCode = prefillDataSource.getPaymentMethod()
        return PaymentMethod.values().firstOrNull { it.code == paymentMethodCode }
    }

    override fun getBankFromPrefillData(): Bank? {
        val bankData = prefillDataSource.getBank()

        return bankData?.let {
            Bank(
                id = it.id,
                name = it.name,
                iconUrl = it.iconUrl
            )
        }
    }

    /**
     * Stored passenger data carries no type, so the type is restored from the list that was read.
     */
    override fun getAdultsFromPrefillData(): List<Passenger> =
        prefillDataSource.getAdults().toPassengerList(Passenger.Type.ADULT)

    override fun getChildrenFromPrefillData(): List<Passenger> =
        prefillDataSource.getChildren().toPassengerList(Passenger.Type.CHILD)

    /**
     * Keeps only initials and last name, the only passenger fields stored for prefilling.
     */
    private fun List<Passenger>.toPassengerDataList(): List<TicketBasketPrefillDataLocalDataSource.PassengerData> =
        this.map {
            TicketBasketPrefillDataLocalDataSource.PassengerData(
                initials = it.initials,
                lastName = it.lastName
            )
        }

    private fun List<TicketBasketPrefillDataLocalDataSource.PassengerData>.toPassengerList(type: Passenger.Type): List<Passenger> =
        this.map {
            Passenger(
                type = type,
                initials = it.initials,
                lastName = it.lastName
            )
        }
}
