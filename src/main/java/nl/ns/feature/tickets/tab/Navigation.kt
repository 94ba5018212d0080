/*
 * Lists three navigation targets as data objects, each with one instance whose toString is its
 * name.
 */
package nl.ns.feature.tickets.tab

sealed interface Navigation {

    data object TicketShop : Navigation

    data object MyTickets : Navigation

    data object Subscriptions : Navigation
}
