/*
 * Follows the selected point of interest and, for transit stops, turns their live departure times
 * into display rows grouped by route, while also tracking how far the user is from the selected
 * location. Each selection passes through an eager state flow whose onEach cancels the shared job,
 * clears the distance and starts a new collection under a fresh child job. User location updates
 * are combined with the stored LatLng into a distance in meters. That distance is merged with the
 * selection into selectedLocationWithDistance.
 */
package nl.ns.android.welnetia.tray.btm

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.common.util.Constants
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.lib.departures.domain.btm.GetBTMDepartureTimesFlow
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.bottomsheet.content.btm.WelneTiaBTMRow
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import timber.log.Timber

class WelneTiaBTMViewModel(
    private val departureTimesUseCase: GetBTMDepartureTimesFlow,
    private val userLocationUseCase: GetUserLocationFlow,
    private val selectedPointOfInterestUseCase: SelectedPointOfInterest,
    getLocationPermission: GetLocationPermission,
    private val analytics: WelneTiaAnalytics
) : ViewModel() {

    private val departureTimesState: MutableStateFlow<List<WelneTiaBTMRow>>
    private val distanceMeters: MutableStateFlow<Double?>
    val departureTimes: StateFlow<List<WelneTiaBTMRow>>

    private var selectedLatLng: LatLng? = null

    val selectedPointOfInterest: StateFlow<NavigatableLocation?>
    val selectedLocationWithDistance: StateFlow<NavigatableLocation?>

    /**
     * A child of the viewModelScope job, so clearing the ViewModel also cancels it. A cancelled
     * Job cannot start new coroutines, which is why every use goes through getJob.
     */
    private var job = Job(viewModelScope.coroutineContext[Job])

    init {
        departureTimesState = MutableStateFlow(listOf(WelneTiaBTMRow.Loading))
        departureTimes = departureTimesState
        distanceMeters = MutableStateFlow(null)

        // Every new selection cancels the previous departure times collection
        this.selectedPointOfInterest = selectedPointOfInterestUseCase.get()
            .map { (it as? SelectedPoi.SelectedLocation)?.location }
            .filterIsInstance<NavigatableLocation>()
            .onEach { location ->
                getJob().cancel()
                // The stored position follows every selection. Its distance is shown again on the
                // next user location update.
                selectedLatLng = LatLng(location.lat, location.lng)
                distanceMeters.value = null
                if (isNavigableStop(location)) {
                    // Loading is set before launching so that the previous stop's rows are not
                    // shown while the new flow waits for its first value.
                    departureTimesState.value = listOf(WelneTiaBTMRow.Loading)
                    loadDepartureTimes(location)
                }
            }
            .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

        // Emits again whenever either the selection or the distance changes, so a cleared distance
        // (null) is passed to copyWithDistance until the next location update.
        this.selectedLocationWithDistance = combine(
            selectedPointOfInterest,
            distanceMeters,
        ) { location, distanceMeters ->
            location?.copyWithDistance(distanceMeters) as NavigatableLocation?
        }.stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

        // Permission is read only once, at construction; granting it later does not start tracking
        // in this class.
        if (getLocationPermission.get() is LocationPermission.PermissionGranted) {
            trackUserLocation()
        }
    }

    /**
     * Swaps in a new child job once the current one is cancelled, so the next launch after a
     * selection change or onPause still runs.
     */
    private fun getJob(): CompletableJob {
        if (job.isCancelled) {
            job = Job(viewModelScope.coroutineContext[Job])
        }
        return job
    }

    /**
     * Only these five stop kinds have departure times; other locations get no new collection and
     * no Loading row.
     */
    private fun isNavigableStop(location: NavigatableLocation): Boolean {
        return when (location) {
            is NavigatableLocation.BusStop -> true
            is NavigatableLocation.TramStop -> true
            is NavigatableLocation.Metro -> true
            is NavigatableLocation.MixedBusTramStop -> true
            is NavigatableLocation.Ferry -> true
            else -> false
        }
    }

    /**
     * Each emission rebuilds the whole row list. Cancelling the job passed to launch ends the
     * collect.
     */
    private fun loadDepartureTimes(location: NavigatableLocation) =
        viewModelScope.launch(getJob()) {
            departureTimesUseCase(location.stopCode).collect {
                updateDepartureTimes(location, it)
            }
        }

    @VisibleForTesting
    fun updateDepartureTimes(
        selectedLocation: NavigatableLocation,
        welneTiaStops: List<BtmDepartureTime>
    ) {
        // Keeps only entries for the selected stop that have a route name, then groups them with
        // numeric route ordering; for example, routes 10, 2 and N5 come out as 2, 10, N5.
        val welneTiaStopsFiltered = welneTiaStops
            .filter { it.stop?.code == selectedLocation.stopCode && it.routeShortName != null }
            .groupBy { it.routeShortName!! } // filtered above
            .toSortedMap(RouteShortNameComparator)

        val rows = mutableListOf<WelneTiaBTMRow>()
        welneTiaStopsFiltered.forEach { (routeName, routeTimes) ->
            rows += buildRowsForRoute(routeName, routeTimes, selectedLocation)
        }

        // log if we're dropping DepartureTimes
        welneTiaStops
            .filter { it.stop?.code == selectedLocation.stopCode && it.routeShortName == null }
            .also {
                if (it.isNotEmpty()) {
                    // Entries without a route name are not shown; they are logged as a single
                    // error with their count and the first one.
                    Timber.e(
                        IllegalArgumentException("getting ${it.size} departure times without routeShortName, first = ${it.first()}")
                    )
                }
            }

        if (rows.isNotEmpty()) {
            // Every route block ends in a separator, so dropping the last one leaves separators
            // only between routes. For example, routes with 2 and 1 departures give header,
            // departure, departure, separator, header, departure: six rows.
            departureTimesState.value = rows.dropLast(1) // drop last separator
        } else {
            // Empty is shown when no entry matched the stop code with a route name.
            departureTimesState.value = listOf(WelneTiaBTMRow.Empty)
        }
    }

    private fun buildRowsForRoute(
        routeName: String,
        departureTimes: List<BtmDepartureTime>,
        location: NavigatableLocation
    ): List<WelneTiaBTMRow> {
        val departures = mutableListOf<WelneTiaBTMRow>()
        val separator = WelneTiaBTMRow.Separator
        // The header type comes from the first departure in the group.
        val header = WelneTiaBTMRow.Header.map(
            routeName,
            location,
            departureTimes.firstOrNull()?.type
        )

        // Departures are ordered by minutes until departure, measured against the current time at
        // sorting.
        departureTimes.sortedBy {
            it.getTimeTillDepartureInMinutes(ZonedDateTime.now())
        }.forEach {
            departures.add(WelneTiaBTMRow.Departure.map(it))
        }

        return mutableListOf<WelneTiaBTMRow>().apply {
            add(header)
            addAll(departures)
            add(separator)
        }
    }

    /**
     * Runs for the whole viewModelScope, outside the cancellable job, so onPause does not stop it.
     * Updates are ignored until a location has been selected.
     */
    private fun trackUserLocation() = viewModelScope.launch {
        userLocationUseCase.invoke().collect { userLocation ->
            selectedLatLng?.let {
                // Great-circle distance in meters from the selected position to the user.
                distanceMeters.value = nl.ns.lib.domain_common.model.LatLng.haversineDistanceMeters(
                    it.latitude,
                    it.longitude,
                    userLocation.latitude,
                    userLocation.longitude
                )
            }
        }
    }

    /**
     * Stops following the departure times of the selected stop while its sheet is away; a new
     * selection starts them again.
     */
    fun onPause() {
        getJob().cancel()
    }

    fun deselectLocation() {
        // Only the use case is reset. Because values that are not a NavigatableLocation are
        // filtered out upstream, selectedPointOfInterest does not emit null from this.
        selectedPointOfInterestUseCase.reset()
    }

    fun trackPlanYourJourneyFromHere() {
        analytics.trackPlanYourJourneyFromHere()
    }

    // Numeric route names are ordered by value, others alphabetically
    private object RouteShortNameComparator : Comparator<String> {
        /**
         * The numeric comparison is used only when both names parse as Int; otherwise plain string
         * order applies, so "10" sorts before "N5" because '1' precedes 'N'.
         */
        override fun compare(first: String, second: String): Int {
            val s0 = first.toIntOrNull()
            val s1 = second.toIntOrNull()

            return if (s0 != null && s1 != null) {
                s0.compareTo(s1)
            } else {
                first.compareTo(second)
            }
        }
    }
}
