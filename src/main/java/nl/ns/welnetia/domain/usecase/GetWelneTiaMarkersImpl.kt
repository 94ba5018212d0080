/*
 * Turns map bounds, selected filters and disabled modalities into one shared flow of location
 * results. setBounds and setFilters write into two state flows, and combine re-fetches from the
 * repository whenever any input changes, but only once bounds exist. Bounds are debounced so that
 * rapid panning triggers one fetch, and the result is shared among collectors in the given scope.
 */
package nl.ns.welnetia.domain.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.shareIn
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.UnknownError
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.lib.mivatec.domain.plannablemodality.GetHiddenPlannableModalities
import nl.ns.welnetia.domain.model.WelneTiaFilter
import nl.ns.welnetia.domain.model.WelneTiaLocations
import nl.ns.welnetia.domain.repository.WelneTiaRepository

internal class GetWelneTiaMarkersImpl(
    externalScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val welneTiaRepository: WelneTiaRepository,
    getHiddenPlannableModalities: GetHiddenPlannableModalities
) : GetWelneTiaMarkers {

    /**
     * Starts empty, so combine can emit as soon as bounds arrive without waiting for setFilters.
     */
    private val filters = MutableStateFlow<List<WelneTiaFilter>>(emptyList())
    /**
     * Starts as null, so no fetch happens until setBounds has been called at least once;
     * filterNotNull below drops that initial value.
     */
    private val bounds = MutableStateFlow<MapBounds?>(null)

    override fun setBounds(latLngBounds: LatLngBounds, zoomLevel: Int) {
        this.bounds.value = MapBounds(latLngBounds, zoomLevel)
    }

    override fun setFilters(filters: List<WelneTiaFilter>) {
        this.filters.value = filters
    }

    /**
     * Bounds must stay unchanged for 400 ms before they are used. For example, three setBounds
     * calls 100 ms apart yield one fetch with the last bounds. Filter and modality changes are not
     * debounced.
     */
    @OptIn(FlowPreview::class)
    private val markers = combine(
        bounds.debounce(400).filterNotNull(),
        filters,
        getHiddenPlannableModalities.getDisabledFlow()
    ) { mapBounds, filters, disabledModalities ->
        try {
            with(mapBounds) {
                welneTiaRepository.fetchWelneTiaLocations(
                    latLngBounds.southWest,
                    latLngBounds.northEast,
                    zoomLevel,
                    filters,
                    disabledModalities.map { it.id },
                )
            }.let { Result.Success(it) }
        } catch (e: Exception) {
            // A failure is emitted as Result.Error instead of ending the flow, so later bound or
            // filter changes still trigger fetches.
            Result.Error(UnknownError)
        }
    }.shareIn(
        scope = externalScope,
        started = SharingStarted.WhileSubscribed(5_000)
    )

    /**
     * All callers get the same shared flow. Upstream stays active for 5 seconds after the last
     * collector leaves, and with shareIn's default replay of zero a new collector waits for the
     * next fetch.
     */
    override fun getMarkers(): Flow<Result<WelneTiaLocations>> {
        return markers
    }

    private data class MapBounds(
        val latLngBounds: LatLngBounds,
        val zoomLevel: Int
    )
}
