/*
 * Loads zones and zone markers for the visible map area of one provider and modality type, and
 * splits them into drawn zones, operational zones and markers. setZonesProvider, called directly
 * or through selected, stores the provider pair; it starts no load itself. Each later
 * mapViewUpdate launches loadZones in viewModelScope and cancels the previous job. A successful
 * load replaces all three outputs, while a failure is only logged. Clearing either value cancels
 * loading and empties all three outputs.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.framework.logging.LogNes
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.lib.map.domain.MarkerItem
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox

class ZoneMarkerMapLayer(
    private val viewModelScope: CoroutineScope,
    private val getZonesForBoundingBox: GetZonesForBoundingBox,
) : BaseMapLayerData<ZoneMarker>() {

    companion object {
        const val PARKING_HUB_CLUSTER_ZOOM_LEVEL = 16f
    }

    /**
     * Both this and modalityType must be non-null before mapViewUpdate loads anything;
     * setZonesProvider always writes them as a pair.
     */
    private var provider: String? = null
    private var modalityType: String? = null
    /**
     * The most recent load, replaced on each mapViewUpdate and cancelled when the provider pair is
     * cleared.
     */
    private var loadJob: Job? = null

    /**
     * Holds only the OPERATIONAL_ZONE models from the last successful load; these never go to
     * setZones and are exposed here instead.
     */
    private val mutableOperationalZones = MutableStateFlow<List<ZoneModel>>(listOf())
    val operationalZones: StateFlow<List<ZoneModel>> = mutableOperationalZones.asStateFlow()

    /**
     * Does nothing until both provider and modality type are set; each call launches a new load
     * and cancels the earlier one.
     */
    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {
        provider?.let { prov ->
            // Here adapted to the V3 zones call
            modalityType?.let { modalityType ->
                loadJob?.cancel()
                loadJob = loadZones(
                    bounds = latLngBounds,
                    zoomLevel = zoomLevel,
                    provider = prov,
                    modalityType = modalityType
                )
            }
        }
    }

    /**
     * Handles marker selection by setting the zones provider of the selected item.
     */
    override fun selected(item: MarkerItem?): Boolean {
        // The name is lowercased with Locale.US so the result does not change with the device
        // language, and idType becomes the modality type; a null item or a null zoneProvider
        // clears everything.
        item?.zoneProvider?.let { vehicleType ->
            setZonesProvider(
                vehicleType.name.lowercase(Locale.US),
                vehicleType.idType
            )
        } ?: setZonesProvider(null, null)
        // Reports false for every item, with or without a zone provider.
        return false
    }

    /**
     * Set the provider that zones need to belong to.
     * Set null to clear.
     */
    fun setZonesProvider(
        provider: String?,
        modalityType: String?
    ) {
        // Non-null values take effect only on the next mapViewUpdate, which uses the bounds and
        // zoom it receives.
        this.provider = provider
        this.modalityType = modalityType
        // Clearing either value also empties the shown zones, operational zones and markers, so
        // stale results do not stay on the map.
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
        modalityType: String
    ): Job = viewModelScope.launch {
        // The zoom is truncated to an Int, so 15.8f is sent as 15.
        getZonesForBoundingBox.getZonesV3(
            provider = provider,
            modalityType = modalityType,
            bounds = bounds,
            zoomLevel = zoomLevel.toInt()
        ).onSuccess { zones ->
            val zoneModels = ZoneAndMarkerMapper.mapZonesV3(zones)

            val nonOperationalZones = zoneModels.filter { zoneModel ->
                zoneModel.type != ZoneModelType.OPERATIONAL_ZONE
            }

            // Parking zones are kept only when at least one vertex of any of their polygons lies
            // inside the requested bounds; every other non-operational type is kept as returned.
            setZones(nonOperationalZones.filter { zoneModel ->
                when (zoneModel.type) {
                    ZoneModelType.PARKING_ZONE -> bounds.containsAny(zoneModel.polygons.map { it.latLngs }.flatten())
                    else -> true
                }
            })

            mutableOperationalZones.value = zoneModels.filter { zoneModel ->
                zoneModel.type == ZoneModelType.OPERATIONAL_ZONE
            }
            // Markers are mapped from the raw response, not from zoneModels, and kept only when
            // their point lies inside the bounds.
            setMarkers(
                ZoneAndMarkerMapper.mapZoneMarkers(zones)
                    .filter { bounds.contains(LatLng(it.lat, it.long)) }
            )
        }.onFailure {
            // Nothing is reset on failure, so the zones, operational zones and markers from the
            // previous load stay in place.
            LogNes.e(it)
        }
    }
}
