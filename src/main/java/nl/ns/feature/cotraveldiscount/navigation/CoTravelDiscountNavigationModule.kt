/*
 * Koin factory that builds a new navigation manager for each request, bound to the
 * FragmentActivity passed as the injection parameter.
 */
package nl.ns.feature.cotraveldiscount.navigation

import androidx.fragment.app.FragmentActivity
import org.koin.core.module.Module
import org.koin.dsl.module

val coTravelDiscountNavigationModule: Module = module {

    factory<CoTravelDiscountNavigationManager> { (activity: FragmentActivity) ->
        CoTravelDiscountNavigationManager(
            activity = activity,
        )
    }
}
