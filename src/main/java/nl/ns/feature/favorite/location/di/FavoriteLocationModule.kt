/*
 * Registers with Koin how the favorite-location view model and navigation manager are built, each
 * from a parameter the caller supplies.
 */
package nl.ns.feature.favorite.location.di

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.FavoriteLocationNavigationManager
import nl.ns.feature.favorite.location.FavoriteLocationViewModel
import nl.ns.feature.favorite.location.navigation.FavoriteLocationNavigationManagerImpl
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val favoriteLocationModule = module {
    // The location must be supplied as a definition parameter by the caller, while the repository
    // and saved state come from the graph.
    viewModel { (location: AutoCompleteLocation) ->
        FavoriteLocationViewModel(
            initialLocation = location,
            locationRepository = get(),
            savedState = get(),
        )
    }
    // Being a factory, each request builds a new manager bound to the activity passed in.
    factory<FavoriteLocationNavigationManager> { (activity: ComponentActivity) -> FavoriteLocationNavigationManagerImpl(activity) }
}
