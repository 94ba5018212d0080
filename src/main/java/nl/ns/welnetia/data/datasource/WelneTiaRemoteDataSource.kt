/*
 * Contract for fetching map filters and locations. It takes domain types such as LatLng corners,
 * filter objects and modality ids, and returns the raw response models from the remote service.
 */
package nl.ns.welnetia.data.datasource

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.welnetia.data.models.WelneTiaLocationResponse
import nl.ns.welnetia.domain.model.WelneTiaFilter

interface WelneTiaRemoteDataSource {
    suspend fun getWelneTiaFilters(disabledModalities: List<PlannableModality.Id>): List<WelneTiaFilterResponse>

    suspend fun getWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<WelneTiaFilter>,
        disabledModalities: List<PlannableModality.Id>
    ): WelneTiaLocationResponse
}
