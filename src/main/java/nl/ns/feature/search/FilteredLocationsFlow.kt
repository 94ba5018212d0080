/*
 * Collecting this flow collects the upstream flow, routing each emitted list through
 * FilteredLocationsCollector before the caller's collector receives it.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class FilteredLocationsFlow(
    private val flow: Flow<List<AutoCompleteLocation>>,
    private val model: SearchViewModel,
) : Flow<List<AutoCompleteLocation>> {
    override suspend fun collect(collector: FlowCollector<List<AutoCompleteLocation>>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(FilteredLocationsCollector(collector, model))
    }
}
