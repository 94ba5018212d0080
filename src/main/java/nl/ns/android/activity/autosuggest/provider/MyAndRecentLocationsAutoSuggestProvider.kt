package nl.ns.android.activity.autosuggest.provider

import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType

class MyAndRecentLocationsAutoSuggestProvider(
    private val locationRepository: LocationRepository
) : LocalAutoSuggestProvider {

    /**
     * An empty set is passed on as is; how the repository treats empty versus null is decided
     * there.
     */
    var filters: Set<PlaceType>? = emptySet()

    override fun suggest(text: String): List<AutoCompleteLocation> =
        locationRepository.searchForLocations(text, filters).map {
            // Mutates the returned objects in place, marking them LOCAL so the remover keys local
            // POIs by full name.
            it.apply { origin = Origin.LOCAL }
        }
}
