/*
 * Declares what a departures screen coordinator must offer: it observes the lifecycle, is created
 * with a flag for whether it came from an intent, and refreshes for a station and optional saved
 * state. It also filters or focuses places on the map and exposes station map views that may be
 * absent.
 */
package nl.ns.android.activity.vertrektijden.v5

import androidx.lifecycle.LifecycleObserver

import com.google.android.gms.maps.MapView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Optional

import nl.ns.android.activity.vertrektijden.v5.station.PlaceFilterType
import nl.ns.android.commonandroid.models.Station
import nl.ns.lib.places.data.model.details.PlaceDetails
import nl.ns.lib.places.data.model.details.Places

interface VertrekTijdenMediator : LifecycleObserver {

    fun onCreate(fromIntent: Boolean)

    fun onBackPressed(): Boolean

    fun refresh(station: Station, state: VertrekTijdenActivity.State?)

    fun setRefreshing()

    fun showLocationsOfPlaceType(filterToApply: PlaceFilterType)

    fun showLocationsOfSelectedPlace(place: PlaceDetails)

    /**
     * Subscribes to the given places stream and returns the subscriptions, so the caller can
     * dispose of them.
     */
    fun setPlaces(places: Observable<Places>): List<Disposable>

    fun setPlacesLoadedCallback(callback: (Places) -> Unit)

    val stationHomeMapView: Optional<MapView>

    val stationDetailMapView: Optional<MapView>
}
