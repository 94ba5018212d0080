/*
 * Renders station facility markers as an icon with an optional title label, taking icons from a
 * shared StationFacilityImageCache. One MarkerRenderData is built at construction and returned for
 * any marker type. Its render function prefers a cached icon bitmap and falls back to a cached
 * generic icon, then to a bundled drawable. getImageCachingStateFlows groups markers by icon name
 * so the map can follow one cache loading state per icon.
 */
package nl.ns.feature.welnetia.map.facilities

import android.content.Context
import android.graphics.Bitmap
import nl.ns.component.map.model.AsyncImageMarkers
import nl.ns.component.map.model.AsyncMarkerImageLoader
import nl.ns.component.map.model.BitmapData
import nl.ns.component.map.model.MapLayerUiData
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.map.markers.MapMarkerBitmapGenerator
import nl.ns.feature.welnetia.map.markers.StationFacilityMarker
import nl.ns.lib.map.domain.MarkerType

class StationFacilitiesLayerUiData(
    private val imageCache: StationFacilityImageCache
) : MapLayerUiData<StationFacilityMarker>(), AsyncMarkerImageLoader {

    /**
     * Created eagerly, but it only captures a reference to createBitmapData, so no rendering
     * happens here.
     */
    private val markerRenderData: MarkerRenderData<StationFacilityMarker> = createMarkerRenderData()

    override val markerTypes: List<MarkerType>
        get() = listOf(StationFacilityMarker.STATION_FACILITY_MARKER_TYPE)

    override fun getMarkerRenderData(
        markerType: MarkerType
    ): MarkerRenderData<StationFacilityMarker>? {
        return markerRenderData
    }

    private fun createBitmapData(
        marker: StationFacilityMarker,
        zoomLevel: Float,
        selected: Boolean,
        scale: Float,
        context: Context
    ): BitmapData {
        // Example: an unselected marker shows its title at zoom 21 but gets an empty label at zoom
        // 19, while a selected marker always shows its title.
        val text = if (isLabelVisible(selected, zoomLevel)) marker.title else ""

        val icon = loadIconBitmap(marker.iconName, selected, context)
        // A cached bitmap takes priority; when every cache lookup misses, the info drawable
        // resource is drawn instead, so the marker still gets an image.
        val imageBitmap = if (icon != null) {
            MapMarkerBitmapGenerator.getMarkerIconWithLabel(null, icon, text, selected, context)
        } else {
            MapMarkerBitmapGenerator.getMarkerIconWithLabel(
                getIconResource(selected),
                null,
                text,
                selected,
                context
            )
        }
        return BitmapData(imageBitmap)
    }

    private fun getIconResource(selected: Boolean): Int {
        return if (selected) R.drawable.ic_info_selected else R.drawable.ic_info
    }

    private fun createMarkerRenderData(): MarkerRenderData<StationFacilityMarker> {
        return MarkerRenderData(
            cornerRadiusDp = 18f,
            enableZoomDependentScaling = false,
            actualRenderFunction = ::createBitmapData
        )
    }

    override fun getImageCachingStateFlows(
        markers: List<StationFacilityMarker>
    ): Map<String, AsyncImageMarkers<StationFacilityMarker>> {
        // Markers that share an icon name share one entry, so three markers with the same icon
        // produce one key whose loading state is requested once at ICON_SIZE_DP.
        return markers
            .groupBy { it.iconName }
            .mapValues { (iconName, markers) ->
                val loadingState = imageCache.getLoadingState(iconName, ICON_SIZE_DP)
                AsyncImageMarkers(markers, loadingState)
            }
    }

    private fun loadIconBitmap(
        iconName: String,
        selected: Boolean,
        context: Context
    ): Bitmap? {
        // Lookup order: the requested name at 24 dp with the given selection flag; then, for
        // selected markers, the selected variant at 40 dp, or for unselected ones the "info" icon
        // at 24 dp. Returns null if all lookups miss.
        var bitmap = imageCache.getBitmap(iconName, selected, ICON_SIZE_DP)
        if (bitmap == null) {
            bitmap = if (selected) {
                // Selected markers fall back to the larger icon size
                imageCache.getBitmap(iconName, true, ICON_SIZE_SELECTED_DP)
            } else {
                // Fall back to the generic info icon
                imageCache.getBitmap("info", false, ICON_SIZE_DP)
            }
        }
        return bitmap
    }

    private fun isLabelVisible(selected: Boolean, zoomLevel: Float): Boolean {
        // Both ends of the range are inclusive, so zoom 20.0 and zoom 22.0 both show the label.
        return selected || (zoomLevel in MIN_ZOOM_LEVEL_FOR_SHOWING_NON_SELECTED_MARKERS..MAX_ZOOM_LEVEL_FOR_SHOWING_NON_SELECTED_MARKERS)
    }

    companion object {
        const val ICON_SIZE_DP = 24
        const val ICON_SIZE_SELECTED_DP = 40
        const val MIN_ZOOM_LEVEL_FOR_SHOWING_NON_SELECTED_MARKERS = 20.0f
        const val MAX_ZOOM_LEVEL_FOR_SHOWING_NON_SELECTED_MARKERS = 22.0f
    }
}
