/*
 * Screen events; InvalidPassengerEvent marks which passenger is invalid by its index.
 */
package nl.ns.feature.tickets.travellerdetails

sealed interface Event {
    data class InvalidPassengerEvent(val index: Int) : Event
}
