/*
 * Supplies stored prefill values for a ticket basket form: passenger names, email, payment method
 * and bank. Only the passenger and email getters add logic; the others return the repository's
 * prefill value as is.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.mijnns.usecase.GetUserEmailAddress
import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod

class GetTicketBasketPrefillData(
    private val ticketBasketRepository: TicketBasketRepository,
    private val getUserEmailAddress: GetUserEmailAddress
) {

    fun getPassengers(currentBasketPassengers: List<Passenger>): List<Passenger> =
        if (currentBasketPassengers.any { it.initials != null || it.lastName != null }) {
            // If any of the passengers have an initial or last name set already don't do prefilling
            currentBasketPassengers
        } else {
            // Stored adults are listed before children, but mergePassengers pairs by type, so that
            // order does not decide the pairing.
            mergePassengers(
                basketPassengers = currentBasketPassengers,
                storedPassengers = ticketBasketRepository.getAdultsFromPrefillData() + ticketBasketRepository.getChildrenFromPrefillData()
            )
        }

    /**
     * A stored prefill email wins; the account address is fetched only when none is stored.
     */
    suspend fun getEmail(): String? =
        ticketBasketRepository.getEmailFromPrefillData() ?: getUserEmailAddress()

    fun getPaymentMethod(): PaymentMethod? =
        ticketBasketRepository.getPaymentMethodFromPrefillData()

    fun getBank(): Bank? =
        ticketBasketRepository.getBankFromPrefillData()
}
