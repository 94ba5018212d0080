/*
 * Lists the price card's navigation targets: a buy bottom sheet for an e-ticket with optional UIC
 * stations, or an error toast.
 */
package nl.ns.feature.tickets.price

sealed interface Navigation {

    data class OpenBuyPropositionBottomSheet(
        val eticketCode: String,
        val fromUicCode: String?,
        val toUicCode: String?,
    ) : Navigation

    data object ErrorToastTicketShop : Navigation
}
