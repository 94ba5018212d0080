package nl.ns.component.map.ui.googlemaps

/**
 * The bounds of the map view after a layout pass, in pixels.
 */
internal data class LayoutChangeEvent(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
