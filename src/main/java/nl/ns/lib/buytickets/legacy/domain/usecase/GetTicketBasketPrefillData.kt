/*
 * Supplies values that prefill a ticket basket, mostly read from the ticket basket repository:
 * email, passenger names, payment method and bank. The email falls back to the user email address
 * use case when the repository holds none. Passenger names come from the stored adults and
 * children, matched per type by mergePassengersByType. This happens only when no current basket
 * passenger has initials or a last name yet.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.mijnns.usecase.GetUserEmailAddress

class GetTicketBasketPrefillData(
  private val ticketBasketRepository: TicketBasketRepository,
  private val getUserEmailAddress: GetUserEmailAddress,
) {

  /**
   * Suspends only because of the fallback lookup, which runs just when the repository email is
   * null.
   */
  suspend fun getEmail(): String? =
    ticketBasketRepository.emailFromPrefillData ?: getUserEmailAddress()

  // Stored passenger names are only used when no basket passenger has a name yet
  fun getPassengers(currentBasketPassengers: List<Passenger>): List<Passenger> =
    if (currentBasketPassengers.any { it.initials != null || it.lastName != null }) {
      currentBasketPassengers
    } else {
      val storedPassengers: List<Passenger> =
        ticketBasketRepository.adultsFromPrefillData + ticketBasketRepository.childrenFromPrefillData
      mergePassengersByType(currentBasketPassengers, storedPassengers)
    }

  val paymentMethod: PaymentMethod?
    get() = ticketBasketRepository.paymentMethodFromPrefillData

  val bank: Bank?
    get() = ticketBasketRepository.bankFromPrefillData
}
