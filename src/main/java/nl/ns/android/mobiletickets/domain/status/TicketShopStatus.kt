/*
 * Lists the two states a ticket shop can be in: open or closed.
 */
package nl.ns.android.mobiletickets.domain.status

enum class TicketShopStatus {
    OPEN, CLOSED
}
