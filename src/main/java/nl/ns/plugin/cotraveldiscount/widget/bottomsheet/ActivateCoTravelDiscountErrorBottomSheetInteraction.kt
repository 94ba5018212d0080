/*
 * Holds the sheet's click callbacks, and the close callback does nothing by default.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

data class ActivateCoTravelDiscountErrorBottomSheetInteraction(
    val onCloseButtonClick: () -> Unit = {},
)
