/*
 * Registers the three suggestion sources in a Koin module as factories, so each injection builds a
 * new instance.
 */
@file:JvmName("SearchSuggestionsDataSourceModuleKt")

package nl.ns.lib.places.data.search.sources

import nl.ns.lib.locations.stations.GetStations
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.data.api.PlacesApi
import org.koin.core.module.Module
import org.koin.dsl.module

internal val searchSuggestionsDataSourceModule: Module = module {
    factory { StationSuggestionsSource(get<GetStations>()) }
    factory { SavedLocationSuggestionsSource(get<LocationRepository>()) }
    // Because this is a factory, each injected instance gets its own random session id.
    factory { RemoteSuggestionsSource(get<PlacesApi>()) }
}
