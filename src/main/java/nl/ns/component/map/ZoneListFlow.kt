/*
 * Merges several flows of zone lists into one list flow. Once every source has emitted, each
 * update from any source emits the concatenation of all sources' latest lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.ns.component.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import nl.ns.lib.map.domain.ZoneModel

class ZoneListFlow(
    private val flows: Array<Flow<List<ZoneModel>>>
) : Flow<List<ZoneModel>> {

    override suspend fun collect(collector: FlowCollector<List<ZoneModel>>) {
        collector.combineInternal(flows = flows,
            arrayFactory = { arrayOfNulls(flows.size) },
            transform =
            { zones ->
                val items = when (zones.size) {
                    // A single source's list passes through as the same instance; more sources are
                    // flattened in array order, e.g. [z1] and [z2, z3] give [z1, z2, z3].
                    0 -> listOf()
                    1 -> zones.first()
                    else -> zones
                        .toList()
                        .flatten()
                }
                emit(items)
            })
    }
}
