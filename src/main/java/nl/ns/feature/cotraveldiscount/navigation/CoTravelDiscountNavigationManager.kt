/*
 * Maps co-travel discount destinations to UI actions on the held activity. For the deactivate
 * destination, it wraps the raw card number in OVChipCardNumber and shows the bottom sheet.
 */
package nl.ns.feature.cotraveldiscount.navigation

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.feature.cotraveldiscount.activewidget.bottomsheet.DeactivateCoTravelDiscountBottomSheetFragment
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

class CoTravelDiscountNavigationManager(
    private val activity: FragmentActivity
) {
    fun navigateTo(
        destination: CoTravelDiscountDestination
    ) = when (destination) {
        is CoTravelDiscountDestination.DeactivateCoTravelDiscountBottomSheet -> {
            // The sheet is attached to the activity's supportFragmentManager, so this call needs
            // the activity to still be alive.
            DeactivateCoTravelDiscountBottomSheetFragment.show(
                ovChipCardNumber = OVChipCardNumber(destination.ovChipCardNumber),
                supportFragmentManager = activity.supportFragmentManager,
            )
        }
    }
}
