/*
 * A place search called like a function, which emits a stream of results for one query and its
 * filters.
 */
package nl.ns.lib.places.search

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.places.model.PlaceType

interface SearchPlaces {

    operator fun invoke(
        query: String,
        placeTypes: Set<PlaceType>,
        useOnlyAccessiblePlaces: Boolean,
        filterDutchStations: Boolean,
        limit: Int,
    ): Flow<SearchPlacesResult>
}
