// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

/** Features given as GeoJSON, optionally clustered below [maxzoom]. */
class GeoJsonSource private constructor(
    sourceId: String,
    val cluster: Boolean,
    val maxzoom: Long,
    val clusterRadius: Long,
) : Source(sourceId) {

    @Volatile
    var data: FeatureCollection? = null
        private set

    /** Replaces the source's features. */
    fun featureCollection(value: FeatureCollection, dataId: String = "") = apply { data = value }

    class Builder(private val sourceId: String) {
        private var cluster = false
        private var maxzoom = 18L
        private var clusterRadius = 50L

        fun cluster(cluster: Boolean) = apply { this.cluster = cluster }

        fun maxzoom(maxzoom: Long) = apply { this.maxzoom = maxzoom }

        fun clusterRadius(clusterRadius: Long) = apply { this.clusterRadius = clusterRadius }

        /**
         * These settings are only stored and no clusters are ever built from the data, unlike the
         * SDK, which groups nearby points.
         */
        fun build() = GeoJsonSource(sourceId, cluster, maxzoom, clusterRadius)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
