/*
 * Groups markers that share one image key with that image's caching-state flow.
 */
package nl.ns.component.map.model

import kotlinx.coroutines.flow.StateFlow

data class AsyncImageMarkers<T : MarkerItem>(
    val markers: List<T>,
    val cachingStateFlow: StateFlow<CachingState>
)
