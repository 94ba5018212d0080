/*
 * Shows a single parking marker at the active booking's location: setActiveBookingLocation
 * replaces the layer's markers with one ParkingMarker. The render data tells the map to draw that
 * marker unclustered, using the same bitmap whatever its zoom, selection or rotation. The bitmap
 * is resolved through the injected ImageResolver on first draw and then reused.
 */
package nl.ns.feature.welnetia.map.markers

import android.content.Context
import nl.ns.component.common.compat.image.ImageResolver
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.ui.extensions.asBitmap
import nl.ns.feature.welnetia.R
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParkingMarkerMapLayer : BaseMapLayerData<ParkingMarker>(), KoinComponent {
    private val imageResolver: ImageResolver by inject()

    /**
     * Every marker type gets these same settings, and clustering is switched off for all of them.
     */
    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<ParkingMarker> {
        return MarkerRenderData(
            zoomLevelClusteringThreshold = 0f,
            shouldCluster = false,
            createDrawData = ::createDrawData
        )
    }

    /**
     * Ignores all its arguments and returns the cached draw data.
     */
    private fun createDrawData(marker: ParkingMarker, zoomLevel: Float, selected: Boolean, rotation: Float, context: Context): MarkerDrawData = markerDrawData

    /**
     * Lazy, so the drawable is loaded only once; if that load fails, the empty draw data is kept
     * for the rest of this layer's life.
     */
    private val markerDrawData: MarkerDrawData by lazy { loadMarkerDrawData() }

    override val markerTypes: List<MarkerType> = listOf(MarkerType(ParkingMarker::class.simpleName ?: "ParkingMarker"))

    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {
        /* not needed */
    }

    override fun selected(item: MarkerItem?): Boolean = false

    private fun loadMarkerDrawData(): MarkerDrawData =
        imageResolver.invoke(R.drawable.moveyou_shared_car_park_paid_street_parking_selected)?.asBitmap()?.let { bitmap ->
            MarkerDrawData.BitmapData(bitmap)
        } ?: MarkerDrawData.empty()

    fun setActiveBookingLocation(latLng: LatLng) {
        setMarkers(listOf(ParkingMarker(latLng)))
    }
}
