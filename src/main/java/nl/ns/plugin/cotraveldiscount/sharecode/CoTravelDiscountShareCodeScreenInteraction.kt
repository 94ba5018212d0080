/*
 * Groups seven parameterless click callbacks into one value; each defaults to an empty lambda, so
 * callers pass only the handlers they need.
 */
package nl.ns.plugin.cotraveldiscount.sharecode

data class CoTravelDiscountShareCodeScreenInteraction(
    val onCloseClicked: () -> Unit = {},
    val onCodeClicked: () -> Unit = {},
    val onShareCodeButtonClicked: () -> Unit = {},
    val onShareCodeWithQrButtonClicked: () -> Unit = {},
    val onBuyTicketsYourselfButtonClicked: () -> Unit = {},
    val onTermsAndConditionsLinkClicked: () -> Unit = {},
    val onHelpLinkClicked: () -> Unit = {}
)
