/*
 * Draws marker items on a Mapbox map, with one GeoJSON source per marker type feeding a marker
 * symbol layer, a cluster circle layer and two cluster count label layers. initializeClusters must
 * run first, once the style exists, because it records in the two id maps the source and layer ids
 * that updateMarkers and updateMarkerBitmap later look up. updateMarkers then replaces each type's
 * features with points built from its items. It also gives that type's marker layer a single icon
 * image drawn from the first item. The count labels come from two symbol layers whose filters
 * split clusters at ten points.
 */
package nl.ns.component.map.ui.mapbox.clustering

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.format
import com.mapbox.maps.extension.style.expressions.dsl.generated.gte
import com.mapbox.maps.extension.style.expressions.dsl.generated.has
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.toString
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import nl.ns.component.map.MapState
import nl.ns.component.map.model.BitmapData
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.ui.extensions.fromInternalZoomLevel
import nl.ns.component.map.ui.extensions.toInternalZoomLevel
import nl.ns.component.map.ui.factory.MapProvider
import nl.ns.lib.map.domain.MarkerItem
import nl.ns.lib.map.domain.MarkerType
import timber.log.Timber

class MapboxClusterRenderer(
    private val context: Context,
    private val map: MapboxMap,
    private val mapState: MapState,
) {

    /**
     * Both maps are filled by initializeClusters and only read by the update methods, so updates
     * find ids only for types that were initialized.
     */
    private val sourceIds = mutableMapOf<MarkerType, String>()
    private val layerIds = mutableMapOf<MarkerType, String>()

    private fun emptyFeatureCollection() = FeatureCollection.fromFeatures(emptyList())

    /**
     * For each type the ids are recorded before the style check, so a null style still leaves ids
     * behind but adds no source or layers. Layers are added markers, circles, then labels; later
     * layers draw on top, so count text sits above the cluster circles.
     */
    fun initializeClusters() {
        mapState.markerRenderDatas.entries.forEach { entry ->
            val (markerType, markerRenderData) = entry
            sourceIds[markerType] = "${markerType.value}-geojson"
            layerIds[markerType] = "${markerType.value}-marker"
            val sourceId = sourceIds[markerType].toString()
            val style = map.getStyle()
            if (style == null) {
                Timber.w("Style is null")
                return@forEach
            }
            style.addSource(
                geoJsonSource(sourceId) {
                    cluster(markerRenderData.shouldCluster)
                    // The threshold is converted from the internal zoom scale to Mapbox zoom, and
                    // any fractional part is then dropped by toLong, e.g. 13.7 becomes 13.
                    maxzoom(
                        markerRenderData.zoomLevelClusteringThreshold
                            .fromInternalZoomLevel(MapProvider.MAPBOX)
                            .toLong()
                    )
                    // The cluster radius is in screen pixels, so points within 50 px of each other
                    // merge into one cluster feature.
                    clusterRadius(50L)
                }
            )
            style.addLayer(
                symbolLayer(layerIds[markerType].toString(), sourceId) {
                    // Only non-clustered types allow icon overlap, so their markers are not hidden
                    // by symbol collision where they crowd together.
                    if (!markerRenderData.shouldCluster) iconAllowOverlap(true)
                }
            )
            style.addLayer(
                circleLayer("${markerType.value}-clusters", sourceId) {
                    circleColor(
                        ContextCompat.getColor(
                            context,
                            markerRenderData.clusterIconColorId
                        )
                    )
                    circleRadius(15.0)
                    circleStrokeColor(Color.WHITE)
                    circleStrokeWidth(1.0)
                    // Mapbox sets point_count only on cluster features, so circles are drawn for
                    // clusters and never for single points.
                    filter(has("point_count"))
                }
            )
            // Exactly one of the two label layers matches a given cluster: a point_count of 7
            // passes the below-ten filter and shows "7", while 12 passes the ten-or-more filter
            // and shows "10+".
            style.addLayer(
                symbolLayer(
                    "${markerType.value}-count-below-ten",
                    sourceId,
                    CountBelowTenLayer.instance
                )
            )
            style.addLayer(
                symbolLayer(
                    "${markerType.value}-count-ten-or-more",
                    sourceId,
                    CountTenOrMoreLayer.instance
                )
            )
        }
    }

    fun updateMarkers(
        itemMap: Map<MarkerType, List<MarkerItem>>
    ) {
        // A missing style leaves every source as it was.
        val style = map.getStyle() ?: run {
            Timber.w("Map style does not exist")
            return
        }
        mapState.markerRenderDatas.entries.forEach { entry ->
            val (markerType, markerRenderData) = entry
            // A type absent from itemMap gets an empty collection, which removes any markers it
            // showed before.
            val markers = itemMap[markerType] ?: emptyList()
            // Relies on the id recorded by initializeClusters; if no GeoJsonSource exists under
            // it, this type is skipped with a warning.
            val sourceId = sourceIds[markerType].toString()
            val source = style.getSource(sourceId) as? GeoJsonSource ?: run {
                Timber.w(
                    "The GeoJsonSource source for marker type '$markerType' does not exist, can't set new marker points"
                )
                return@forEach
            }
            if (markers.isEmpty()) {
                source.featureCollection(emptyFeatureCollection(), sourceId)
            } else {
                // The icon is refreshed only when items exist, and it comes from the first item,
                // because the layer holds one iconImage for all features of the type.
                source.setFeatureCollection(markers, sourceId)
                updateMarkerBitmap(
                    style = style,
                    markerType = markerType,
                    markerRenderData = markerRenderData,
                    marker = markers[0]
                )
            }
        }
    }

    /**
     * Builds one Point feature per item in longitude, latitude order, as GeoJSON requires; the
     * features carry no properties, so nothing per item reaches the layers.
     */
    fun GeoJsonSource.setFeatureCollection(
        markers: List<MarkerItem>,
        sourceId: String,
    ) {
        val features = markers.map { marker ->
            Feature.fromGeometry(Point.fromLngLat(marker.latLng.longitude, marker.latLng.latitude))
        }
        val featureCollection = FeatureCollection.fromFeatures(features)
        this.featureCollection(featureCollection, sourceId)
    }

    private fun updateMarkerBitmap(
        style: Style,
        markerType: MarkerType,
        markerRenderData: MarkerRenderData<MarkerItem>,
        marker: MarkerItem
    ) {
        // The marker layer id comes from layerIds, so this fails softly with a warning for a type
        // that initializeClusters never set up.
        val symbolLayer =
            style.getLayer(layerId = layerIds[markerType].toString()) as? SymbolLayer ?: run {
                Timber.w("The SymbolLayer source for marker type '$markerType' does not exist, can't set new marker bitmap")
                return
            }
        // The bitmap is drawn for the camera's current zoom, converted to the internal scale, so
        // the icon matches the zoom at the moment of the update.
        val bitmapData: BitmapData = markerRenderData
            .createBitmapData(
                marker,
                map.cameraState.zoom.toInternalZoomLevel(MapProvider.MAPBOX).toFloat(),
                false,
                1f,
                context
            )
        val bitmap = bitmapData.bitmap ?: run {
            Timber.w("Couldn't create bitmap for marker type '${markerType.value}")
            return
        }
        // The name is fixed per type, so each update replaces the style image under that name
        // rather than adding a new one.
        val markerImageName = "$markerType-marker-image"
        style.addImage(markerImageName, bitmap, false)
        symbolLayer.iconImage(markerImageName)
    }

    // Shows the exact point count on clusters with fewer than ten points.
    private class CountBelowTenLayer : Function1<SymbolLayerDsl, Unit> {
        /**
         * Produces the expression ["<", ["get", "point_count"], 10], with the builder's two calls
         * giving the two operands in order.
         */
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            symbolLayer.run {
                textField(format(CountFormatExpression.instance))
                textSize(12.0)
                textColor(Color.WHITE)
                textIgnorePlacement(true)
                textAllowOverlap(true)
                filter(lt(PointCountLessThanTenExpression.instance))
            }
        }

        companion object {
            /**
             * One shared instance serves every marker type because the builder keeps no state.
             */
            val instance = CountBelowTenLayer()
        }

        /**
         * Builds a single format section from ["to-string", ["get", ["literal", "point_count"]]],
         * so the label shows the cluster's count as text.
         */
        private class CountFormatExpression : Function1<Expression.FormatBuilder, Unit> {
            override fun invoke(formatBuilder: Expression.FormatBuilder) {
                formatBuilder.formatSection(toString(PointCountGetExpression.instance))
            }

            companion object {
                val instance = CountFormatExpression()
            }

            private class PointCountGetExpression : Function1<Expression.ExpressionBuilder, Unit> {
                override fun invoke(expressionBuilder: Expression.ExpressionBuilder) {
                    expressionBuilder.get(PointCountLiteralExpression.instance)
                }

                companion object {
                    val instance = PointCountGetExpression()
                }

                private class PointCountLiteralExpression :
                    Function1<Expression.ExpressionBuilder, Unit> {
                    override fun invoke(expressionBuilder: Expression.ExpressionBuilder) {
                        expressionBuilder.literal("point_count")
                    }

                    companion object {
                        val instance = PointCountLiteralExpression()
                    }
                }
            }
        }

        /**
         * Its operands are the same as in PointCountAtLeastTenExpression; only the lt or gte
         * wrapper at the call site decides which side of ten matches.
         */
        private class PointCountLessThanTenExpression : Function1<Expression.ExpressionBuilder, Unit> {
            override fun invoke(expressionBuilder: Expression.ExpressionBuilder) {
                expressionBuilder.get("point_count")
                expressionBuilder.literal(10L)
            }

            companion object {
                val instance: PointCountLessThanTenExpression = PointCountLessThanTenExpression()
            }
        }
    }

    // Shows "10+" on clusters with ten or more points.
    private class CountTenOrMoreLayer : Function1<SymbolLayerDsl, Unit> {
        /**
         * The text is a fixed literal, so clusters of any size from ten upward all show the same
         * "10+" label.
         */
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            symbolLayer.run {
                textField(literal("10+"))
                textSize(12.0)
                textColor(Color.WHITE)
                textIgnorePlacement(true)
                textAllowOverlap(true)
                // Produces ["&gt;=", ["get", "point_count"], 10], which complements the below-ten
                // filter so that no cluster goes unlabelled or gets two labels.
                filter(gte(PointCountAtLeastTenExpression.instance))
            }
        }

        companion object {
            val instance = CountTenOrMoreLayer()
        }

        private class PointCountAtLeastTenExpression : Function1<Expression.ExpressionBuilder, Unit> {
            override fun invoke(expressionBuilder: Expression.ExpressionBuilder) {
                expressionBuilder.get("point_count")
                expressionBuilder.literal(10L)
            }

            companion object {
                val instance: PointCountAtLeastTenExpression = PointCountAtLeastTenExpression()
            }
        }
    }

}
