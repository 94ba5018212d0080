// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

/** The user's location puck, off until enabled. */
class LocationComponentPlugin internal constructor() {
    var enabled: Boolean = false
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
