/*
 * Models whether the discount is inactive or active; when it is active, it applies to either one
 * card or several cards.
 */
package nl.ns.lib.cotraveldiscount.domain.model

sealed interface CoTravelDiscountState {

    sealed interface Active : CoTravelDiscountState {
        data class SingleCard(
            val ovChipCardNumber: OVChipCardNumber,
        ) : Active

        data object WithMultipleCards : Active
    }

    data object Inactive : CoTravelDiscountState
}
