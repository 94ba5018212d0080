/*
 * Bundles the deactivation bottom sheet's click callbacks, each defaulting to a no-op lambda.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

data class DeactivateCoTravelDiscountBottomSheetInteraction(
    val onCloseButtonClick: () -> Unit = {},
    val onStopButtonClick: () -> Unit = {},
    val onCancelButtonClick: () -> Unit = {},
    val onCheckBoxClick: (Boolean) -> Unit = {},
)
