// Stand-in for maps-compose-utils clustering (com.google.maps.android:maps-compose-utils), not that library's code.
package com.google.maps.android.compose.clustering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.currentCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState

/**
 * Groups the items that lie close together at the camera's current zoom (android-maps-utils'
 * distance-based algorithm) and draws each group as one marker: a single item with
 * [clusterItemContent], a group of several with [clusterContent].
 */
@Composable
@GoogleMapComposable
fun <T : ClusterItem> Clustering(
    items: Collection<T>,
    onClusterClick: (Cluster<T>) -> Boolean = { false },
    onClusterItemClick: (T) -> Boolean = { false },
    clusterContent: @Composable ((Cluster<T>) -> Unit)? = null,
    clusterItemContent: @Composable ((T) -> Unit)? = null,
) {
    val zoom = currentCameraPositionState.position.zoom.toInt()
    val clusters = remember(items, zoom) {
        NonHierarchicalDistanceBasedAlgorithm<T>().run {
            addItems(items)
            getClusters(zoom.toFloat())
        }
    }
    clusters.forEach { cluster ->
        val single = cluster.items.singleOrNull()
        key(single ?: cluster.items.toList()) {
            val state = rememberUpdatedMarkerState(position = cluster.position)
            // Every cluster of two or more items is drawn as one group marker, while the library's
            // default renderer draws clusters of fewer than four items as separate markers.
            if (single != null) {
                MarkerComposable(
                    single,
                    state = state,
                    onClick = { onClusterItemClick(single) },
                ) { clusterItemContent?.invoke(single) }
            } else {
                MarkerComposable(
                    cluster.size,
                    state = state,
                    onClick = { onClusterClick(cluster) },
                ) { clusterContent?.invoke(cluster) }
            }
        }
    }
}
