// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * The map behind a [MapView]: its camera (center and zoom), its style, and the listeners that
 * hear when the camera comes to rest. Positions follow Web Mercator with 512-pixel tiles.
 */
class MapboxMap internal constructor(private val mapView: MapView) {

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    private var style: Style? = null
    private val idleListeners = CopyOnWriteArrayList<OnMapIdleListener>()
    internal val moveListeners = CopyOnWriteArrayList<OnMoveListener>()

    /** Loads the style; with no tiles to fetch it is ready at once. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: (Style) -> Unit) {
        val loaded = Style(styleUri)
        style = loaded
        // The callback runs at once, before loadStyleUri returns, while the SDK calls it later,
        // once the style has loaded.
        onStyleLoaded(loaded)
    }

    fun getStyle(): Style? = style

    /** Moves the camera; the fields that [options] leaves out keep their values. */
    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(options.center ?: cameraState.center, options.zoom ?: cameraState.zoom)
        notifyIdle()
    }

    fun addOnMapIdleListener(listener: OnMapIdleListener) {
        idleListeners.add(listener)
    }

    /** The area that the view shows with the camera of [options]. */
    fun coordinateBoundsForCamera(options: CameraOptions): CoordinateBounds {
        val center = options.center ?: cameraState.center
        val worldSize = worldSize(options.zoom ?: cameraState.zoom)
        val density = mapView.resources.displayMetrics.density
        val halfWidth = mapView.width / density / 2.0
        val halfHeight = mapView.height / density / 2.0
        val x = projectX(center.longitude(), worldSize)
        val y = projectY(center.latitude(), worldSize)
        return CoordinateBounds(
            southwest = unproject(x - halfWidth, y + halfHeight, worldSize),
            northeast = unproject(x + halfWidth, y - halfHeight, worldSize),
        )
    }

    /** Moves the camera center by a distance in screen pixels, as a drag does. */
    internal fun panBy(distanceX: Double, distanceY: Double) {
        val density = mapView.resources.displayMetrics.density
        val worldSize = worldSize(cameraState.zoom)
        val center = cameraState.center
        cameraState = cameraState.copy(
            center = unproject(
                projectX(center.longitude(), worldSize) + distanceX / density,
                projectY(center.latitude(), worldSize) + distanceY / density,
                worldSize,
            ),
        )
    }

    /** Tells the idle listeners, after the view has had its next frame, that the camera rests. */
    internal fun notifyIdle() {
        val begin = System.currentTimeMillis()
        mapView.post { idleListeners.forEach { it.onMapIdle(MapIdleEventData(begin, null)) } }
    }

    private fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)

    private fun projectX(longitude: Double, worldSize: Double) = (longitude + 180.0) / 360.0 * worldSize

    private fun projectY(latitude: Double, worldSize: Double): Double {
        val radians = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
        return (1.0 - ln(tan(radians) + 1.0 / cos(radians)) / PI) / 2.0 * worldSize
    }

    private fun unproject(x: Double, y: Double, worldSize: Double): Point {
        val longitude = (x / worldSize * 360.0 - 180.0).coerceIn(-180.0, 180.0)
        val latitude = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y.coerceIn(0.0, worldSize) / worldSize))))
        return Point.fromLngLat(longitude, latitude)
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_LATITUDE = 85.051128779806
    }
}

/**
 * Only center and zoom are kept, while the SDK's camera state also holds bearing, pitch and
 * padding.
 */
data class CameraState(val center: Point, val zoom: Double)

fun CameraState.toCameraOptions(): CameraOptions = CameraOptions.Builder().center(center).zoom(zoom).build()

/**
 * Bearing, pitch, padding and anchor options are absent here, unlike the SDK's CameraOptions.
 */
class CameraOptions private constructor(val center: Point?, val zoom: Double?) {

    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun build() = CameraOptions(center, zoom)
    }
}

data class CoordinateBounds(val southwest: Point, val northeast: Point)
