/*
 * Turns the marker state from GetWelneTiaMarkers into a StateFlow of WelneTiaMarker lists for the
 * map, passes viewport changes back to that use case, and tracks which marker is selected,
 * including a sub-selection of a station facility. markersFlow combines selectedMarkerFlow with
 * the use case's markers, so a change to either produces a new list, and the selected marker is
 * left out of that list. The companion holds a fixed table from MarkerType to render data and icon
 * resources. It also builds marker bitmaps and caches them under keys made of type, selection
 * state and scale rounded to two decimals. A type missing from the table is logged and falls back
 * to the "Unknown" entry.
 */
package nl.ns.feature.welnetia.map

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlin.math.roundToInt
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.ui.extensions.asBitmap
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.map.markers.StationFacilityMarker
import nl.ns.feature.welnetia.map.markers.MapMarkerBitmapGenerator
import nl.ns.feature.welnetia.map.markers.WelneTiaMarker
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.GetMarkersState
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import timber.log.Timber

class WelneTiaMapLayer(
    viewModelScope: CoroutineScope,
    private val getWelneTiaMarkers: GetWelneTiaMarkers,
) : BaseMapLayerData<WelneTiaMarker>() {

    /**
     * Last list produced from a Success state, already without the selected marker; it is returned
     * while the use case reports Loading, so markers stay visible during a reload.
     */
    private var markers: List<WelneTiaMarker> = emptyList()

    init {
        // Runs once per layer instance, before any mapViewUpdate can pass bounds to the use case.
        getWelneTiaMarkers.resetBounds()
    }

    /**
     * mapOf keeps insertion order, so the types are listed in the order the companion table
     * declares them.
     */
    override val markerTypes: List<MarkerType> = markerInfos.keys.toList()
    /**
     * Success maps every location and drops the one whose id equals the selected marker's id.
     * Error emits an empty list but leaves the markers field as it was, so a later Loading brings
     * back the last successful list. With SharingStarted.Lazily the upstream starts at the first
     * collector and is not stopped afterwards; until then the value is an empty list.
     */
    override val markersFlow: StateFlow<List<WelneTiaMarker>> = selectedMarkerFlow.combine(getWelneTiaMarkers.markers) { selectedMarker, markerState ->
        when (markerState) {
            is GetMarkersState.Success -> markerState.data.run { locations.map(WelneTiaMarker.Companion::map) }.filterNot { it.id == selectedMarker?.id }.also {
                markers = it
            }
            is GetMarkersState.Loading -> markers
            is GetMarkersState.Error -> emptyList()
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, initialValue = emptyList())

    override fun getMarkerRenderData(markerType: MarkerType) = Companion.getMarkerRenderData(markerType)

    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {
        // The zoom is truncated, not rounded: 14.9 becomes 14.
        getWelneTiaMarkers.setBounds(latLngBounds, zoomLevel.toInt())
    }

    /**
     * The Boolean tells whether a selection is still active after the call. A
     * StationFacilityMarker only sets a sub-selection on a copy of the current marker, and returns
     * false without any change when nothing is selected. Any other item, including null, backs out
     * in two steps: the first call clears only the sub-selection and returns true, and the next
     * call clears the marker itself and returns false.
     */
    override fun selected(item: MarkerItem?): Boolean {
        val selectedMarker = selectedMarkerFlow.value
        return when (item) {
            is StationFacilityMarker -> {
                selectedMarker?.let {
                    setSelectedMarker(selectedMarker.copy(subSelection = item))
                    true
                } ?: false
            }

            is WelneTiaMarker -> {
                setSelectedMarker(item)
                true
            }

            else -> {
                if (selectedMarker?.subSelection != null) {
                    setSelectedMarker(selectedMarker.copy(subSelection = null))
                    true
                } else {
                    setSelectedMarker(null)
                    false
                }
            }
        }
    }

    data class MarkerInfo<T : MarkerItem>(val markerRenderData: MarkerRenderData<T>, @DrawableRes val selectedIcon: Int, @DrawableRes val defaultIcon: Int)

    companion object {
        /**
         * Fallback for unmapped types; it is also registered under the "Unknown" key, so both
         * paths share one instance.
         */
        private val unknownMarkerInfo = MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.unknown_cluster, createDrawData = ::createMarkerDrawData), R.drawable.unknown_selected, R.drawable.unknown)
        /**
         * Each entry builds its draw data through createMarkerDrawData. "Station" is the only
         * entry that passes false as the second positional argument of MarkerRenderData, and
         * "MixedBusTramStop" the only one that sets clusterTextMarginLeftDp. "SharedBike" and
         * "SharedElectricalBike" point to the same drawables.
         */
        private val markerInfos: Map<MarkerType, MarkerInfo<WelneTiaMarker>> = mapOf(
            MarkerType("Station") to MarkerInfo(MarkerRenderData(16f, false, clusterBackgroundDrawable = R.drawable.station_cluster, createDrawData = ::createMarkerDrawData), R.drawable.station_selected, R.drawable.station),
            MarkerType("BusStop") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.bus_cluster, createDrawData = ::createMarkerDrawData), R.drawable.bus_selected, R.drawable.bus),
            MarkerType("TramStop") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.tram_cluster, createDrawData = ::createMarkerDrawData), R.drawable.tram_selected, R.drawable.tram),
            MarkerType("OVFiets") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.ov_fiets_cluster, createDrawData = ::createMarkerDrawData), R.drawable.ov_fiets_selected, R.drawable.ov_fiets_default),
            MarkerType("QPark") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.park_and_ride_cluster, createDrawData = ::createMarkerDrawData), R.drawable.park_and_ride_selected, R.drawable.park_and_ride),
            MarkerType("Ferry") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.ferry_cluster, createDrawData = ::createMarkerDrawData), R.drawable.ferry_selected, R.drawable.ferry),
            MarkerType("Metro") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.metro_cluster, createDrawData = ::createMarkerDrawData), R.drawable.metro_selected, R.drawable.metro),
            MarkerType("MixedBusTramStop") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.mixed_bus_tram_cluster,
                    clusterTextMarginLeftDp = 26f,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.mixed_bus_tram_selected,
                R.drawable.mixed_bus_tram
            ),
            MarkerType("Unknown") to unknownMarkerInfo,
            MarkerType("MixedOther") to MarkerInfo(MarkerRenderData(16f, clusterBackgroundDrawable = R.drawable.mixed_other_cluster, createDrawData = ::createMarkerDrawData), R.drawable.mixed_other_selected, R.drawable.mixed_other),
            MarkerType("SharedBike") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.dott_shared_electrical_bike_cluster,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.dott_shared_electrical_bike_selected,
                R.drawable.dott_shared_electrical_bike
            ),
            MarkerType("SharedElectricalBike") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.dott_shared_electrical_bike_cluster,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.dott_shared_electrical_bike_selected,
                R.drawable.dott_shared_electrical_bike
            ),
            MarkerType("SharedCar") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.greenwheels_shared_car_cluster,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.greenwheels_shared_car_selected,
                R.drawable.greenwheels_shared_car
            ),
            MarkerType("SharedStreetParking") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.moveyou_shared_car_park_paid_street_parking_cluster,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.moveyou_shared_car_park_paid_street_parking_selected,
                R.drawable.moveyou_shared_car_park_paid_street_parking
            ),
            MarkerType("SharedGarageParking") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.moveyou_shared_car_park_paid_parking_garage_cluster,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.moveyou_shared_car_park_paid_parking_garage_selected,
                R.drawable.moveyou_shared_car_park_paid_parking_garage
            ),
            MarkerType("SharedScooter") to MarkerInfo(
                MarkerRenderData(
                    16f,
                    clusterBackgroundDrawable = R.drawable.check_shared_scooter_cluster,
                    createDrawData = ::createMarkerDrawData
                ),
                R.drawable.check_shared_scooter_selected,
                R.drawable.check_shared_scooter
            ),
        )

        /**
         * Strongly held and never cleared here. It holds unlabelled icons, so it has one entry for
         * each type, selection state and rounded scale that has been drawn.
         */
        private val markerDrawCache = mutableMapOf<String, MarkerDrawData>()
        /**
         * WeakHashMap holds its keys weakly. The key strings are built on each call, so an entry
         * can vanish once its key is no longer referenced, and the next getOrPut then builds the
         * labelled bitmap again.
         */
        private val weakMarkerDrawCache = WeakHashMap<String, MarkerDrawData>()


        // Shared modality markers get a labelled icon once zoomed in far enough
        private fun createMarkerDrawData(
            item: WelneTiaMarker,
            mapZoomLevel: Float,
            isSelected: Boolean,
            scale: Float,
            context: Context,
        ): MarkerDrawData = if (
            item.welneTiaLocation is WelneTiaLocation.NavigatableLocation.SharedModality && mapZoomLevel >= 17
        ) {
            // Rounds to two decimals so nearly equal scales share a cache key, e.g. 1.234 gives
            // 123.4, then 123, then 1.23.
            val roundScale = (scale * 100).roundToInt() / 100f
            // Unlike the plain-icon key, this key includes the title, because each label's text
            // becomes part of the bitmap.
            val markerId = "${item.type}|${item.title}|$isSelected|$roundScale"
            // The bitmap is generated and scaled only on a cache miss.
            weakMarkerDrawCache.getOrPut(markerId) {
                val icon = MapMarkerBitmapGenerator.getIcon(item.type, isSelected)
                val markerBitmap = MapMarkerBitmapGenerator.getMarkerIconWithLabel(
                    baseIconResource = icon,
                    text = item.title,
                    isSelected = isSelected,
                    context = context
                )
                // The label is drawn on the unscaled icon first, and the combined bitmap is then
                // scaled.
                val scaledBitmap = MapMarkerBitmapGenerator.scale(markerBitmap, roundScale)
                MarkerDrawData.BitmapData(scaledBitmap, anchorVertical = 0.3f)
            }
        } else {
            // Used for every non-shared-modality marker and for shared ones below zoom 17.
            buildMarkerDrawData(item, isSelected, scale, context)
        }

        private fun buildMarkerDrawData(
            data: WelneTiaMarker,
            isSelected: Boolean,
            scale: Float,
            context: Context,
        ): MarkerDrawData {
            val type = data.type
            val roundScale = (scale * 100).roundToInt() / 100f

            val markerId = "$type|$isSelected|$roundScale"
            // The drawable is fetched and scaled on every call, even on a cache hit. On a hit the
            // stored BitmapData is returned and the newly scaled bitmap is not used. A null
            // drawable yields MarkerDrawData.empty() and is not cached.
            return ContextCompat.getDrawable(context, MapMarkerBitmapGenerator.getIcon(type, isSelected))?.let {
                val scaledBitmap = MapMarkerBitmapGenerator.scale(it.asBitmap(), roundScale)
                markerDrawCache.getOrPut(markerId) {
                    MarkerDrawData.BitmapData(scaledBitmap)
                }
            } ?: MarkerDrawData.empty()
        }

        fun getMarkerInfo(markerType: MarkerType): MarkerInfo<WelneTiaMarker> {
            return markerInfos[markerType] ?: run {
                // The exception is only logged, never thrown, so an unexpected type still renders
                // with the unknown icons.
                Timber.e(IllegalArgumentException("Unknown markerType: $markerType"))
                unknownMarkerInfo
            }
        }

        /**
         * Goes through getMarkerInfo, so unmapped types are logged and get the fallback render
         * data.
         */
        fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<WelneTiaMarker> = getMarkerInfo(markerType).markerRenderData
    }
}
