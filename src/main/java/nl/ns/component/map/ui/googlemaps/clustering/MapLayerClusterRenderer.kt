/*
 * Extends the maps utility DefaultClusterRenderer so each marker type draws its own icons and its
 * own cluster badges. The zoom is sampled whenever the clusters change. That one sample then
 * drives both the clustering decision and the draw data of every item, so items are styled for the
 * zoom they were clustered at. getClusterManagers builds one ClusterManager with its own renderer
 * for each entry of the render-data map.
 */
package nl.ns.component.map.ui.googlemaps.clustering

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.collections.MarkerManager
import nl.ns.component.map.model.GoogleMapsMarkerItem
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.ui.extensions.asBitmap
import nl.ns.component.map.ui.extensions.asDescriptor

/**
 * Draws the markers of one marker type as [markerRenderData] describes them. Items are clustered
 * only when the type clusters and the zoom is below its clustering threshold.
 */
internal class MapLayerClusterRenderer(
    private val context: Context,
    private val googleMap: GoogleMap,
    clusterManager: ClusterManager<GoogleMapsMarkerItem<MarkerItem>>,
    private val markerRenderData: MarkerRenderData<MarkerItem>,
) : DefaultClusterRenderer<GoogleMapsMarkerItem<MarkerItem>>(context, googleMap, clusterManager) {

    // Read on the main thread; clusters are rendered on a background thread.
    @Volatile
    private var zoom: Float = googleMap.cameraPosition.zoom

    override fun onClustersChanged(clusters: MutableSet<out Cluster<GoogleMapsMarkerItem<MarkerItem>>>?) {
        // The zoom is sampled before super starts the render pass, and @Volatile makes the new
        // value visible to the rendering code that reads it.
        zoom = googleMap.cameraPosition.zoom
        super.onClustersChanged(clusters)
    }

    /**
     * All three conditions must hold. If shouldCluster is false, or the zoom is at or above the
     * threshold, every item is drawn alone: with threshold 12 and zoom 12.0 there are no clusters.
     * Otherwise the superclass's own rule decides.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<GoogleMapsMarkerItem<MarkerItem>>): Boolean =
        markerRenderData.shouldCluster &&
            zoom < markerRenderData.zoomLevelClusteringThreshold &&
            super.shouldRenderAsCluster(cluster)

    /**
     * Sets icon, anchor, rotation and the item's zIndex before the marker is created, so a new
     * marker appears styled at once.
     */
    override fun onBeforeClusterItemRendered(item: GoogleMapsMarkerItem<MarkerItem>, markerOptions: MarkerOptions) {
        val drawData = drawData(item)
        markerOptions
            .icon(drawData.asDescriptor(context))
            .anchor(drawData.anchorU, drawData.anchorV)
            .rotation(drawData.rotation)
            .zIndex(item.zIndex)
    }

    override fun onClusterItemUpdated(item: GoogleMapsMarkerItem<MarkerItem>, marker: Marker) {
        // The superclass updates its own fields first; the icon, anchor and rotation set after it
        // follow the sampled zoom.
        super.onClusterItemUpdated(item, marker)
        val drawData = drawData(item)
        marker.setIcon(drawData.asDescriptor(context))
        marker.setAnchor(drawData.anchorU, drawData.anchorV)
        marker.rotation = drawData.rotation
    }

    override fun onClusterItemRendered(item: GoogleMapsMarkerItem<MarkerItem>, marker: Marker) {
        super.onClusterItemRendered(item, marker)
        // Tagging the marker with its MarkerItem lets click handlers, which receive only the
        // Marker, find the item again.
        marker.tag = item.markerItem
    }

    /**
     * Only the item and the zoom vary; the other arguments are the same for every marker.
     */
    private fun drawData(item: GoogleMapsMarkerItem<MarkerItem>): MarkerDrawData =
        markerRenderData.createDrawData(item.markerItem, zoom, false, 1f, context)

    /**
     * The cluster background of the type with the number of items on it; types without a
     * background get the default cluster icon.
     */
    override fun getDescriptorForCluster(cluster: Cluster<GoogleMapsMarkerItem<MarkerItem>>): BitmapDescriptor {
        // A type with no background drawable falls back to the library's default cluster icon.
        val backgroundId = markerRenderData.clusterBackgroundDrawable ?: return super.getDescriptorForCluster(cluster)
        // Canvas draws straight into this bitmap, so asBitmap must return a mutable bitmap. The !!
        // throws if the drawable can't be loaded.
        val bitmap = AppCompatResources.getDrawable(context, backgroundId)!!.asBitmap()
        val density = context.resources.displayMetrics.density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // At 10 sp, scaledDensity follows the user's font scale, while the margins below use
            // density and do not change with font size.
            textSize = CLUSTER_TEXT_SIZE_SP * context.resources.displayMetrics.scaledDensity
        }
        // More than 99 items shows "99+": 150 items read "99+", and 99 items read "99".
        val text = if (cluster.size > MAX_CLUSTER_COUNT) "$MAX_CLUSTER_COUNT+" else cluster.size.toString()
        // drawText places the baseline at y, and ascent is negative, so subtracting it puts the
        // top of the text at the top margin. At density 2 with margins of 4 and 3 dp, x is 8 px
        // and y is 6 px plus the ascent height.
        Canvas(bitmap).drawText(
            text,
            markerRenderData.clusterTextMarginLeftDp * density,
            markerRenderData.clusterTextMarginTopDp * density - paint.ascent(),
            paint,
        )
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    companion object {
        private const val CLUSTER_TEXT_SIZE_SP = 10f
        private const val MAX_CLUSTER_COUNT = 99

        /**
         * One cluster manager per marker type, all sharing [markerManager] so that it routes the
         * marker clicks.
         */
        fun getClusterManagers(
            markerRenderDatas: Map<MarkerType, MarkerRenderData<MarkerItem>>,
            markerManager: MarkerManager,
            context: Context,
            googleMap: GoogleMap,
        ): Map<MarkerType, ClusterManager<GoogleMapsMarkerItem<MarkerItem>>> =
            markerRenderDatas.mapValues { (_, markerRenderData) ->
                ClusterManager<GoogleMapsMarkerItem<MarkerItem>>(context, googleMap, markerManager).apply {
                    // Each manager gets a renderer bound to that manager and to its type's render
                    // data, so every type clusters and draws separately.
                    renderer = MapLayerClusterRenderer(context, googleMap, this, markerRenderData)
                }
            }
    }
}
