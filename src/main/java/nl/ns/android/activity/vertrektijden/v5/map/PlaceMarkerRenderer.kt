/*
 * Draws one Google Maps marker per filtered place location and tracks which markers are selected
 * and shown with the active icon. drawLocationMarkers replaces the whole marker set, recording
 * each new marker in locationMarkers and, by marker id, in markerToLocation. The selection methods
 * use that id map to find each marker's place and location and load its active or inactive icon
 * again. Icons load asynchronously and are applied on the main thread, and each subscription is
 * added to the caller's CompositeDisposable. A place chosen by selectAllMarkersForPlace also
 * affects the next drawLocationMarkers call, which draws that place's markers as active.
 */
package nl.ns.android.activity.vertrektijden.v5.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.stations.kaart.PlaceToMapIconFactory
import nl.ns.android.activity.stations.kaart.RxImageLoader
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.Places
import timber.log.Timber

/**
 * A class meant to draw all markers for given places. It manages active markers and selection.
 */
class PlaceMarkerRenderer(val context: Context) {

    /**
     * Set by selectAllMarkersForPlace and read while drawing to decide each marker's visibility
     * and active state; cleared once a draw finishes or when makeSelectedMarkersInactive is asked
     * to clear it.
     */
    private var selectedPlace: PlaceDetails? = null

    private val placeToMapIconFactory = PlaceToMapIconFactory(RxImageLoader())

    /**
     * Keyed by Marker.id so that click and selection code can recover the place and location
     * needed to reload a marker's icon.
     */
    private val markerToLocation: MutableMap<String, PlaceLocation> = mutableMapOf()
    /**
     * Every marker from the current draw; these are removed from the map at the start of the next
     * draw.
     */
    private val locationMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Markers currently meant to show the active icon; emptied whenever they are switched back to
     * inactive.
     */
    private val selectedMarkers: MutableList<Marker> = mutableListOf()

    private fun drawMarker(
        place: PlaceDetails,
        location: Location,
        googleMap: GoogleMap,
        active: Boolean = false,
    ): Maybe<Marker?> {
        // A failed icon load is logged and turned into completion, so that location gets no marker
        // instead of failing the whole draw.
        return placeToMapIconFactory.getLocationBitmapDescriptor(context, place, location, active)
            .doOnError { Timber.w(it, "Error loading marker") }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Runs on the main thread because of the observeOn above, and only a non-null
                // result is recorded.
                val newMarker = googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(location.lat, location.lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(it))
                        .anchor(0.5f, 1.0f),
                )

                // While a place is selected, only markers whose place name matches it are visible.
                // For example, with "A" selected, a marker for "B" is hidden and one for "A" is
                // shown.
                newMarker?.let { marker ->
                    marker.isVisible = if (selectedPlace != null) selectedPlace?.name.equals(place.name) else true
                    locationMarkers.add(marker)
                    markerToLocation[marker.id] = PlaceLocation(place, location)
                    if (active) {
                        selectedMarkers.add(marker)
                    }
                }
                newMarker
            }
    }

    /**
     * The list is cleared right away, while the icon swaps finish later. A marker missing from
     * markerToLocation is dropped without an icon change.
     */
    private fun makeAllMarkersInactive(compositeDisposable: CompositeDisposable) {
        selectedMarkers.forEach { marker ->
            markerToLocation[marker.id]?.let { placeLocation ->
                val imageSingle = placeToMapIconFactory
                    .getLocationBitmapDescriptor(context, placeLocation.place, placeLocation.location, false)
                    .observeOn(AndroidSchedulers.mainThread())

                compositeDisposable.add(
                    imageSingle.subscribe(
                        { marker.setIcon(BitmapDescriptorFactory.fromBitmap(it)) },
                        {
                            Timber.w(it, "Failed to make all markers inactive")
                        },
                    ),
                )
            }
        }
        selectedMarkers.clear()
    }

    private fun makeMarkerActive(
        marker: Marker,
        compositeDisposable: CompositeDisposable,
    ) {
        // Reloads the active icon for every selected marker, not just the new one. Activating
        // three markers one after another therefore triggers 1 + 2 + 3 = 6 icon loads.
        selectedMarkers.add(marker)
        selectedMarkers.forEach { markerToActivate ->
            markerToLocation[markerToActivate.id]?.let { placeLocation ->
                Timber.d(markerToActivate.toString())
                val imageSingle = placeToMapIconFactory
                    .getLocationBitmapDescriptor(context, placeLocation.place, placeLocation.location, true)
                    .observeOn(AndroidSchedulers.mainThread())
                compositeDisposable.add(
                    imageSingle.subscribe(
                        { markerToActivate.setIcon(BitmapDescriptorFactory.fromBitmap(it)) },
                        {
                            Timber.w(it, "Failed to make marker active")
                        },
                    ),
                )
            }
        }
    }

    /**
     * Removes the current location markers and draws a marker for every location that passes the filter.
     */
    fun drawLocationMarkers(
        googleMap: GoogleMap,
        places: Places,
        filterFunction: PlaceLocationFilterFunction,
    ): Single<List<Marker?>> {
        // Old markers are taken off the map and forgotten before the new set is built.
        locationMarkers.forEach { marker -> marker.remove() }
        markerToLocation.clear()
        locationMarkers.clear()

        // Flattens the places into place and location pairs. For example, a place with three
        // locations of which two pass the filter yields two pairs.
        val markers = places.places.flatMap { place ->
            place.locations
                .filter { filterFunction.filter(place, it) }
                .map { location -> place to location }
        }
        // concatMapMaybe draws the markers one at a time in list order. The selected place is
        // cleared only after every marker has been attempted, so it applies to this one draw.
        return Observable.fromIterable(markers)
            .concatMapMaybe { (place, location) ->
                drawMarker(place, location, googleMap, selectedPlace?.name.equals(place.name))
            }
            .toList()
            .doOnSuccess { selectedPlace = null }
    }

    fun makeAllMarkersVisible() {
        locationMarkers.forEach { marker ->
            marker.isVisible = true
        }
    }

    /**
     * Unlike makeAllMarkersInactive, this also makes each marker visible again once its inactive
     * icon has loaded.
     */
    fun makeSelectedMarkersInactive(
        clearSelectedPlace: Boolean = false,
        compositeDisposable: CompositeDisposable,
    ) {
        if (clearSelectedPlace) {
            selectedPlace = null
        }

        selectedMarkers.forEach { marker ->
            markerToLocation[marker.id]?.let { placeLocation ->

                val imageSingle = placeToMapIconFactory
                    .getLocationBitmapDescriptor(context, placeLocation.place, placeLocation.location, false)
                    .observeOn(AndroidSchedulers.mainThread())

                compositeDisposable.add(
                    imageSingle.subscribe(
                        {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(it))
                            marker.isVisible = true
                        },
                        {
                            Timber.w(it, "Failed to make selected marker inactive")
                        },
                    ),
                )
            }
        }
        selectedMarkers.clear()
    }

    /**
     * When a marker is clicked, deactivate the previously selected markers, activate the clicked one
     * and return its place location.
     */
    fun onMarkerClicked(
        marker: Marker,
        compositeDisposable: CompositeDisposable,
    ): PlaceLocation? {
        // The order matters: deactivating empties selectedMarkers, so the clicked marker becomes
        // its first and only entry, and first() cannot fail.
        makeAllMarkersInactive(compositeDisposable)
        makeMarkerActive(marker, compositeDisposable)
        return markerToLocation[selectedMarkers.first().id]
    }

    /**
     * Given a place, select all markers for this place and, if requested, hide the markers rejected by the filter
     */
    fun selectAllMarkersForPlace(
        place: PlaceDetails,
        filter: (PlaceDetails, PlaceDetails?) -> Boolean,
        hideOtherMarkers: Boolean,
        compositeDisposable: CompositeDisposable,
    ) {
        // Stored first so that a later redraw keeps this place active. The call below leaves
        // clearSelectedPlace false so the selection is not undone.
        selectedPlace = place
        makeSelectedMarkersInactive(compositeDisposable = compositeDisposable)

        // markerToLocation stores only ids, so this map turns them back into Marker objects.
        val markerIdToMarker = mutableMapOf<String, Marker>()
        locationMarkers.forEach { marker ->
            markerIdToMarker[marker.id] = marker
        }

        // Select and activate all markers for this place
        markerToLocation.keys
            .filter { key -> markerToLocation[key]?.place?.name == place.name }
            .mapNotNull { markerIdToMarker[it] }
            .forEach { placeMarker ->
                makeMarkerActive(placeMarker, compositeDisposable)
            }

        // The filter gets the selected place and each marker's place, which may be null. Markers
        // it rejects stay hidden until makeAllMarkersVisible runs or a deactivation makes them
        // visible again.
        if (hideOtherMarkers) {
            // Hide all markers the filter rejects
            markerToLocation.keys
                .filter { key -> !filter(place, markerToLocation[key]?.place) }
                .mapNotNull { markerIdToMarker[it] }
                .forEach { placeMarker ->
                    placeMarker.isVisible = false
                }
        }
    }
}
