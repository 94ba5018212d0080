/*
 * Merges marker-source flows of mixed types into one map from MarkerType to marker lists. Array
 * creation is delegated to MarkerMapArrayFactory and merging to MarkerMapCombineFunction, which is
 * handed the shared MapState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.ns.component.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType

class MarkerMapCombineFlow(
    private val flows: Array<Flow<*>>,
    private val mapState: MapState
) : Flow<Map<MarkerType, List<MarkerItem>>> {

    override suspend fun collect(collector: FlowCollector<Map<MarkerType, List<MarkerItem>>>) {
        // This reaches the coroutine library's internal combineInternal, which the file-level
        // suppression makes callable.
        collector.combineInternal(
            flows = flows,
            arrayFactory = MarkerMapArrayFactory(flows),
            transform = MarkerMapCombineFunction(mapState)
        )
    }
}
