/*
 * Shows provider zones and zone markers for the current map view. Selecting a marker sets or
 * clears the provider and modality type through setZonesProvider. Each later mapViewUpdate cancels
 * the previous request and loads the zones and markers inside the new bounds. Operational zones go
 * to operationalZones instead of the drawn zones. Failures are only logged, leaving the last
 * results in place.
 */
package nl.ns.feature.welnetia.map.zones

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.feature.welnetia.R
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import timber.log.Timber

/**
 * Map layer that loads the zones and zone markers of one provider and modality type for the
 * visible bounds. Nothing is loaded until both are set through [setZonesProvider] or a selection.
 */
class ZoneMarkerMapLayer(
    private val viewModelScope: CoroutineScope,
    private val getZonesForBoundingBox: GetZonesForBoundingBox,
) : BaseMapLayerData<ZoneMarker>() {

    private var provider: String? = null
    private var modalityType: String? = null
    /**
     * Only the latest load may apply results. Cancelling it before each new one keeps a slow
     * earlier response from overwriting the zones of newer bounds.
     */
    private var loadJob: Job? = null

    private val mutableOperationalZones = MutableStateFlow<List<ZoneModel>>(listOf())
    val operationalZones: StateFlow<List<ZoneModel>> = mutableOperationalZones.asStateFlow()

    override val markerTypes: List<MarkerType> = listOf(MarkerType(ZoneMarker::class.java.simpleName))

    /**
     * Every zone marker uses the same drawable, with PARKING_HUB_CLUSTER_ZOOM_LEVEL as the
     * clustering threshold and its own cluster background.
     */
    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<ZoneMarker> =
        MarkerRenderData(
            zoomLevelClusteringThreshold = PARKING_HUB_CLUSTER_ZOOM_LEVEL,
            clusterBackgroundDrawable = R.drawable.parkingzone_cluster,
        ) { _, _, _, _, _ ->
            MarkerDrawData.ResourceData(R.drawable.parkingzone)
        }

    /**
     * Without both a provider and a modality type nothing is loaded, and the running load is not
     * cancelled.
     */
    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {
        val provider = provider ?: return
        val modalityType = modalityType ?: return
        loadJob?.cancel()
        loadJob = loadZones(latLngBounds, zoomLevel, provider, modalityType)
    }

    override fun selected(item: MarkerItem?): Boolean {
        item?.zoneProvider?.let {
            // Locale.US makes the lowercasing independent of the device language; for example,
            // "AbC" becomes "abc".
            setZonesProvider(it.name.lowercase(Locale.US), it.idType)
        } ?: setZonesProvider(null, null)
        return false
    }

    /**
     * Sets the provider and modality type that zones must belong to; null clears the zones and
     * markers shown.
     */
    fun setZonesProvider(provider: String?, modalityType: String?) {
        this.provider = provider
        this.modalityType = modalityType
        // Setting a provider does not load anything by itself; zones appear at the next
        // mapViewUpdate. Clearing cancels a running load so that its result cannot bring the
        // cleared zones back.
        if (provider == null || modalityType == null) {
            loadJob?.cancel()
            mutableOperationalZones.value = emptyList()
            setZones(emptyList())
            setMarkers(emptyList())
        }
    }

    private fun loadZones(
        bounds: LatLngBounds,
        zoomLevel: Float,
        provider: String,
        modalityType: String,
    ): Job = viewModelScope.launch {
        // The zoom level is truncated, so 15.8 is requested as 15.
        getZonesForBoundingBox.getZonesV3(
            provider = provider,
            modalityType = modalityType,
            latLngBounds = bounds,
            zoomLevel = zoomLevel.toInt(),
        ).onSuccess { zones ->
            val zoneModels = ZoneAndMarkerMapper.mapZonesV3(zones)
            // Parking zones are kept only when one of their points lies inside the bounds.
            setZones(
                zoneModels
                    .filter { it.type != ZoneModelType.OPERATIONAL_ZONE }
                    .filter { it.type != ZoneModelType.PARKING_ZONE || bounds.containsAny(it.polygons.flatMap { polygon -> polygon.latLngs }) },
            )
            // Operational zones are published separately and are left out of the drawn zones set
            // above.
            mutableOperationalZones.value = zoneModels.filter { it.type == ZoneModelType.OPERATIONAL_ZONE }
            // Markers are kept only when their own point lies inside the bounds.
            setMarkers(
                ZoneAndMarkerMapper.mapZoneMarkers(zones)
                    .filter { bounds.contains(LatLng(it.lat, it.long)) },
            )
        }.onFailure {
            // On failure, the zones and markers of the previous load stay as they were.
            Timber.w(it)
        }
    }

    companion object {
        const val PARKING_HUB_CLUSTER_ZOOM_LEVEL = 16f
    }
}
