/*
 * Holds a map zoom level as a single float value.
 */
package nl.ns.lib.map.domain

data class ZoomState(
    val zoomLevel: Float,
)
