// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

/** A loaded map style: its sources, layers (bottom to top) and images. */
class Style internal constructor(val styleUri: String) {
    internal val sources = LinkedHashMap<String, Source>()
    internal val layers = ArrayList<Layer>()
    private val images = HashMap<String, Bitmap>()

    /**
     * The sdf flag is ignored, while the SDK uses it to tint icons.
     */
    fun addImage(imageId: String, bitmap: Bitmap, sdf: Boolean) {
        images[imageId] = bitmap
    }
}
