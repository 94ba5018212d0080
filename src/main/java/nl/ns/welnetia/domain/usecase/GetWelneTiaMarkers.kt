/*
 * Declares a marker source driven by setters. Callers push map bounds with a zoom level and the
 * filters, then read the resulting locations as a flow of Results.
 */
package nl.ns.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.welnetia.domain.model.WelneTiaFilter
import nl.ns.welnetia.domain.model.WelneTiaLocations

internal interface GetWelneTiaMarkers {
    fun setBounds(latLngBounds: LatLngBounds, zoomLevel: Int)
    fun setFilters(filters: List<WelneTiaFilter>)
    fun getMarkers(): Flow<Result<WelneTiaLocations>>
}
