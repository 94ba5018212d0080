/*
 * Models the tab as loading or ready, where only the ready case carries a ticket count.
 */
package nl.ns.feature.tickets.tab

sealed interface State {

    data object Loading : State

    data class Ready(val ticketCount: Int) : State
}
