/*
 * Builds camera updates that frame a set of points.
 */
package nl.ns.component.map.ui.googlemaps.camera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object GoogleMapsCameraUtil {
    /**
     * Padding in pixels kept between the outermost points and the map edges.
     */
    private const val BOUNDING_BOX_PADDING = 100

    /**
     * Camera update that shows all [latLngs]; a single point is centred instead, since it has no
     * area to fit.
     */
    fun getCameraUpdateForBoundingBox(latLngs: List<LatLng>): CameraUpdate =
        if (latLngs.size == 1) {
            // newLatLng keeps the current zoom, so a single point is centred without zooming in.
            CameraUpdateFactory.newLatLng(latLngs.first())
        } else {
            // The bounds are the smallest box around every point. Building them from an empty list
            // throws, which is why zoom2Fit returns early on empty input.
            val bounds = LatLngBounds.builder().apply { latLngs.forEach(::include) }.build()
            // The padding is in screen pixels and is not scaled by density.
            CameraUpdateFactory.newLatLngBounds(bounds, BOUNDING_BOX_PADDING)
        }
}
