/*
 * Navigation outcomes: start payment for a basket by UUID, or close the screen.
 */
package nl.ns.feature.tickets.travellerdetails

sealed interface Navigate {
    data class NavigateToInitiatePayment(val ticketBasketUuid: String) : Navigate
    data object CloseScreen : Navigate
}
