/*
 * Holds three screen callbacks, each defaulting to a no-op, so callers supply only those they
 * handle.
 */
package nl.ns.plugin.cotraveldiscount.discountactivated

data class CoTravelDiscountActivatedScreenInteraction(
    val onBackPressed: () -> Unit = {},
    val onCloseClicked: () -> Unit = {},
    val onGoToMyNSClicked: () -> Unit = {},
)
