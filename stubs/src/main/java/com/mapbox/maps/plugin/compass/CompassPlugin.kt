// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.compass: CompassPlugin
    get() = compassPlugin
