// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface SymbolLayerDsl {
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun iconImage(iconImage: String): SymbolLayer
    fun textField(textField: Expression): SymbolLayer
    fun textSize(textSize: Double): SymbolLayer
    fun textColor(textColor: Int): SymbolLayer
    fun textIgnorePlacement(textIgnorePlacement: Boolean): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer
    fun filter(filter: Expression): SymbolLayer
}

/** Draws icons and text at the source's features. */
class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    /**
     * Setters only record each value under its style-spec name, and nothing renders the layer,
     * unlike the SDK.
     */
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { setProperty("icon-allow-overlap", iconAllowOverlap) }
    override fun iconImage(iconImage: String) = apply { setProperty("icon-image", iconImage) }
    override fun textField(textField: Expression) = apply { setProperty("text-field", textField) }
    override fun textSize(textSize: Double) = apply { setProperty("text-size", textSize) }
    override fun textColor(textColor: Int) = apply { setProperty("text-color", textColor) }
    override fun textIgnorePlacement(textIgnorePlacement: Boolean) = apply { setProperty("text-ignore-placement", textIgnorePlacement) }
    override fun textAllowOverlap(textAllowOverlap: Boolean) = apply { setProperty("text-allow-overlap", textAllowOverlap) }
    override fun filter(filter: Expression) = apply { setProperty("filter", filter) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
