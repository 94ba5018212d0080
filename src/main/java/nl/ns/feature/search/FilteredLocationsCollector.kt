/*
 * Wraps a downstream collector so that each list it receives is deduplicated and filtered before
 * being forwarded as a single list.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.key

// Drops duplicates by key, then applies the station filters.
class FilteredLocationsCollector(
    private val collector: FlowCollector<List<AutoCompleteLocation>>,
    private val model: SearchViewModel,
) : FlowCollector<List<AutoCompleteLocation>> {
    override suspend fun emit(value: List<AutoCompleteLocation>) {
        // The filter flags are read from the model on every emit, so a change applies to the next
        // list; distinctBy keeps the first item for each key.
        collector.emit(
            value
                .distinctBy { it.key }
                .filterDutchStations(model.filterDutchStations)
                .filterAccessibleStations(model.config.useOnlyAccessibleLocations),
        )
    }
}
