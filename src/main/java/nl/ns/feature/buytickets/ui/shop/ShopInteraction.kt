/*
 * Bundles the shop's click callbacks into one value; each defaults to a no-op, so callers set only
 * those they handle.
 */
package nl.ns.feature.buytickets.ui.shop

data class ShopInteraction(
    val onPropositionClicked: (String) -> Unit = {},
    val onPropositionReadMoreClicked: (String) -> Unit = {},
    val onGoToCoTravelDiscountClicked: () -> Unit = {},
    val onGoToSeasonTicketClicked: (seasonTicketItemId: String) -> Unit = {},
    val onOrderOnWebClicked: (String) -> Unit = {},
)
