package nl.ns.component.map.ui.googlemaps

import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.map.model.MapControlData

/**
 * Collects [MapControlData] emissions and applies the controls to the Google Map.
 *
 * This class is responsible for enabling or disabling various map gestures and marker selectability based on
 * the received [MapControlData].
 *
 * @property controller The [GoogleMapController] responsible for controlling the map's behavior.
 */
internal class MapControlDataCollector(private val controller: GoogleMapController) : FlowCollector<MapControlData> {

    override suspend fun emit(value: MapControlData) {
        with(controller.googleMap) {
            // Only scroll and zoom gestures are toggled here; other gesture settings keep whatever
            // value they had before.
            uiSettings.isScrollGesturesEnabled = value.allowPan
            uiSettings.isZoomGesturesEnabled = value.allowZoom

            // Cluster clicks follow the same flag, so clusters and single markers are selectable
            // together or not at all.
            controller.setClusterClickEnabled(value.areMarkersSelectable)

            // When markers are selectable the marker manager handles clicks; otherwise a listener
            // that returns true consumes each click, so no default marker click behavior runs.
            if (value.areMarkersSelectable) setOnMarkerClickListener(controller.markerManager)
            else setOnMarkerClickListener(::allowMarkerClick)
        }
    }

    /**
     * Handles marker clicks while markers are not selectable.
     *
     * @param marker The marker that was clicked.
     * @return Always true, so the click is consumed.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun allowMarkerClick(marker: Marker) = true
}
