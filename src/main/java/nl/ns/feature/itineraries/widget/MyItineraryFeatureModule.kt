/*
 * Registers Koin bindings for the itinerary widget: a view model, an updater and sync helper
 * created fresh per request, and one shared repository.
 */
package nl.ns.feature.itineraries.widget

import nl.ns.feature.itineraries.widget.configuration.ConfigureMyItineraryWidgetViewModel
import nl.ns.feature.itineraries.widget.data.MyItineraryWidgetRepository
import nl.ns.feature.itineraries.widget.data.SyncMyItineraryWidgets
import nl.ns.feature.itineraries.widget.update.MyItineraryWidgetUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val myItinerariesFeatureModule = module {
    viewModel {
        // The fourth argument resolves through the "io-thread" qualifier, so a binding with that
        // name must exist.
        ConfigureMyItineraryWidgetViewModel(get(), get(), get(), get(named("io-thread")))
    }
    factory {
        MyItineraryWidgetUpdater(androidContext(), get(), get(), get())
    }
    // Single, so all consumers share one repository instance.
    single {
        MyItineraryWidgetRepository(get(named("TRAVELPLANNER_PREFS_STORAGE")))
    }
    factory {
        SyncMyItineraryWidgets(get(), androidContext())
    }
}
