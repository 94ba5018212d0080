/*
 * Groups the error screen's four user-action callbacks, each defaulting to a no-op, so callers
 * pass only those they handle.
 */
package nl.ns.feature.cotraveldiscount.error

data class CoTravelDiscountErrorScreenInteraction(
    val onCloseClicked: () -> Unit = fun() {},
    val onHelpLinkClicked: () -> Unit = fun() {},
    val onGoToMijnNSClicked: () -> Unit = fun() {},
    val onBuyETicketButtonClicked: () -> Unit = fun() {}
)
