/*
 * Draws a marker for each BtmStop on a Google map, with a separate icon for selected stops, and
 * fits the camera to them. update replaces the stop list, removes and redraws all markers, and
 * stores the bounds of their positions. collapse and expand change the map padding and re-zoom to
 * those stored bounds, so they only move the camera once update has stored bounds. As a
 * BtmDepartureTimesView listener it flags stops as selected by code and redraws without moving the
 * camera.
 */
package nl.ns.android.activity.publictransport.vertrektijden.map

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import nl.ns.android.activity.publictransport.vertrektijden.timesview.BtmDepartureTimesView
import nl.ns.android.activity.spoorkaart.util.MarkerUtil
import nl.ns.android.commonandroid.map.GoogleMapWrapperView
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.spaghetti.R

import timber.log.Timber

class DepartureTimesStopsMapView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    GoogleMapWrapperView(context, attrs),
    BtmDepartureTimesView.OnSelectedStopChangedListener {

    /**
     * Markers now on the map, kept so update can remove them before drawing the new set.
     */
    private val markers: MutableList<Marker> = ArrayList(3)
    /**
     * Bounds of the last drawn stops; null until update has run with a non-empty list.
     */
    private var bounds: LatLngBounds? = null
    /**
     * Last list given to update; onSelectedStopsChanged changes the selection flags on these same
     * objects.
     */
    private var stops: List<BtmStop> = ArrayList(3)

    private fun addStopsToMap(
        stops: List<BtmStop>,
        builder: LatLngBounds.Builder,
        googleMap: GoogleMap,
        activeMarkerIcon: BitmapDescriptor,
        inactiveMarkerIcon: BitmapDescriptor,
    ) {
        // Each stop's position goes into the bounds builder even when addMarker returns null and
        // no marker is kept.
        for (stop in stops) {
            val latLng = LatLng(stop.getLatitude(), stop.getLongitude())
            builder.include(latLng)
            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(
                        if (stop.isSelected()) {
                            activeMarkerIcon
                        } else {
                            inactiveMarkerIcon
                        },
                    ),
            )
            marker?.let {
                markers.add(it)
            }
        }
    }

    private fun zoomToStop(googleMap: GoogleMap, bounds: LatLngBounds?, animated: Boolean) {
        try {
            if (bounds != null) {
                // Fitting the bounds first centers the camera on the stops, then the zoom is set
                // to level 16 whatever the fit chose.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
                if (animated) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(16f))
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
                }
            } else {
                Timber.e(java.lang.NullPointerException("bounds is null"))
            }
        } catch (e: Throwable) {
            Timber.e(e, "Bounds: $bounds")
        }
    }

    fun collapse() {
        // Padding is in pixels and shifts the area the camera fits into; here and in expand the
        // zoom is applied without animation.
        doWithGoogleMap { googleMap ->
            googleMap.setPadding(100, 0, 0, 0)
            zoomToStop(googleMap, bounds, false)
        }
    }

    fun expand() {
        doWithGoogleMap { googleMap ->
            googleMap.setPadding(0, 0, 0, 820)
            zoomToStop(googleMap, bounds, false)
        }
    }

    override fun onSelectedStopsChanged(selectedStops: List<BtmStop?>) {
        // Selection is matched by stop code, not by object identity; a null entry in selectedStops
        // throws here.
        val selectedStopCodes: List<String> = selectedStops.map { it!!.getCode() }
        for (stop in stops) {
            // Each stop is reset first so stops that left the selection lose their flag.
            stop.setSelected(false)
            if (selectedStopCodes.contains(stop.getCode())) {
                stop.setSelected(true)
            }
        }
        // Redraws the same list with the new flags but leaves the camera where it is.
        update(stops, false)
    }

    fun update(stops: List<BtmStop>, zoomToStop: Boolean) {
        this.stops = stops
        // An empty list only replaces stops; the old markers and bounds stay as they are.
        if (stops.isNotEmpty()) {
            doWithGoogleMap { googleMap ->
                for (marker in markers) {
                    marker.remove()
                }
                markers.clear()
                val builder = LatLngBounds.Builder()
                val inactiveMarkerIcon: BitmapDescriptor? =
                    MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(getContext(), R.drawable.marker_plain))
                val activeMarkerIcon: BitmapDescriptor? =
                    MarkerUtil.getMarkerIconFromDrawable(ContextCompat.getDrawable(getContext(), R.drawable.marker_halte_active))
                // If either icon is null, no markers are added in this call.
                activeMarkerIcon?.let { activeMarkerIcon ->
                    inactiveMarkerIcon?.let { inactiveMarkerIcon ->
                        addStopsToMap(stops, builder, googleMap, activeMarkerIcon, inactiveMarkerIcon)
                    }
                }
                val newBounds = builder.build()
                bounds = newBounds
                if (zoomToStop) {
                    // Only this path animates the zoom; collapse, expand and selection changes
                    // move the camera at once.
                    zoomToStop(googleMap, newBounds, true)
                }
            }
        }
    }
}
