/*
 * Bundles the error screen's four click callbacks, and each one defaults to doing nothing.
 */
package nl.ns.plugin.cotraveldiscount.error

data class CoTravelDiscountErrorScreenInteraction(
    val onCloseClicked: () -> Unit = {},
    val onHelpLinkClicked: () -> Unit = {},
    val onGoToMijnNSClicked: () -> Unit = {},
    val onBuyETicketButtonClicked: () -> Unit = {},
)
