/*
 * Emits one empty location list into the given collector each time it is invoked.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.FlowCollector
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

internal class EmptyLocationsCollector {
    suspend operator fun invoke(collector: FlowCollector<List<AutoCompleteLocation>>) {
        collector.emit(emptyList())
    }
}
