/*
 * Adapts a flow of Unit refresh signals into a flow of location lists, reloading saved and recent
 * locations on every signal.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

class MyAndRecentLocationsFlow(
    private val flow: Flow<Unit>,
    private val model: SearchViewModel,
) : Flow<List<AutoCompleteLocation>> {
    override suspend fun collect(collector: FlowCollector<List<AutoCompleteLocation>>) {
        flow.collect(MyAndRecentLocationsCollector(collector, model))
    }
}
