/*
 * Navigation event that asks for the deactivation bottom sheet for one OV-chipcard number.
 */
package nl.ns.feature.cotraveldiscount.activewidget

import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

sealed interface Navigation {
    data class DeactivateCoTravelDiscountBottomSheet(
        val ovChipCardNumber: OVChipCardNumber
    ) : Navigation
}
