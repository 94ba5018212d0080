/*
 * Registers a Koin module that builds the bullet info view model for a given fragment.
 */
package nl.ns.android.bicyclereservation

import nl.ns.android.bicyclereservation.view.BicycleReservationInfoViewModel
import nl.ns.android.bicyclereservation.view.BicycleReservationStringProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import androidx.fragment.app.Fragment

val bicycleReservationModule = module {

    // The fragment arrives as a parameter so the string provider can use its context, while the
    // analytics tracker is resolved from the container.
    viewModel { (fragment: Fragment) ->
        BicycleReservationInfoViewModel(
            BicycleReservationStringProvider(fragment.requireContext()),
            get()
        )
    }

}
