/*
 * Flattens all marker source lists and emits one map from each distinct configured marker type to
 * its markers. Types without markers map to an empty list, and markers of unlisted types are
 * dropped.
 */
package nl.ns.component.map

import kotlinx.coroutines.flow.FlowCollector

import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType

internal class MarkerSourcesCombiner(
    private val state: MapState
) {

    suspend operator fun invoke(
        collector: FlowCollector<Map<MarkerType, List<MarkerItem>>>,
        sources: Array<List<MarkerItem>>,
    ) {
        val markers = sources.toList().flatten()
        collector.emit(state.markerTypes.distinct().associateWith { type ->
                markers.filter { it.type == type }
            }
        )
    }
}
