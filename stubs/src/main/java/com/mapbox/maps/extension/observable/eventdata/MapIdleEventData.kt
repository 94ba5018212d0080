// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.observable.eventdata

/** When the map came to rest, in milliseconds since the epoch. */
data class MapIdleEventData(val begin: Long, val end: Long?)
