/*
 * Navigation requests from the widget view model; the only one opens the deactivate bottom sheet.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

sealed interface Navigation {
    data class DeactivateCoTravelDiscountBottomSheet(val ovChipCardNumber: OVChipCardNumber) : Navigation
}
