// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

/** A style layer: how the features of one source are drawn; its properties by style-spec name. */
abstract class Layer(val layerId: String, val sourceId: String) {
    internal val properties = LinkedHashMap<String, Any>()

    protected fun setProperty(name: String, value: Any) {
        properties[name] = value
    }
}

/** Adds the layer on top of the style's layers. */
fun Style.addLayer(layer: Layer) {
    check(layers.none { it.layerId == layer.layerId }) { "Layer ${layer.layerId} already exists" }
    layers.add(layer)
}

fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }
