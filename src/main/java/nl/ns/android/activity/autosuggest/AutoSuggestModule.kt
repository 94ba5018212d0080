/*
 * Registers the Koin bindings for auto-suggest and includes the local provider module. The map
 * ViewModel receives the edit location as a runtime parameter, and each get() is resolved by type.
 * GetReverseGeo and RxAutoSuggest are created fresh for each request.
 */
package nl.ns.android.activity.autosuggest

import nl.ns.android.activity.autosuggest.provider.localAutoSuggestProviderModule
import nl.ns.android.activity.autosuggest.rx.RxAutoSuggest
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val autoSuggestModule = module {
    includes(
        localAutoSuggestProviderModule,
    )

    viewModel { (editLocation: AutoCompleteLocation?) ->
        AutoSuggestMapViewModel(
            editLocation,
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory<GetReverseGeo> {
        GetReverseGeoImpl(get())
    }
    factory {
        RxAutoSuggest(get())
    }
}
