/*
 * Lists the co-travel discount screens; the deactivation sheet takes the card number and an
 * optional callback, null by default.
 */
package nl.ns.component.navigation.destinations

interface CoTravelDiscountDestination {
    data object UseCoTravelDiscount : CoTravelDiscountDestination
    data class ShareCoTravelDiscountCode(val useCode: String) : CoTravelDiscountDestination
    data class DeactivateCoTravelDiscountBottomSheet(
        val ovChipCardNumber: String,
        val onStoppedSuccessfully: (() -> Unit)? = null,
    ) : CoTravelDiscountDestination
}
