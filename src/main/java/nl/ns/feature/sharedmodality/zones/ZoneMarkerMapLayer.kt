/*
 * Keeps the zone polygons and zone markers for the visible map area of one selected provider and
 * modality type, and publishes them through state flows. Selecting a marker item (or calling
 * setZonesProvider) stores the provider and modality type. Each later mapViewUpdate then launches
 * a fetch through GetZonesForBoundingBox. The fetch maps the result, splits operational zones from
 * the other zones, trims parking zones and markers to the bounds, and writes the three state
 * flows. The provider, the modality type and fetchJob are the shared state, so a selection has to
 * come before any map move can fetch.
 */
package nl.ns.feature.sharedmodality.zones

import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.component.map.model.BitmapData
import nl.ns.component.map.model.MapLayerData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.model.ZoneUIModelType
import nl.ns.component.map.model.ZoneUiModel
import nl.ns.component.map.model.ZoomState
import nl.ns.component.map.ui.extensions.asBitmap
import nl.ns.feature.sharedmodality.R
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale

/**
 * This class is used to handle the zone markers on the map.
 * Zones and zone markers are fetched for the visible bounds once a zone provider has been selected.
 */
class ZoneMarkerMapLayer(
    private val viewModelScope: CoroutineScope,
    private val getZonesForBoundingBox: GetZonesForBoundingBox
) : MapLayerData<ZoneMarker>, KoinComponent {
    /**
     * Holds only markers whose point lies inside the bounds of the last successful fetch, exposed
     * read-only through markersFlow.
     */
    private val markersState = MutableStateFlow<List<ZoneMarker>>(emptyList())
    private val markers: StateFlow<List<ZoneMarker>> = markersState.asStateFlow()

    private val selectedMarkerState = MutableStateFlow<ZoneMarker?>(null)
    private val selectedMarker: StateFlow<ZoneMarker?> = selectedMarkerState.asStateFlow()

    /**
     * Never contains OPERATIONAL_ZONE entries; those go to operationalZonesState instead.
     */
    private val zonesState = MutableStateFlow<List<ZoneUiModel>>(emptyList())
    override val zones: StateFlow<List<ZoneUiModel>> = zonesState.asStateFlow()

    private val operationalZonesState = MutableStateFlow<List<ZoneUiModel>>(emptyList())
    val operationalZones: StateFlow<List<ZoneUiModel>> = operationalZonesState.asStateFlow()

    override val markerTypes: List<MarkerType> = listOf(
        MarkerType("ZoneMarker")
    )

    private val context: Context by inject()

    /**
     * Lazy, so the injected Context is first read when a marker is rendered; the one bitmap is
     * then reused for every marker, and BitmapData gets null if getDrawable finds no drawable.
     */
    private val defaultBitmapData by lazy {
        BitmapData(
            ContextCompat.getDrawable(context, R.drawable.ic_parking_zone)?.asBitmap()
        )
    }

    private var modalityType: String? = null
    private var provider: String? = null
    /**
     * Only the latest fetch is kept here, so mapViewUpdate and setZonesProvider can cancel it.
     */
    private var fetchJob: Job? = null

    private fun fetchZones(
        bounds: LatLngBounds,
        zoomLevel: Float,
        provider: String,
        modalityType: String
    ) = viewModelScope.launch {
        // The zoom level is truncated, not rounded, so a zoom of 15.7 is requested as 15.
        getZonesForBoundingBox.getZonesV3(
            provider,
            modalityType,
            bounds,
            zoomLevel.toInt()
        ).onSuccess {
            ZoneAndMarkerMapper
                .mapZonesV3(it)
                .let { zone ->
                    zonesState.value = zone
                        .filterNot { model -> model.type == ZoneUIModelType.OPERATIONAL_ZONE }
                        .filter { model ->
                            val isParkingZone = model.type == ZoneUIModelType.PARKING_ZONE
                            // A parking zone is kept when any vertex of any of its polygons lies
                            // inside the bounds; every other non-operational type is kept without
                            // a bounds check.
                            if (isParkingZone) {
                                bounds.containsAny(model.polygons.map { it.nslatLngs }.flatten())
                            } else {
                                true
                            }
                        }
                    operationalZonesState.value =
                        zone.filter { it.type == ZoneUIModelType.OPERATIONAL_ZONE }
                }
            // Markers are rebuilt from the same result and kept only when their own lat/long point
            // lies inside the bounds.
            ZoneAndMarkerMapper
                .mapZoneMarkers(it)
                .filter { marker ->
                    bounds.contains(LatLng(marker.lat, marker.long))
                }.also { markers ->
                    markersState.value = markers
                }
        }.onFailure { Timber.w(it) }
    }

    fun getContext() = context

    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<ZoneMarker> {
        // Every marker type gets the same icon, because the bitmap lambda ignores all five of its
        // arguments.
        return MarkerRenderData(
            defaultIconColor = R.color.park_blue,
            zIndex = PARKING_HUB_CLUSTER_ZOOM_LEVEL
        ) { _, _, _, _, _ ->
            defaultBitmapData
        }
    }

    override val markersFlow: StateFlow<List<ZoneMarker>>
        get() = markers

    /**
     * Zones are fetched only while both a provider and a modality type are set; otherwise a map
     * move changes nothing. Each call cancels the earlier fetch and launches a new one.
     */
    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {
        val tempProvider = provider
        val tempModalityType = modalityType
        if (tempProvider != null && tempModalityType != null) {
            fetchJob?.cancel()
            fetchJob = fetchZones(latLngBounds, zoomLevel, tempProvider, tempModalityType)
        }
    }

    override fun selected(item: MarkerItem?): ZoomState? {
        // The provider name is lowercased with Locale.US so the stored value does not change with
        // the device locale. A null item, or an item without a zoneProvider, clears the selection
        // and empties all layers.
        item?.zoneProvider
            ?.let { setZonesProvider(it.name.lowercase(Locale.US), it.idType) }
            ?: setZonesProvider(provider = null, modalityType = null)
        // Returning null means a selection here never requests a zoom change.
        return null
    }

    override val selectedMarkerFlow: StateFlow<ZoneMarker?>
        get() = selectedMarker

    fun setZonesProvider(provider: String?, modalityType: String?) {
        this.provider = provider
        this.modalityType = modalityType
        // Clearing either value cancels a running fetch and empties zones, operational zones and
        // markers at once. Setting both values only stores them, and nothing is fetched until the
        // next mapViewUpdate.
        if (provider == null || modalityType == null) {
            fetchJob?.cancel()
            operationalZonesState.value = emptyList()
            zonesState.value = emptyList()
            markersState.value = emptyList()
        }
    }

    companion object {
        const val PARKING_HUB_CLUSTER_ZOOM_LEVEL = 16f
    }
}
