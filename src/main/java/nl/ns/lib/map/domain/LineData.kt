package nl.ns.lib.map.domain

/**
 * A line on the map through [points], identified by [id]; [color] is a colour string such as "#RRGGBB".
 */
data class LineData(
    val id: String,
    val color: String,
    val widthDp: Float,
    val zIndex: Float,
    val points: List<PolygonCoordinates>,
    val pattern: LinePattern = LinePattern.Solid,
)
