/*
 * Draws a train journey's route on a map as coloured line segments, with no markers and no
 * reaction to selection or map movement. updateTrajectory looks up track coordinates twice, once
 * for all stops and once for the departure and arrival stops. It splits the full route into
 * consecutive point pairs, colours each pair by whether it lies on the travelled part, and passes
 * the result to setLines.
 */
package nl.ns.feature.train.details.views.map.trajectory

import nl.ns.component.common.compat.color.ColorResolver
import nl.ns.component.map.model.BaseMapLayerData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.map.domain.LineData
import nl.ns.lib.map.domain.PolygonCoordinates
import nl.ns.lib.trackcoordinates.domain.model.Coordinate
import nl.ns.lib.trackcoordinates.domain.usecase.GetTrajectoryForStops
import nl.ns.nessie.components.R

class TrajectoryMapLayer(
    private val getTrajectoryForStops: GetTrajectoryForStops,
    private val colorResolver: ColorResolver,
) : BaseMapLayerData<MarkerItem>() {
    override val markerTypes = emptyList<MarkerType>()
    override fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<MarkerItem>? = null
    override fun mapViewUpdate(latLngBounds: LatLngBounds, zoomLevel: Float) {}
    override fun selected(item: MarkerItem?): Boolean = false

    suspend fun updateTrajectory(journey: Journey) {
        val trajectoryCoordinates = getTrajectoryForStops(journey.stops)
        val stopsCoordinates = getTrajectoryForStops(journey.getDepartureArrivalStops())
        // Overlapping pairs: points A, B, C give [A, B] and [B, C]; fewer than two points give no
        // segments.
        val pairs = trajectoryCoordinates.windowed(2)
        setLines(pairs.map {
            val from = it[0]
            val to = it[1]
            // A segment counts as travelled only if both of its endpoints appear in the
            // departure-to-arrival coordinates.
            val isUsed = stopsCoordinates.contains(from) && stopsCoordinates.contains(to)
            // The key is built from both endpoints, so repeated identical segments share a key.
            val key = "${from.latitude},${from.longitude}-${to.latitude},${to.longitude}"
            val color = colorResolver(if (isUsed) R.color.TextInfo else R.color.TextSubtle).toHexString()
            LineData(key, color, 3f, 0f, listOf(from.toPolygonCoordinates(), to.toPolygonCoordinates()))
        })
    }
}

private fun Coordinate.toPolygonCoordinates(): PolygonCoordinates = PolygonCoordinates(latitude, longitude)

/**
 * Integer.toHexString writes two's-complement digits without padding, so 0xFF112233 becomes
 * "#ff112233".
 */
fun Int.toHexString(): String = "#" + Integer.toHexString(this)
