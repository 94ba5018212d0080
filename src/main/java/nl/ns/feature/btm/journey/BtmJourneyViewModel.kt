/*
 * Loads one BTM trip for a journey detail screen and exposes it as a UI state flow, alongside a
 * one-shot navigation stream and a map state. The trip comes either from a departure time, fetched
 * by its realtime trip id, or from a planner leg, fetched by its journey detail link. Each
 * onResume logs a screen view and reloads the trip. The state starts as Loading and then becomes
 * Content or Error. A reload does not reset it to Loading, so the old result stays on screen until
 * the new one replaces it.
 */
package nl.ns.feature.btm.journey

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.component.map.MapState
import nl.ns.component.map.model.MapControlData
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.btm.journey.component.BtmJourneyInteraction
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.btm.domain.trip.GetBtmTrip
import nl.ns.lib.btm.domain.trip.model.BtmTrip
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.btm.BtmStopType
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation

internal class BtmJourneyViewModel(
    private val departureTime: BtmDepartureTime?,
    private val leg: Leg?,
    getLastUserLocation: GetLastUserLocation,
    getUserLocation: GetUserLocation,
    getLocationPermission: GetLocationPermission,
    private val getBtmTrip: GetBtmTrip,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), DefaultLifecycleObserver, BtmJourneyInteraction {

    /**
     * Holds the route id of the shown trip. It is seeded from the departure time, replaced by the
     * loaded trip's route id, and set to a fixed value by showError.
     */
    private val routeIdState = MutableStateFlow(departureTime?.routeId)

    private val mutableUiState = MutableStateFlow<BtmJourneyState>(BtmJourneyState.Loading)
    val uiState: StateFlow<BtmJourneyState> = mutableUiState.asStateFlow()

    /**
     * With one extra buffer slot, tryEmit can hand off a destination without suspending while a
     * collector is still busy. With no subscriber the event is lost, since nothing is replayed.
     */
    private val navigationEvents = MutableSharedFlow<BtmDestination>(extraBufferCapacity = 1)
    val navigationDestination: SharedFlow<BtmDestination> = navigationEvents.asSharedFlow()

    /**
     * The map starts with no layers, allows zoom and pan, and hides the user location button.
     */
    val mapState = MapState(
        scope = viewModelScope,
        mapLayers = emptyList(),
        mapControl = MapControlData(
            allowZoom = true,
            allowPan = true,
            showUserLocationButton = false,
        ),
        getLastUserLocation = getLastUserLocation,
        getUserLocation = getUserLocation,
        getLocationPermission = getLocationPermission,
    )

    init {
        // Listeners start once, when the view model is built, not on each resume.
        mapState.startListeners()
    }

    /**
     * Builds a departure from the boarding stop of a trip fetched by link. Times and stop come
     * from that stop, and line number and route type come from the leg's product. A null product
     * gives a null line number and passes null to fromCode. The headsign is left empty.
     */
    private fun buildDeparture(
        product: Product?,
        trip: BtmTrip,
        selectedStop: BtmStop,
    ) = BtmDepartureTime(
        realtimeTripId = trip.realtimeTripId.orEmpty(),
        routeShortName = product?.number,
        routeId = trip.routeId,
        headsign = "",
        type = BtmRouteType.fromCode(product?.type?.name),
        plannedDeparture = selectedStop.getPlannedDeparture(),
        actualDeparture = selectedStop.getActualDeparture(),
        plannedArrival = selectedStop.getPlannedArrival(),
        actualArrival = selectedStop.getActualArrival(),
        stop = selectedStop,
    )

    private fun loadTripFromLeg(leg: Leg) {
        viewModelScope.launch {
            // This path ends in Error in three cases: no detail link URL, a failed fetch, or a
            // trip without a stop of type BOARD.
            val url = leg.getBtmJourneyDetailLink()?.link?.url
            if (url == null) {
                showError()
                return@launch
            }
            val trip = getBtmTrip.fromUrl(url).getOrNull()
            val stop = trip?.findStop(BtmStopType.BOARD)
            if (trip != null && stop != null) {
                // The route id is taken from the fetched trip, not from the leg.
                routeIdState.value = trip.routeId
                mutableUiState.value = BtmJourneyState.Content(
                    trip = trip,
                    departureTime = buildDeparture(leg.product, trip, stop),
                    fromMivaTec = true,
                )
            } else {
                showError()
            }
        }
    }

    private fun loadTrip(departureTime: BtmDepartureTime) {
        viewModelScope.launch {
            // A failed fetch becomes null through getOrNull and is shown as Error. On success, the
            // departure time passed in is kept unchanged in the content.
            val trip = getBtmTrip.fromId(departureTime.realtimeTripId).getOrNull()

            if (trip != null) {
                routeIdState.value = trip.routeId
                mutableUiState.value = BtmJourneyState.Content(
                    trip = trip,
                    departureTime = departureTime,
                    fromMivaTec = false,
                )
            } else {
                showError()
            }
        }
    }

    /**
     * Replaces whatever state is showing, including earlier content during a reload.
     */
    private fun showError() {
        mutableUiState.value = BtmJourneyState.Error
        routeIdState.value = "-32768"
    }

    private fun refresh() {
        // The departure time is checked first, so a leg is used only when no departure time was
        // given.
        when {
            departureTime != null -> {
                loadTrip(departureTime)
            }

            leg != null -> {
                loadTripFromLeg(leg)
            }

            else -> {
                // Reached on resume when the screen received neither input; the exception
                // propagates out of onResume.
                throw IllegalArgumentException("No extras passed to the Intent for BtmJourneyActivity")
            }
        }
    }

    private fun trackScreen() {
        // Leg-based journeys have no departure time, so their type is null. Those journeys, like
        // any unmatched type, are tracked as bus detail.
        val screenName = when (departureTime?.type) {
            BtmRouteType.TRAM -> Avo.ScreenName.JOURNEY_TRAMDETAIL
            BtmRouteType.BUS -> Avo.ScreenName.JOURNEY_BUSDETAIL
            BtmRouteType.SUBWAY -> Avo.ScreenName.JOURNEY_METRODETAIL
            BtmRouteType.FERRY -> Avo.ScreenName.JOURNEY_FERRYDETAIL
            else -> Avo.ScreenName.JOURNEY_BUSDETAIL
        }

        analyticsTracker.trackScreen(screenName)
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle. Each resume, including
     * a return from the route screen, logs a screen view and fetches the trip again.
     */
    override fun onResume(owner: LifecycleOwner) {
        trackScreen()
        refresh()
    }

    override fun onShowLineClick(time: BtmDepartureTime) {
        // Opens the route screen for the tapped departure. The result of tryEmit is ignored, so a
        // tap is dropped when the buffer is already full.
        navigationEvents.tryEmit(BtmDestination.BtmRoute(time))
    }

    companion object
}
