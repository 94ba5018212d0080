/*
 * Holds a single map zoom level as an immutable value.
 */
package nl.ns.component.map.model

data class ZoomState(
    val zoomLevel: Float
)
