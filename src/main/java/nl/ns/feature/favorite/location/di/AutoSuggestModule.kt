/*
 * Registers a Koin module that builds AutoSuggestMapViewModel from an AutoCompleteLocation given
 * at creation time, with its five other dependencies resolved from the Koin graph.
 */
package nl.ns.feature.favorite.location.di

import nl.ns.feature.favorite.location.AutoSuggestMapViewModel
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val favoriteLocationModule = module {

    viewModel<AutoSuggestMapViewModel> { (location: AutoCompleteLocation) ->
        AutoSuggestMapViewModel(
            location,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
