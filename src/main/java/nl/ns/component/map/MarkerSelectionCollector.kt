package nl.ns.component.map

import kotlinx.coroutines.flow.FlowCollector

import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType

internal class MarkerSelectionCollector(
    private val state: MapState
) : FlowCollector<Pair<Map<MarkerType, List<MarkerItem>>, String?>> {

    override suspend fun emit(value: Pair<Map<MarkerType, List<MarkerItem>>, String?>) {
        val markers = value.first
        val externalId = value.second
        // A null id selects nothing.
        externalId?.let { id ->
            markers.values.forEach { list ->
                list.forEach { item ->
                    // Ids with the "NL:S:" prefix also match a marker whose id equals the rest
                    if (id == item.id || (id.startsWith("NL:S:") && id.removePrefix("NL:S:") == item.id)) {
                        state.selectedMarkerId.value = null
                        state.selected(item)
                        // Stops at the first match, so at most one marker is selected; "NL:S:123"
                        // matches id "123".
                        return
                    }
                }
            }
        }
    }
}
