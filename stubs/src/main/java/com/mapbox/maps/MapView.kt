// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

/**
 * A map view that draws no map tiles: it holds the map's camera, style, listeners and plugins, and
 * pans the camera with one-finger drags (through the served Mapbox gestures library).
 */
open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap(this)
    internal val compassPlugin = CompassPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val locationPlugin = LocationComponentPlugin()

    /**
     * Only drags move the camera here, and pinches and double taps do nothing, while the SDK zooms
     * on them.
     */
    private val gesturesManager = AndroidGesturesManager(context).apply {
        setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                mapboxMap.moveListeners.forEach { it.onMoveBegin(detector) }
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                // A listener that returns true has handled the move itself.
                if (mapboxMap.moveListeners.none { it.onMove(detector) }) {
                    mapboxMap.panBy(distanceX.toDouble(), distanceY.toDouble())
                }
                return true
            }

            // The velocities are ignored, so no fling follows the drag as it does in the SDK.
            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                mapboxMap.moveListeners.forEach { it.onMoveEnd(detector) }
                mapboxMap.notifyIdle()
            }
        })
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is the map's, so a drag keeps reaching it after the first event.
        gesturesManager.onTouchEvent(event)
        return true
    }
}
