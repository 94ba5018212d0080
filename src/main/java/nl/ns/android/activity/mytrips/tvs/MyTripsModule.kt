/*
 * Registers a Koin module so that MyTripsViewModel can be created with both of its constructor
 * arguments resolved from the container.
 */
package nl.ns.android.activity.mytrips.tvs

import nl.ns.android.activity.mytrips.MyTripsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myTripsModule =
    module {
        viewModel { MyTripsViewModel(get(), get()) }
    }
