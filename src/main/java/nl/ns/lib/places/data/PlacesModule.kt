/*
 * Registers the places library with Koin: it pulls in the search definitions, builds the places
 * API client from the environment and a named HTTP client, and binds each use-case interface to
 * its default implementation. Most bindings here are factories, so every injection gets a fresh
 * instance; only the two repositories at the end are singletons, shared by everyone who injects
 * them.
 */
package nl.ns.lib.places.data

import nl.ns.framework.network.environment.Environment
import nl.ns.android.domein.home.widgets.favoritelocations.GetFavoriteLocations
import nl.ns.lib.places.LocationRepository
import nl.ns.android.domein.home.widgets.favoritelocations.RemoveFavoriteLocation
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.data.api.PlacesApiConfig
import nl.ns.lib.places.data.database.LocationRepositoryImpl
import nl.ns.lib.places.data.details.GetPlacesDetailsImpl
import nl.ns.lib.places.data.details.PlacesDetailsRepository
import nl.ns.lib.places.data.details.PlacesDetailsRepositoryImpl
import nl.ns.lib.places.data.location.GetNearestLocationImpl
import nl.ns.lib.places.data.location.GetPoiDetailsImpl
import nl.ns.lib.places.data.location.GetReverseGeoImpl
import nl.ns.lib.places.data.search.searchPlacesModule
import nl.ns.lib.places.data.station.DefaultGetNearestStations
import nl.ns.lib.places.data.station.DefaultGetStationSummary
import nl.ns.lib.places.data.stops.DefaultGetNearestStops
import nl.ns.lib.places.details.GetPlacesDetails
import nl.ns.lib.places.location.GetNearestLocation
import nl.ns.lib.places.location.GetPoiDetails
import nl.ns.lib.places.location.GetReverseGeo
import nl.ns.lib.places.station.GetNearestStations
import nl.ns.lib.places.station.GetStationSummary
import nl.ns.lib.places.stops.GetNearestStops
import nl.ns.lib.places.utils.DefaultGetCoarseLocation
import nl.ns.lib.places.utils.GetCoarseLocation
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val placesModule = module {
    // Loading placesModule also loads every definition from searchPlacesModule, so it does not
    // need to be listed separately.
    includes(searchPlacesModule)

    factory<PlacesApi> {
        // The HTTP client is resolved by the qualifier "okhttp-client-ns", so a client registered
        // under that exact name must exist in the graph or injection fails.
        PlacesApiConfig.createSuspend(get<Environment>(), get<OkHttpClient>(named("okhttp-client-ns")))
    }

    factory<GetCoarseLocation> {
        DefaultGetCoarseLocation(
            getUserLocation = get()
        )
    }

    factory<GetStationSummary> {
        DefaultGetStationSummary(
            placesApi = get()
        )
    }

    factory<GetNearestStations> {
        // GetCoarseLocation is a factory, so the nearest-stations and nearest-stops use cases each
        // receive their own instance.
        DefaultGetNearestStations(
            getCoarseLocation = get(),
            getStations = get()
        )
    }

    factory<GetNearestStops> {
        DefaultGetNearestStops(
            getCoarseLocation = get(),
            service = get(),
        )
    }

    factory<GetPlacesDetails> {
        GetPlacesDetailsImpl(placesDetailsRepository = get())
    }

    factory<GetReverseGeo> {
        GetReverseGeoImpl(placesApiService = get())
    }

    factory<GetPoiDetails> {
        GetPoiDetailsImpl(placesApi = get())
    }

    factory<GetNearestLocation> {
        GetNearestLocationImpl(
            getLastUserLocation = get(),
            getStations = get(),
            reverseGeocode = get()
        )
    }


    // These untyped factories register under their concrete classes, so consumers inject
    // GetFavoriteLocations and RemoveFavoriteLocation by class, not by an interface.
    factory {
        GetFavoriteLocations(get())
    }

    factory {
        RemoveFavoriteLocation(get())
    }

    // Both repositories are singletons, so every consumer shares one instance and whatever state
    // it holds.
    single<PlacesDetailsRepository> { PlacesDetailsRepositoryImpl(get()) }
    single<LocationRepository> { LocationRepositoryImpl(get()) }
}
