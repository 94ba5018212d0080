/*
 * Copies stored passenger names onto basket passengers by position within each type. The result
 * lists all adults first, then all children. Passengers of any other type are left out.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.model.Passenger
import nl.ns.lib.buytickets.legacy.domain.model.Passenger.Type
import nl.ns.lib.buytickets.legacy.domain.model.Passenger.Type.ADULT
import nl.ns.lib.buytickets.legacy.domain.model.Passenger.Type.CHILD

internal fun mergePassengersByType(
  basketPassengers: List<Passenger>,
  storedPassengers: List<Passenger>,
): List<Passenger> = prefillPassengersOfType(basketPassengers, storedPassengers, ADULT) +
  prefillPassengersOfType(basketPassengers, storedPassengers, CHILD)

private fun prefillPassengersOfType(
  basketPassengers: List<Passenger>,
  storedPassengers: List<Passenger>,
  type: Type,
): List<Passenger> {
  val ofType = basketPassengers.filter { it.type == type }
  val preferredPassengers = storedPassengers.filter { it.type == type }

  // The i-th basket passenger of a type gets the i-th stored one's names. For example, with 3
  // basket adults and 2 stored adults, the third adult ends up with null initials and lastName.
  return ofType.mapIndexed { index, currentPassenger ->
    val replacePassenger = preferredPassengers.getOrNull(index)

    currentPassenger.copy(
      initials = replacePassenger?.initials,
      lastName = replacePassenger?.lastName,
    )
  }
}
