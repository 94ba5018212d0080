/*
 * Pairs the marker map with an optional id, both unchanged, so they can travel downstream
 * together.
 */
package nl.ns.component.map

import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType

internal class MarkersIdPairer {

    suspend operator fun invoke(
        markers: Map<MarkerType, List<MarkerItem>>,
        id: String?
    ): Pair<Map<MarkerType, List<MarkerItem>>, String?> {
        return Pair(markers, id)
    }
}
