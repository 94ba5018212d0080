/*
 * Wraps a present marker together with its scale, and a null marker yields null.
 */
package nl.ns.component.map

import nl.ns.component.map.model.MarkerItem

internal class ScaledMarkerLambda {
    suspend operator fun invoke(marker: MarkerItem?, scale: Float): MapState.ScaledMarker? {
        return marker?.let { MapState.ScaledMarker(scale = scale, item = it) }
    }
}
