package nl.ns.component.map.model

/**
 * The image loader asynchronously requests the images that have been mapped in the markers.
 */
interface AsyncMarkerImageLoader<T : MarkerItem> {

    /**
     * Submits a list of markers for the image loader.
     * @param markers a list of markers.
     * @return a map of caching states with their markers, per image key.
     */
    fun getImageCachingStateFlows(markers: List<T>): Map<String, AsyncImageMarkers<T>>
}
