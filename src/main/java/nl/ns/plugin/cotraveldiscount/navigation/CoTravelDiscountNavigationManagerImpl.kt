/*
 * Maps shared co-travel discount destinations onto concrete UI: a bottom sheet fragment for
 * deactivation, or one of two activities for using or sharing a code. Each of these is started
 * from the FragmentActivity passed in at construction.
 */
package nl.ns.plugin.cotraveldiscount.navigation

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeActivity
import nl.ns.plugin.cotraveldiscount.usecode.CoTravelDiscountUseCodeActivity
import nl.ns.plugin.cotraveldiscount.widget.bottomsheet.DeactivateCoTravelDiscountBottomSheetFragment

internal class CoTravelDiscountNavigationManagerImpl(
    private val activity: FragmentActivity
) : CoTravelDiscountNavigationManager {
    override fun navigateTo(destination: CoTravelDiscountDestination) {
        when (destination) {
            is CoTravelDiscountDestination.DeactivateCoTravelDiscountBottomSheet -> {
                // The activity's supportFragmentManager hosts the bottom sheet. The
                // onStoppedSuccessfully callback is handed to the fragment unchanged, so the
                // caller decides what happens after a successful stop.
                val fragmentManager = activity.supportFragmentManager
                // The raw card number is wrapped in the OVChipCardNumber domain type because the
                // bottom sheet takes that type.
                val ovChipCardNumber = OVChipCardNumber(destination.ovChipCardNumber)
                DeactivateCoTravelDiscountBottomSheetFragment.show(
                    ovChipCardNumber,
                    fragmentManager,
                    destination.onStoppedSuccessfully,
                )
            }

            is CoTravelDiscountDestination.UseCoTravelDiscount -> {
                CoTravelDiscountUseCodeActivity.navigateTo(activity)
            }

            is CoTravelDiscountDestination.ShareCoTravelDiscountCode -> {
                // Only the share destination carries a use code, while the use destination opens
                // its activity with no extra data.
                CoTravelDiscountShareCodeActivity.navigateTo(activity, destination.useCode)
            }
        }
    }

}
