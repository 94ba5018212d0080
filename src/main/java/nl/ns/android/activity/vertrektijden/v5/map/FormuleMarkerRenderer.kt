/*
 * Draws one Google Maps marker per filtered location of each formule and keeps a map from marker
 * id to its formule and location, so clicks and later icon swaps can find what a marker stands
 * for. drawLocationMarkers replaces all earlier markers, loading icons one location at a time
 * through drawMarker. The select, click and activate methods swap icons to the active variant and
 * record those markers in selectedMarkers, while the inactive methods swap them back and empty
 * that list. Icon swaps only run while compositeSubscription is non-null, because the safe call
 * skips its argument. selectedFormule, if set before a redraw, decides which new markers start
 * active and visible, and is cleared once the redraw completes.
 */
package nl.ns.android.activity.vertrektijden.v5.map

import android.content.Context
import android.util.Log

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.Formules
import nl.ns.android.activity.stations.domein.Locatie
import nl.ns.android.activity.stations.kaart.FormuleToMapIconFactory
import nl.ns.android.activity.stations.kaart.RxImageLoader

import rx.Observable
import rx.subscriptions.CompositeSubscription

class FormuleMarkerRenderer(val context: Context) {
    private val formuleToMapIconFactory = FormuleToMapIconFactory(RxImageLoader(context))
    /**
     * Keyed by Marker.id; filled only in drawMarker and emptied at the start of each redraw.
     */
    private val markerToLocation = mutableMapOf<String, FormuleLocatie>()
    val locationMarkers = mutableListOf<Marker>()
    /**
     * Markers that currently show, or are loading, the active icon.
     */
    var selectedMarkers = mutableListOf<Marker>()

    private var selectedFormule: Formule? = null
    var compositeSubscription: CompositeSubscription? = null

    companion object {
        val TAG = FormuleMarkerRenderer::class.java.simpleName
    }

    private fun makeMarkerActive(marker: Marker) {
        // Re-requests the active icon for every marker in the list, not only the new one; with
        // three already selected, a fourth triggers four icon loads. A failed load is ignored and
        // the marker keeps its old icon.
        selectedMarkers.add(marker)
        selectedMarkers.forEach { mrk ->
            val formuleLocatie = markerToLocation[mrk.id]
            if (formuleLocatie != null) {
                Log.d(TAG, mrk.toString())
                compositeSubscription?.add(
                    formuleToMapIconFactory.getLocatieBitmapDescriptor(
                        context,
                        formuleLocatie.formule,
                        formuleLocatie.locatie,
                        active = true
                    )
                        .take(1)
                        .subscribe(
                            {
                                mrk.setIcon(BitmapDescriptorFactory.fromBitmap(it))
                            },
                            {
                                // ignore
                            }
                        )
                )
            }
        }
    }

    fun drawLocationMarkers(
        googleMap: GoogleMap,
        formules: Formules,
        filterFunction: FormuleLocatieFilterFunction
    ): Observable<List<Marker>> {
        // Markers must be removed from the map before the lists are cleared, otherwise they would
        // stay drawn with no reference left to remove them.
        locationMarkers.forEach { it.remove() }
        markerToLocation.clear()
        locationMarkers.clear()

        // Flattens to (formule, locatie) pairs; a formule whose locations all fail the filter
        // contributes nothing.
        val filteredLocations = formules.formules
            .flatMap { formule ->
                formule.locaties
                    .filter { locatie -> filterFunction.filter(formule, locatie) }
                    .map { formule to it }
            }

        // concatMap keeps the input order and loads icons one after another; toList emits a single
        // list once all are done. Locations whose icon fails are dropped, so the list can be
        // shorter than filteredLocations. selectedFormule is reset only on completion.
        return Observable.from(filteredLocations)
            .concatMap { pair ->
                val shouldMarkerBeActive =
                    selectedFormule != null && selectedFormule?.naam.equals(pair.first.naam, false)
                drawMarker(pair.first, pair.second, googleMap, shouldMarkerBeActive)
            }
            .toList()
            .doOnCompleted { selectedFormule = null }
    }

    /**
     * A failed icon load completes empty, so no marker is added and nothing is recorded for that
     * location.
     */
    fun drawMarker(
        formule: Formule,
        location: Locatie,
        googleMap: GoogleMap,
        active: Boolean = false
    ): Observable<Marker> =
        formuleToMapIconFactory.getLocatieBitmapDescriptor(context, formule, location, active = active)
            .onErrorResumeNext { Observable.empty() }
            .doOnError { Log.e(TAG, "Error loading marker") }
            .map {
                // Anchor (0.5, 1) puts the bottom centre of the icon on the coordinate.
                val markerOpts =
                    MarkerOptions()
                        .position(LatLng(location.lat, location.lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(it))
                        .anchor(0.5f, 1f)
                val marker = googleMap.addMarker(markerOpts)
                // While a formule is selected, markers of every other formule are drawn hidden.
                marker.isVisible = if (selectedFormule != null) {
                    selectedFormule?.naam.equals(formule.naam, false)
                } else {
                    true
                }
                locationMarkers.add(marker)
                markerToLocation[marker.id] = FormuleLocatie(formule, location)
                // Recorded without another icon load, since the icon was already built active.
                if (active) {
                    selectedMarkers.add(marker)
                }
                marker
            }

    /**
     * Returns null for ids not created by the latest draw.
     */
    fun getLocation(markerId: String): FormuleLocatie? {
        return markerToLocation[markerId]
    }

    fun makeAllMarkersInactive() {
        // Icons revert asynchronously, but the list is cleared right away, so later calls no
        // longer treat these markers as selected.
        selectedMarkers.forEach { selectedMarker ->
            val formuleLocatie = markerToLocation[selectedMarker.id]
            if (formuleLocatie != null) {
                compositeSubscription?.add(
                    formuleToMapIconFactory.getLocatieBitmapDescriptor(
                        context,
                        formuleLocatie.formule,
                        formuleLocatie.locatie,
                        active = false
                    )
                        .take(1)
                        .subscribe(
                            {
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(it))
                            },
                            {
                                // ignore
                            }
                        )
                )
            }

        }
        selectedMarkers.clear()
    }

    fun makeAllMarkersVisible() {
        locationMarkers.forEach { it.isVisible = true }
    }

    /**
     * Matches on location name alone, across all formules; if several entries share a name, the
     * first in insertion order wins and only that marker is activated.
     */
    fun makeMarkerForLocationActive(location: Locatie) {
        val markerId = markerToLocation
            .filter { it.value.locatie.name == location.name }
            .keys
            .firstOrNull()
        markerId?.let {
            val marker = locationMarkers.firstOrNull { marker ->
                marker.id == markerId
            }
            marker?.let { makeMarkerActive(it) }
        }
    }

    /**
     * Unlike makeAllMarkersInactive, this also shows each marker again once its inactive icon
     * arrives, undoing hiding by selectAllMarkersForFormule.
     */
    fun makeSelectedMarkersInactive(clearSelectedFormule: Boolean = false) {
        if (clearSelectedFormule) {
            selectedFormule = null
        }
        selectedMarkers.forEach { selectedMarker ->
            val formuleLocatie = markerToLocation[selectedMarker.id]
            if (formuleLocatie != null) {
                compositeSubscription?.add(
                    formuleToMapIconFactory.getLocatieBitmapDescriptor(
                        context,
                        formuleLocatie.formule,
                        formuleLocatie.locatie,
                        active = false
                    )
                        .take(1)
                        .subscribe(
                            {
                                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(it))
                                selectedMarker.isVisible = true
                            },
                            {
                                // ignore
                            }
                        )
                )
            }
        }
        selectedMarkers.clear()
    }

    fun onMarkerClicked(marker: Marker): FormuleLocatie? {
        // After clearing, the clicked marker is the only entry, so first() returns it; the result
        // is null for a marker not from the latest draw.
        makeAllMarkersInactive()
        makeMarkerActive(marker)
        return markerToLocation[selectedMarkers.first().id]
    }

    /**
     * Because makeMarkerActive reloads the whole list each time, activating n markers costs
     * n(n+1)/2 icon loads; three markers give 1+2+3 = 6.
     */
    fun selectAllMarkersForFormule(
        formule: Formule,
        filter: (Formule, Formule?) -> Boolean,
        hideOtherMarkers: Boolean,
    ) {
        selectedFormule = formule
        // The previous selection is reverted without clearing selectedFormule, which was just set.
        makeSelectedMarkersInactive()
        val markerMap = locationMarkers.associateBy { it.id!! }

        val selectedLocationMarkerIds = markerToLocation.keys.filter {
            markerToLocation[it]?.formule?.naam == formule.naam
        }

        // Local list that shadows the selectedMarkers field; makeMarkerActive still adds to the
        // field.
        val selectedMarkers = selectedLocationMarkerIds.map { markerMap[it] }
        selectedMarkers.forEach {
            it?.let { makeMarkerActive(it) }
        }
        if (hideOtherMarkers) {
            // Hides each marker whose formule does not pass filter(selected formule, its formule).
            val markersToHide = markerToLocation.keys.filterNot { filter(formule, markerToLocation[it]?.formule) }
            val markersToHideMarkers = markersToHide.map { markerMap[it] }
            markersToHideMarkers.forEach { it?.isVisible = false }
        }
    }

    fun updateMarkerVisibility(currentZoom: Int, zoomThreshold: Int) {
        // Overrides all earlier visibility, including markers hidden by selection; with a
        // threshold of 14, zoom 12 hides every marker and zoom 14 shows them all.
        locationMarkers.forEach { it.isVisible = currentZoom >= zoomThreshold }
    }
}
