/*
 * Applies the same store-and-get contract as PrefillEmailAddress to the passenger list.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.Passenger

interface PrefillPassengers {

    fun store(value: List<Passenger>)
    fun get(startValueFromBff: List<Passenger>): List<Passenger>
}
