/*
 * Fills basket passengers with names taken from stored passengers, pairing them by position within
 * each type. The result lists every adult first, then every child, whatever their basket order.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.model.Passenger

internal fun mergePassengers(basketPassengers: List<Passenger>, storedPassengers: List<Passenger>): List<Passenger> =
    mergePassengersOfType(basketPassengers, storedPassengers, Passenger.Type.ADULT) +
        mergePassengersOfType(basketPassengers, storedPassengers, Passenger.Type.CHILD)

private fun mergePassengersOfType(
    basketPassengers: List<Passenger>,
    storedPassengers: List<Passenger>,
    passengerType: Passenger.Type
): List<Passenger> {

    val basketPassengersOfType = basketPassengers.filter { it.type == passengerType }
    val storedPassengersOfType = storedPassengers.filter { it.type == passengerType }

    // With two basket adults and one stored adult, the second gets null initials and last name;
    // surplus stored passengers are ignored.
    return basketPassengersOfType.mapIndexed { index, passenger ->
        val storedPassenger = storedPassengersOfType.getOrNull(index)

        passenger.copy(
            initials = storedPassenger?.initials,
            lastName = storedPassenger?.lastName
        )
    }
}
