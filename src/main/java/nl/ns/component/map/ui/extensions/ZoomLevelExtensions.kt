/*
 * Converts zoom values between the internal scale and a provider's scale. Each `when` covers every
 * MapProvider, so adding a provider makes these fail to compile until it gets a branch.
 */
package nl.ns.component.map.ui.extensions

import nl.ns.component.map.ui.factory.MapProvider

// Internal zoom levels follow Google Maps; Mapbox zoom levels are one lower.
fun Float.fromInternalZoomLevel(to: MapProvider): Float {
    // For example, internal 18f becomes 17f for Mapbox and stays 18f for Google Maps.
    return when (to) {
        MapProvider.GOOGLE_MAPS -> this
        MapProvider.MAPBOX -> this - 1
    }
}

/**
 * Reverses fromInternalZoomLevel, so a Mapbox zoom of 17.0 reads back as internal 18.0.
 */
fun Double.toInternalZoomLevel(from: MapProvider): Double {
    return when (from) {
        MapProvider.GOOGLE_MAPS -> this
        MapProvider.MAPBOX -> this + 1
    }
}

fun Double.fromInternalZoomLevel(to: MapProvider): Double {
    return when (to) {
        MapProvider.GOOGLE_MAPS -> this
        MapProvider.MAPBOX -> this - 1
    }
}
