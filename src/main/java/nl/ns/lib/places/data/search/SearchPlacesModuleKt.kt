/*
 * Registers a Koin module that builds the place search from two local suggestion sources and one
 * remote source. The remote source is chosen by the AutosuggestApi feature flag. Because the
 * search is a factory, each request builds a new instance and reads the flag again.
 */
package nl.ns.lib.places.data.search

import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.places.data.search.network.AutosuggestApiSource
import nl.ns.lib.places.data.search.network.autosuggestApiModule
import nl.ns.lib.places.data.search.sources.RemoteSuggestionsSource
import nl.ns.lib.places.data.search.sources.SavedLocationSuggestionsSource
import nl.ns.lib.places.data.search.sources.StationSuggestionsSource
import nl.ns.lib.places.data.search.sources.searchSuggestionsDataSourceModule
import nl.ns.lib.places.search.SearchPlaces
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import org.koin.dsl.module

val searchPlacesModule = module {
    // These included modules supply the API and suggestion source types that the get calls below
    // resolve.
    includes(autosuggestApiModule, searchSuggestionsDataSourceModule)

    factory<SearchPlaces> {
        val featureFlagRepository = get<FeatureFlagRepository>()
        DefaultSearchPlaces(
            getLastUserLocation = get<GetLastUserLocation>(),
            localDataSources = setOf(
                get<StationSuggestionsSource>(),
                get<SavedLocationSuggestionsSource>(),
            ),
            // The remote source depends on the AutosuggestApi feature flag
            remoteDataSource =
                if (featureFlagRepository.get(FeatureFlag.SingleValue.AutosuggestApi)) {
                    get<AutosuggestApiSource>()
                } else {
                    get<RemoteSuggestionsSource>()
                },
        )
    }
}
