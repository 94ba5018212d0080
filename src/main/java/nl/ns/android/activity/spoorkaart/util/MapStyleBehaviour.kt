/*
 * Styles a GoogleMap from a raw-resource style file once at construction and again on each camera
 * move, but the second part runs only when this object is set as the map's camera-move listener.
 */
package nl.ns.android.activity.spoorkaart.util

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import nl.ns.spaghetti.R

/**
 * JvmOverloads lets Java callers leave out the style resource, which then defaults to
 * R.raw.maps_style.
 */
class MapStyleBehaviour @JvmOverloads constructor(
    private val context: Context,
    private val googleMap: GoogleMap,
    private val rawResourceStyleFile: Int = R.raw.maps_style
) : GoogleMap.OnCameraMoveListener {

    /**
     * Runs while the object is built, so the style is in place even if the camera never moves.
     */
    init {
        applyMapStyle()
    }

    private fun applyMapStyle() {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, rawResourceStyleFile))
    }

    override fun onCameraMove() {
        applyMapStyle()
    }
}
