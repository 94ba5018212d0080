/*
 * Turns each Unit signal into a freshly loaded list of saved and recent locations, limited to the
 * configured place types, and forwards it downstream.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

// Each upstream signal reloads my locations followed by recent locations.
class MyAndRecentLocationsCollector(
    private val collector: FlowCollector<List<AutoCompleteLocation>>,
    private val model: SearchViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val locationRepository = model.locationRepository
        val placeTypes = model.config.filter.placeTypes

        // The two lookups run one after the other.
        val myLocations = locationRepository.retrieveMyLocations(placeTypes)
        val recentLocations = locationRepository.retrieveRecentLocations(placeTypes)

        // Saved locations come before recent ones, and null entries from either result are
        // dropped.
        collector.emit((myLocations + recentLocations).filterNotNull())
    }
}
