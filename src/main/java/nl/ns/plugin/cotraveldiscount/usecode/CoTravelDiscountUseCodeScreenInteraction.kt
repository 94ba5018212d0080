/*
 * Bundles the screen's user-action callbacks; each defaults to a no-op, so callers supply only the
 * handlers they need.
 */
package nl.ns.plugin.cotraveldiscount.usecode

data class CoTravelDiscountUseCodeScreenInteraction(
    val onCloseClicked: () -> Unit = {},
    val onCodeChanged: (String) -> Unit = {},
    val onUseCodeButtonClicked: () -> Unit = {},
    val onHelpLinkClicked: () -> Unit = {},
    val onTermsAndConditionsLinkClicked: () -> Unit = {}
)
