/*
 * Routes co-travel discount navigation requests, using the FragmentActivity given at construction.
 * One destination type starts the use-code activity; the other shows the deactivate bottom sheet
 * on the activity's support fragment manager.
 */
package nl.ns.feature.cotraveldiscount.navigation

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.feature.cotraveldiscount.usecode.CoTravelDiscountUseCodeActivity
import nl.ns.feature.cotraveldiscount.widget.bottomsheet.DeactivateCoTravelDiscountBottomSheetFragment
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

class CoTravelDiscountNavigationManagerImpl(
    private val activity: FragmentActivity,
) : CoTravelDiscountNavigationManager {
    override fun navigateTo(destination: CoTravelDiscountDestination) {
        when (destination) {
            is CoTravelDiscountDestination.UseCoTravelDiscount -> CoTravelDiscountUseCodeActivity.navigateTo(activity = activity)
            is CoTravelDiscountDestination.DeactivateCoTravelDiscountBottomSheet -> {
                // The destination's raw card number is wrapped in OVChipCardNumber before the
                // sheet is shown, and its success callback is passed through unchanged.
                DeactivateCoTravelDiscountBottomSheetFragment.show(
                    ovChipCardNumber = OVChipCardNumber(ovChipCardNumber = destination.ovChipCardNumber),
                    onStoppedSuccessfully = destination.onStoppedSuccessfully,
                    fragmentManager = activity.supportFragmentManager,
                )
            }
        }
    }
}
