/*
 * Fills the nearby-locations view with the nearest stations, nearby stops or both, depending on
 * which place types the filter allows. update builds an in-memory stream of stations and a single
 * stop lookup from the places API. It then subscribes to one combination of the two and passes the
 * collected locations to the view with a localized title, a popup menu and the menu listener.
 * Every subscription goes into the caller's CompositeDisposable, so the caller controls when it is
 * disposed. Errors are only logged, and the view keeps whatever it showed before.
 */
package nl.ns.android.activity.autosuggest

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.autosuggest.components.BasicLocationsView
import nl.ns.android.util.Density
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.api.PlacesApiService
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.data.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.PlaceType
import timber.log.Timber

class NearbyLocationsPresenter(
    private val nearbyLocations: BasicLocationsView,
    private val addLocationMenuListener: AutoSuggestAdapter.OnContextMenuItemClickedListener?,
    private val autoSuggestApi: PlacesApiService
) {

    /**
     * The two sources are built before the branch is chosen. When the filter holds neither STATION
     * nor STOP, no branch matches, nothing is subscribed and the view is not touched.
     */
    fun update(currentLatLng: LatLng?, nearestStations: List<Station>, filter: AutoSuggestFilter, compositeDisposable: CompositeDisposable) {
        val stationsObservable = createStationsObservable(nearestStations)
        val stopsObservable = createStopsObservable(currentLatLng, filter)

        when {
            // Both types: every station is emitted first, then at most one stop, which is the
            // first location of the first place in the response. With no current position the stop
            // Maybe is empty, so only the stations reach the view.
            filter.placeTypes.containsAll(listOf(PlaceType.STATION, PlaceType.STOP)) -> {
                compositeDisposable.add(
                    stationsObservable.concatWith(
                        stopsObservable
                            .filter { it.places.isNotEmpty() }
                            .map { it.places.first().locationsWithType }
                            .flatMapObservable { Observable.fromIterable(it) }
                            .take(1)
                    )
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                nearbyLocations.update(
                                    nearbyLocations.context.getString(R.string.auto_suggest_dichtbij),
                                    it,
                                    nl.ns.spaghetti.R.menu.popup_menu_locations,
                                    addLocationMenuListener
                                )
                            },
                            { e -> Timber.w(e) }
                        )
                )
            }
            // Stations only: the list comes synchronously from memory. No observeOn is applied, so
            // the view update runs on the thread that calls update.
            filter.placeTypes.contains(PlaceType.STATION) -> {
                compositeDisposable.add(
                    stationsObservable
                        .toList()
                        .subscribe(
                            {
                                nearbyLocations.update(
                                    nearbyLocations.context.getString(R.string.auto_suggest_dichtbij),
                                    it,
                                    nl.ns.spaghetti.R.menu.popup_menu_locations,
                                    addLocationMenuListener
                                )
                            },
                            { e -> Timber.w(e) }
                        )
                )
            }
            // Stops only: the view gets all locations of the first place. If the response has no
            // places, the filter completes the Maybe without a value and the view is not updated.
            filter.placeTypes.contains(PlaceType.STOP) -> {
                compositeDisposable.add(
                    stopsObservable
                        .filter { it.places.isNotEmpty() }
                        .map { it.places.first().locationsWithType }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                nearbyLocations.update(
                                    nearbyLocations.context.getString(R.string.auto_suggest_dichtbij),
                                    it,
                                    nl.ns.spaghetti.R.menu.popup_menu_locations,
                                    addLocationMenuListener
                                )
                            },
                            { e -> Timber.w(e) }
                        )
                )
            }
        }
    }

    /**
     * Each station is wrapped in order, so the view shows the stations in the order the caller
     * supplied them.
     */
    private fun createStationsObservable(nearestStations: List<Station>): Observable<AutoCompleteLocation> {
        return Observable.fromIterable(nearestStations).map { station -> StationAutoCompleteLocation(station) }
    }

    /**
     * There is no position to search around, so the stop lookup completes empty instead of calling
     * the API.
     */
    private fun createStopsObservable(currentLatLng: LatLng?, filter: AutoSuggestFilter): Maybe<AutoCompleteResponse> {
        if (currentLatLng == null) {
            return Maybe.empty()
        }

        // A small distance is used when stations are shown as well, because only one stop is kept
        // in that case. A stops-only search uses the larger distance.
        val distance = if (filter.placeTypes.containsAll(listOf(PlaceType.STATION, PlaceType.STOP))) {
            250
        } else {
            5000
        }

        return autoSuggestApi.searchLocations(listOf(PlaceType.STOP.code), currentLatLng.latitude, currentLatLng.longitude, distance, 5, Density.getDensity().code, "android").toMaybe()
    }
}
