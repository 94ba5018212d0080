/*
 * Ticket a journey is registered with: the individual ticket or a card identified by number.
 */
package nl.ns.lib.registerjourney.domain.model

sealed class Ticket {
    object IndividualTicket : Ticket()

    data class OvCard(val cardNumber: String, val isManualEntered: Boolean = false) : Ticket()
}
