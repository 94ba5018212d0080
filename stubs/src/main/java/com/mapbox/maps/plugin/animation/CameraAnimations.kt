// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?) {

    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }

        fun build() = MapAnimationOptions(duration)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

/** Moves the camera to [options]; with nothing drawn there are no frames to ease through. */
fun MapboxMap.easeTo(options: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    // Duration is ignored and the camera jumps, rather than easing as in the SDK.
    setCamera(options)
}
