package nl.ns.feature.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

/**
 * Maps each emitted list of stations to a list of station auto-complete locations.
 */
private class StationAutoCompleteFlow(
    private val source: Flow<List<Station>>
) : Flow<List<StationAutoCompleteLocation>> {

    /**
     * Each collection collects the source anew; the class keeps no state between collections.
     */
    override suspend fun collect(collector: FlowCollector<List<StationAutoCompleteLocation>>) {
        // Emits one mapped list per source list, in the same order; an empty source list yields an
        // empty list.
        source.collect { list ->
            collector.emit(
                list.map(::StationAutoCompleteLocation)
            )
        }
    }
}
