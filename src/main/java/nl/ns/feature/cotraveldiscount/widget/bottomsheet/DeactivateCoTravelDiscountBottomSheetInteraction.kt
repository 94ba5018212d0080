/*
 * Bundles the bottom sheet's four click callbacks. Each one defaults to a private no-op, so
 * callers pass only the handlers they need and the rest do nothing.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

data class DeactivateCoTravelDiscountBottomSheetInteraction(
    val onCloseButtonClick: () -> Unit = ::noOpCloseButtonClick,
    val onStopButtonClick: () -> Unit = ::noOpStopButtonClick,
    val onCancelButtonClick: () -> Unit = ::noOpCancelButtonClick,
    val onCheckBoxClick: (Boolean) -> Unit = ::noOpCheckBoxClick,
) {
    companion object {
        private fun noOpCloseButtonClick() = Unit
        private fun noOpStopButtonClick() = Unit
        private fun noOpCancelButtonClick() = Unit
        private fun noOpCheckBoxClick(checked: Boolean) = Unit
    }
}
