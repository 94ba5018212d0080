/*
 * Wraps a suspending places search in an RxJava Single and turns the response into a flat list of
 * autocomplete locations. searchLocations sends the requested type codes with the query and
 * session token. It then filters the returned places by identifier or type match and flattens the
 * locations of each kept place.
 */
package nl.ns.android.activity.autosuggest.rx

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.autosuggest.Identifier.Companion.containsAnyCode
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.model.PlaceType

internal class RxAutoSuggest(
    private val placesApi: PlacesApi
) {

    private fun flatMapToFilteredLocations(
        response: AutoCompleteResponse,
        types: List<PlaceType>,
        identifiers: Set<Identifier>
    ): List<AutoCompleteLocation> {
        // A place is kept if it has any requested identifier code or its type code maps to a
        // requested type, so with both inputs empty every place is dropped.
        return response.places
            .filter {
                // checks if identifiers match: i.e. for placeType station and location has specific identifiers
                identifiers.isNotEmpty() && identifiers.containsAnyCode(it.identifiers)
                        // checks if there is a specified placeType (i.e. station or cabs) and
                        // that the autocomplete response contains them
                        || types.contains(PlaceType.fromCode(it.type))
            }
            .flatMap {
                it.locationsWithType.map { location -> location.toAutoCompleteLocation() }
            }
    }

    fun searchLocations(
        query: String?,
        types: List<PlaceType>,
        identifiers: Set<Identifier>,
        sessionToken: String
    ): Single<List<AutoCompleteLocation>> {
        // An empty type list is sent as null, not as an empty list, while the local filter still
        // uses the original list.
        val stringTypes = types.takeUnless { it.isEmpty() }?.map { it.code }
        return rxSingle { placesApi.searchPlaces(query, stringTypes, sessionToken) }
            .map { flatMapToFilteredLocations(it, types, identifiers) }
    }
}
