// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface CircleLayerDsl {
    fun circleColor(circleColor: Int): CircleLayer
    fun circleRadius(circleRadius: Double): CircleLayer
    fun circleStrokeColor(circleStrokeColor: Int): CircleLayer
    fun circleStrokeWidth(circleStrokeWidth: Double): CircleLayer
    fun filter(filter: Expression): CircleLayer
}

/** Draws a filled circle at each of the source's features. */
class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl {
    /**
     * Setters only record each value under its style-spec name, and nothing renders the layer,
     * unlike the SDK.
     */
    override fun circleColor(circleColor: Int) = apply { setProperty("circle-color", circleColor) }
    override fun circleRadius(circleRadius: Double) = apply { setProperty("circle-radius", circleRadius) }
    override fun circleStrokeColor(circleStrokeColor: Int) = apply { setProperty("circle-stroke-color", circleStrokeColor) }
    override fun circleStrokeWidth(circleStrokeWidth: Double) = apply { setProperty("circle-stroke-width", circleStrokeWidth) }
    override fun filter(filter: Expression) = apply { setProperty("filter", filter) }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
