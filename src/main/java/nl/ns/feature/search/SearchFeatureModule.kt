/*
 * Koin module of the search feature. It provides a navigation manager built for each activity and
 * the search view model, whose configuration depends on the request the model is created for.
 */
package nl.ns.feature.search

import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.manager.SearchNavigationManager
import nl.ns.feature.search.config.SearchConfigFactory
import nl.ns.framework.threading.IO_THREAD
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Only the request values come in as parameters. Everything else is resolved from the Koin graph,
 * and the IO dispatcher is chosen by its qualifier.
 */
val searchFeatureModule = module {
    // Registered as a factory, so each activity passed in gets its own manager.
    factory<SearchNavigationManager> { (activity: AppCompatActivity) ->
        SearchNavigationManagerImpl(activity)
    }
    // Parameters in the order SearchFragment passes them; the configuration is built from the
    // search type and place types of that request.
    viewModel { (searchType: SearchType?, placeTypes: Set<PlaceType>, isAddingFavoriteLocation: Boolean, filterDutchStations: Boolean) ->
        SearchViewModel(
            config = SearchConfigFactory(
                searchType = searchType,
                placeTypes = placeTypes,
                travelAssistanceEnabled = get(),
            ).create(),
            isAddingFavoriteLocation = isAddingFavoriteLocation,
            filterDutchStations = filterDutchStations,
            savedState = get(),
            searchPlaces = get(),
            hasGrantedLocationPermission = get(),
            isLocationServiceEnabled = get(),
            getNearestStations = get(),
            getNearestStops = get(),
            getPoiDetails = get(),
            getReverseGeo = get(),
            getUserLocation = get(),
            locationRepository = get(),
            analyticsTracker = get(),
            ioDispatcher = get(named(IO_THREAD)),
        )
    }
}
