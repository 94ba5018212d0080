/*
 * Keeps a StateFlow of map markers that follows the latest map bounds and filter selection.
 * Callers push values through the setters, and a coroutine in the external scope combines them and
 * fetches locations for each combination. Each fetch publishes Loading, then Success or Error.
 * Construction starts this collection, and refresh restarts it after cancelling the previous one.
 */
package nl.ns.lib.welnetia.domain.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.framework.result.UnknownError
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation

class GetWelneTiaMarkersImpl(
    val externalScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val welneTiaRepository: WelneTiaRepository,
    val userLocation: GetPermissionSafeLastUserLocation
) : GetWelneTiaMarkers {

    /**
     * The running collector; it is cancelled whenever loadMarkers launches a new one.
     */
    private var refreshJob: Job? = null
    private val filtersState = MutableStateFlow<List<FilterId>>(emptyList())
    /**
     * Null until setBounds is called and again after resetBounds; filterNotNull blocks fetching
     * while it is null.
     */
    private val boundsState = MutableStateFlow<MapBounds?>(null)
    private val markersState = MutableStateFlow<GetMarkersState>(GetMarkersState.Loading)

    override val markers: StateFlow<GetMarkersState>
        get() = markersState

    override fun setBounds(latLngBounds: LatLngBounds, zoomLevel: Int) {
        boundsState.value = MapBounds(latLngBounds, zoomLevel)
    }

    override fun resetBounds() {
        boundsState.value = null
    }

    override fun setFilters(filters: List<FilterId>) {
        filtersState.value = filters
    }

    init {
        loadMarkers()
    }

    override fun refresh() {
        loadMarkers()
    }

    private fun loadMarkers() {
        refreshJob?.cancel()
        refreshJob = externalScope.launch {
            // Bounds changes less than 400 ms apart collapse to the last one, so three pans 100 ms
            // apart give one fetch. Filter changes are not debounced, and setting equal filters
            // again emits nothing because StateFlow drops equal values.
            combine(
                boundsState.debounce(400).filterNotNull(),
                filtersState
            ) { mapBounds, filters ->
                markersState.value = GetMarkersState.Loading
                try {
                    val markers = welneTiaRepository.fetchWelneTiaLocations(
                        mapBounds.latLngBounds.southWest,
                        mapBounds.latLngBounds.northEast,
                        mapBounds.zoomLevel,
                        filters
                    )
                    markersState.value = GetMarkersState.Success(markers)
                } catch (e: Exception) {
                    // The exception is not kept; every failure maps to the same UnknownError
                    // entity.
                    markersState.value = GetMarkersState.Error(UnknownError)
                    e.printStackTrace()
                }
            }.collect()
        }
    }

    private data class MapBounds(val latLngBounds: LatLngBounds, val zoomLevel: Int)
}
