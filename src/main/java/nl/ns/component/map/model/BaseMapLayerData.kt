/*
 * Holds a map layer's markers, selected marker, zones and lines as state flows that start empty or
 * null. Subclasses write through the protected setters, and setMarkers is public; collectors see
 * only the read-only views, so each assignment replaces the whole list and emits it to them.
 */
package nl.ns.component.map.model

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.lib.map.domain.LineData
import nl.ns.lib.map.domain.ZoneModel

abstract class BaseMapLayerData<T : MarkerItem> : MapLayerData<T> {

    private val mutableMarkers = MutableStateFlow<List<T>>(listOf())
    /**
     * A StateFlow skips a new value equal to the current one, so setting an equal list emits
     * nothing to collectors.
     */
    override val markersFlow: StateFlow<List<T>> = mutableMarkers.asStateFlow()

    private val mutableSelectedMarker = MutableStateFlow<T?>(null)
    override val selectedMarkerFlow: StateFlow<T?> = mutableSelectedMarker.asStateFlow()

    private val mutableZones = MutableStateFlow<List<ZoneModel>>(listOf())
    private val zonesFlow: StateFlow<List<ZoneModel>> = mutableZones.asStateFlow()

    private val mutableLines = MutableStateFlow<List<LineData>>(listOf())
    private val linesFlow: StateFlow<List<LineData>> = mutableLines.asStateFlow()


    override val lines: StateFlow<List<LineData>>
        get() = linesFlow

    protected fun setLines(lines: List<LineData>) {
        mutableLines.value = lines
    }

    override val zones: StateFlow<List<ZoneModel>>
        get() = zonesFlow

    fun setMarkers(markers: List<T>) {
        mutableMarkers.value = markers
    }

    protected fun setSelectedMarker(marker: T?) {
        mutableSelectedMarker.value = marker
    }

    protected fun setZones(zones: List<ZoneModel>) {
        mutableZones.value = zones
    }
}
