/*
 * Events the passenger screen emits, such as an invalid passenger at an index.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

internal sealed interface Event {
    data class InvalidPassengerEvent(val index: Int) : Event
}
