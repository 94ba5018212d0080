/*
 * Exposes markers as a StateFlow, which always holds a current value, alongside setters for
 * bounds, zoom and filters.
 */
package nl.ns.lib.welnetia.domain.usecase

import kotlinx.coroutines.flow.StateFlow
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.welnetia.domain.model.FilterId

interface GetWelneTiaMarkers {
    val markers: StateFlow<GetMarkersState>

    fun setBounds(latLngBounds: LatLngBounds, zoomLevel: Int)

    fun resetBounds()

    fun setFilters(filters: List<FilterId>)

    fun refresh()
}
