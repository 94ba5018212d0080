/*
 * Keeps a map layer's markers, selected marker, zones and lines in StateFlows that start empty or
 * null and are exposed read-only. Any caller may replace the markers, but selection, zones and
 * lines change only through subclasses. Each setter swaps in a whole new value, so collectors see
 * the latest state rather than every edit.
 */
package nl.ns.lib.map.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseMapLayerData<T : MarkerItem> : MapLayerData<T> {
    private val mutableMarkers = MutableStateFlow<List<T>>(emptyList())
    private val mutableSelectedMarker: MutableStateFlow<T?> = MutableStateFlow(null)
    private val mutableZones: MutableStateFlow<List<ZoneModel>> = MutableStateFlow(emptyList())
    private val mutableLines: MutableStateFlow<List<LineData>> = MutableStateFlow(emptyList())

    override val markersFlow = mutableMarkers.asStateFlow()
    override val selectedMarkerFlow = mutableSelectedMarker.asStateFlow()
    override val zones = mutableZones.asStateFlow()
    override val lines = mutableLines.asStateFlow()

    fun setMarkers(markers: List<T>) {
        mutableMarkers.value = markers
    }

    protected fun setSelectedMarker(marker: T?) {
        mutableSelectedMarker.value = marker
    }

    protected fun setLines(lines: List<LineData>) {
        mutableLines.value = lines
    }

    protected fun setZones(zones: List<ZoneModel>) {
        mutableZones.value = zones
    }
}
