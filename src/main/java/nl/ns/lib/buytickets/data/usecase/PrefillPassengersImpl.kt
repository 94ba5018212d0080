/*
 * Saves the passengers' names to the shared prefill store and merges them back into a new order's
 * passenger list. This uses the same data source as the email prefill.
 */
package nl.ns.lib.buytickets.data.usecase

import nl.ns.lib.buytickets.domain.model.Passenger
import nl.ns.lib.buytickets.domain.usecase.PrefillPassengers
import nl.ns.lib.buytickets.legacy.data.ticketbasket.TicketBasketPrefillDataLocalDataSource.PassengerData

/**
 * Stored names are matched to the passengers of a new order by position; a passenger beyond the
 * stored ones, or a name that was stored empty, keeps the value the backend sent.
 */
internal class PrefillPassengersImpl(
    private val dataSource: PrefillDataLocalDataSource,
) : PrefillPassengers {

    override fun store(value: List<Passenger>) {
        // Only the initials and surname values are stored, in list order, which is the order that
        // get() matches by index.
        dataSource.storeAdults(value.map { PassengerData(it.initials.value, it.surname.value) })
    }

    override fun get(startValueFromBff: List<Passenger>): List<Passenger> {
        val stored = dataSource.getAdults()
        // The result always has the same size as startValueFromBff. For example, with 2 stored
        // names and 3 passengers, the third passenger is returned unchanged.
        return startValueFromBff.mapIndexed { index, passenger ->
            val data = stored.getOrNull(index) ?: return@mapIndexed passenger
            // An empty or null stored name keeps the backend value. For example, stored initials
            // "" with backend "AB" gives "AB".
            passenger.copy(
                initials = passenger.initials.copy(value = data.initials.takeUnless { it.isNullOrEmpty() } ?: passenger.initials.value),
                surname = passenger.surname.copy(value = data.lastName.takeUnless { it.isNullOrEmpty() } ?: passenger.surname.value),
            )
        }
    }
}
