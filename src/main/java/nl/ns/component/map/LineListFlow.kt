/*
 * Merges several flows of line lists into one list flow; through the coroutine library's internal
 * combine machinery, a new merged list is emitted on each source update once every source has
 * emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.ns.component.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import nl.ns.lib.map.domain.LineData

class LineListFlow(
    private val flows: Array<Flow<List<LineData>>>
) : Flow<List<LineData>> {

    override suspend fun collect(collector: FlowCollector<List<LineData>>) {
        collector.combineInternal(flows = flows,
            arrayFactory = { arrayOfNulls(flows.size) },
            transform =
            { lines ->
                val items = when (lines.size) {
                    // Several sources are flattened in array order, e.g. latest lists [a, b] and
                    // [c] give [a, b, c]; a single source's list is emitted as that same instance.
                    0 -> listOf()
                    1 -> lines.first()
                    else -> lines
                        .toList()
                        .flatten()
                }
                emit(items)
            })
    }
}
