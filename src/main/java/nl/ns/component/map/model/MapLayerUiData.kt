package nl.ns.component.map.model

/**
 * Map layer model designed to be used in the Map Component
 */
abstract class MapLayerUiData<T : MarkerItem> {

    /**
     * Type based keys for the
     * grouping of [MarkerItem]s
     *
     * @return the marker types [MarkerType] of this layer
     */
    abstract fun getMarkerTypes(): List<MarkerType>

    /**
     * Should provide additional [MarkerRenderData] about how a [MarkerItem] should be rendered
     */
    abstract fun getMarkerRenderData(markerType: MarkerType): MarkerRenderData<T>?
}
