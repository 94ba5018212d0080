/*
 * Navigation targets: start payment for a basket identified by UUID, or close the screen.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

internal sealed interface Navigate {
    data class NavigateToInitiatePayment(val ticketBasketUuid: String) : Navigate
    object CloseScreen : Navigate
}
