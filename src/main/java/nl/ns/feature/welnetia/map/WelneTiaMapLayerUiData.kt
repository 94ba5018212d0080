/*
 * Supplies the map layer's per-type marker settings and builds marker bitmaps. Each marker type
 * maps to render data (z-index, cluster icon, clustering options) plus selected and default
 * drawables, and any unrecognised type falls back to the "unknown" entry. Every render data entry
 * points at createBitmapData, which the map invokes with zoom, selection and scale.
 * Shared-modality locations at zoom 17 or higher get a labelled bitmap cached per title in a weak
 * map. All other markers get a plain scaled icon cached per type, selection and scale in an
 * ordinary map.
 */
package nl.ns.feature.welnetia.map

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.WeakHashMap
import kotlin.math.roundToInt
import nl.ns.component.map.model.BitmapData
import nl.ns.component.map.model.MapLayerUiData
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.ui.extensions.asBitmap
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.map.markers.MapMarkerBitmapGenerator
import nl.ns.feature.welnetia.map.markers.WelneTiaMarker
import nl.ns.lib.map.domain.MarkerItem
import nl.ns.lib.map.domain.MarkerType
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import timber.log.Timber

/**
 * As a singleton object, both bitmap caches below are shared by every caller of this layer for the
 * life of the process.
 */
object WelneTiaMapLayerUiData : MapLayerUiData<WelneTiaMarker>() {
    /**
     * Pairs the map renderer's settings for one marker type with the drawable ids for its selected
     * and unselected states.
     */
    data class MarkerInfo<T : MarkerItem>(
        val markerRenderData: MarkerRenderData<T>,
        @DrawableRes val selectedIcon: Int,
        @DrawableRes val defaultIcon: Int
    )

    /**
     * Must be declared before markerInfos, because object properties initialise in declaration
     * order and the "Unknown" entry below refers to this value.
     */
    private val fallbackMarkerInfo = MarkerInfo(
        markerRenderData = MarkerRenderData(
            zIndex = 16f,
            clusterIcon = R.drawable.unknown_cluster,
            createBitmapData = ::createBitmapData
        ),
        selectedIcon = R.drawable.unknown_selected,
        defaultIcon = R.drawable.unknown
    )

    /**
     * Every entry uses zIndex 16f. Only Station sets clusterable = false, and only
     * MixedBusTramStop sets a clusterTextOffset. SharedBike and SharedElectricalBike use identical
     * drawables. "Unknown" shares the fallback instance, so an explicit Unknown type and an
     * unmatched type render the same way.
     */
    private val markerInfos: Map<MarkerType, MarkerInfo<WelneTiaMarker>> = mapOf(
        MarkerType("Station") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterable = false,
                clusterIcon = R.drawable.station_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.station_selected,
            defaultIcon = R.drawable.station
        ),
        MarkerType("BusStop") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.bus_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.bus_selected,
            defaultIcon = R.drawable.bus
        ),
        MarkerType("TramStop") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.tram_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.tram_selected,
            defaultIcon = R.drawable.tram
        ),
        MarkerType("OVFiets") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.ov_fiets_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.ov_fiets_selected,
            defaultIcon = R.drawable.ov_fiets_default
        ),
        MarkerType("QPark") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.park_and_ride_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.park_and_ride_selected,
            defaultIcon = R.drawable.park_and_ride
        ),
        MarkerType("Ferry") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.ferry_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.ferry_selected,
            defaultIcon = R.drawable.ferry
        ),
        MarkerType("Metro") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.metro_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.metro_selected,
            defaultIcon = R.drawable.metro
        ),
        MarkerType("MixedBusTramStop") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.mixed_bus_tram_cluster,
                clusterTextOffset = 26f,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.mixed_bus_tram_selected,
            defaultIcon = R.drawable.mixed_bus_tram
        ),
        MarkerType("Unknown") to fallbackMarkerInfo,
        MarkerType("MixedOther") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.mixed_other_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.mixed_other_selected,
            defaultIcon = R.drawable.mixed_other
        ),
        MarkerType("SharedBike") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.tier_shared_electrical_bike_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.tier_shared_electrical_bike_selected,
            defaultIcon = R.drawable.tier_shared_electrical_bike
        ),
        MarkerType("SharedElectricalBike") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.tier_shared_electrical_bike_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.tier_shared_electrical_bike_selected,
            defaultIcon = R.drawable.tier_shared_electrical_bike
        ),
        MarkerType("SharedCar") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.greenwheels_shared_car_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.greenwheels_shared_car_selected,
            defaultIcon = R.drawable.greenwheels_shared_car
        ),
        MarkerType("SharedStreetParking") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.moveyou_shared_car_park_paid_street_parking_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.moveyou_shared_car_park_paid_street_parking_selected,
            defaultIcon = R.drawable.moveyou_shared_car_park_paid_street_parking
        ),
        MarkerType("SharedGarageParking") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.moveyou_shared_car_park_paid_parking_garage_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.moveyou_shared_car_park_paid_parking_garage_selected,
            defaultIcon = R.drawable.moveyou_shared_car_park_paid_parking_garage
        ),
        MarkerType("SharedScooter") to MarkerInfo(
            markerRenderData = MarkerRenderData(
                zIndex = 16f,
                clusterIcon = R.drawable.check_shared_scooter_cluster,
                createBitmapData = ::createBitmapData
            ),
            selectedIcon = R.drawable.check_shared_scooter_selected,
            defaultIcon = R.drawable.check_shared_scooter
        )
    )

    /**
     * mapOf keeps insertion order, so this list follows the order of the entries above, starting
     * with Station.
     */
    override val markerTypes: List<MarkerType> = markerInfos.keys.toList()

    /**
     * Never returns null. A type missing from the map is logged as an IllegalArgumentException
     * through Timber rather than thrown, and the fallback entry is used instead.
     */
    fun getMarkerInfo(markerType: MarkerType): MarkerInfo<WelneTiaMarker> =
        markerInfos[markerType] ?: run {
            Timber.e(IllegalArgumentException("Unknown markerType: $markerType"))
            fallbackMarkerInfo
        }

    /**
     * Delegating here means unknown types also receive the fallback render data and produce the
     * same log entry.
     */
    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<WelneTiaMarker> = getMarkerInfo(markerType).markerRenderData

    /**
     * Holds the plain icon bitmaps, keyed only by type, selection and rounded scale, so every
     * marker of the same kind reuses a single bitmap.
     */
    private val defaultBitmapCache = mutableMapOf<String, BitmapData>()
    /**
     * Keys are held weakly, so an entry can be dropped by garbage collection once nothing else
     * references its key string. The labelled bitmap is then rebuilt on the next call.
     */
    private val sharedBitmapCache = WeakHashMap<String, BitmapData>()
    private fun createBitmapData(marker: WelneTiaMarker, mapZoomLevel: Float, selected: Boolean, scale: Float, context: Context): BitmapData {
        // Rounds the scale to two decimals so that nearly equal scales share one cache entry. For
        // example, 1.2345 becomes 123.45, then 123, then 1.23.
        val roundedScale = (scale * 100).roundToInt() / 100f
        val typeName = marker.type

        // The labelled path needs both conditions. A shared-modality marker at zoom 16.9 takes the
        // plain icon path, and at 17.0 it takes the labelled path.
        return if (marker.welneTiaLocation is WelneTiaLocation.NavigatableLocation.SharedModality && mapZoomLevel >= 17f) {
            // Bind bitmap to marker data
            val cacheKey = "$typeName|${marker.title}|$selected|$roundedScale"
            // The title is part of this key, so each distinct label gets its own bitmap at a given
            // selection and scale.
            sharedBitmapCache.getOrPut(cacheKey) {
                // This is the same icon lookup as in the plain path, where the result is passed to
                // ContextCompat.getDrawable as a drawable resource id.
                val bitmapIcon = MapMarkerBitmapGenerator.getIcon(markerType = typeName, selected = selected)
                // The label is composed at unscaled size, and the combined image is then scaled as
                // a whole below.
                val scaledBitmap = MapMarkerBitmapGenerator.getMarkerIconWithLabel(
                    bitmapIcon,
                    label = marker.title,
                    selected = selected,
                    context = context
                )
                // The plain path passes only the bitmap, so it relies on BitmapData's defaults for
                // the remaining values that are set explicitly here.
                BitmapData(
                    bitmap = MapMarkerBitmapGenerator.scale(scaledBitmap, roundedScale),
                    null,
                    offsetX = 0.5f, // Offset x center
                    offsetY = 0.3f // Offset y somewhere down at the pin
                )
            }
        } else {
            // Cache bitmap and only scale
            val cacheKey = "$typeName|$selected|$roundedScale"
            // The title is left out of this key, so markers that differ only in title share a
            // bitmap.
            defaultBitmapCache.getOrPut(cacheKey) {
                // If the drawable is missing or cannot be converted, a BitmapData with a null
                // bitmap is built and stored. That key is therefore not retried on later calls.
                ContextCompat.getDrawable(context, MapMarkerBitmapGenerator.getIcon(typeName, selected))?.let { drawable ->
                    drawable.asBitmap()?.let { MapMarkerBitmapGenerator.scale(it, roundedScale) } // could still be null
                }.let { bitmap ->
                    BitmapData(bitmap)
                }
            }
        }
    }
}
