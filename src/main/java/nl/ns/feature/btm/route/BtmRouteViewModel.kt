/*
 * Drives a screen that lists departure times for one bus, tram, ferry or metro route at one stop,
 * in one direction. The first load starts in onResume, which also tracks the screen, and puts
 * Loading, Content or an error into uiState. Each Content starts a watcher that reloads once the
 * earliest listed departure is two minutes gone. Switching direction resets the state to Loading
 * and reloads, and any reply for the old direction is dropped. Departure clicks are sent out as
 * navigation destinations.
 */
package nl.ns.feature.btm.route

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.navigation.destinations.Destination
import nl.ns.feature.btm.route.interaction.BtmRouteInteraction
import nl.ns.feature.btm.route.state.BtmRouteState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.usecase.GetBTMDepartureTimes

internal class BtmRouteViewModel(
    private val departureTime: BtmDepartureTime,
    private val stop: BtmStop,
    private val analyticsTracker: AnalyticsTracker,
    private val getBTMDepartureTimes: GetBTMDepartureTimes,
) : ViewModel(),
    DefaultLifecycleObserver,
    BtmRouteInteraction {

    private var refreshJob: Job? = null

    /**
     * Starts at the tapped departure's direction, or OUTBOUND when it has none; refresh reads it
     * to decide which direction to fetch.
     */
    private val directionFlow = MutableStateFlow(departureTime.direction ?: BtmDepartureTimeDirection.OUTBOUND)
    private val mutableUiState = MutableStateFlow<BtmRouteState>(BtmRouteState.Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay and one buffer slot, tryEmit from the click handler can succeed without
     * suspending, but a destination emitted while nobody collects is lost.
     */
    private val mutableNavigationFlow = MutableSharedFlow<Destination>(replay = 0, extraBufferCapacity = 1)
    val navigationDestination = mutableNavigationFlow.asSharedFlow()

    private fun scheduleRefresh(departureTimes: List<BtmDepartureTime>) {
        // minOfOrNull picks the earliest departure; it is null only for an empty list, which
        // refresh never turns into Content.
        val mostRecentDeparture = departureTimes.minOfOrNull { it.actualOrPlannedDeparture }
        viewModelScope.launch {
            while (isActive) {
                val now = ZonedDateTime.now()
                val between = Duration.between(now, mostRecentDeparture)
                // toMinutes truncates toward zero, so a 10:00 departure checked at 10:01:59 gives
                // -1 and keeps waiting, while at 10:02:00 it gives -2 and reloads.
                val diff = between.toMinutes()
                // Refresh once the earliest departure lies at least two whole minutes in the past
                if (diff < -1L) {
                    refresh()
                    // Polling stops after one reload; the Content that this reload produces
                    // schedules the next watcher.
                    break
                }
                delay(INTERVAL_REFRESH_CHECK)
            }
        }
    }

    private fun observeUiState() {
        // Cancels the previous collector so repeated loads do not stack collectors on uiState.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            uiState.collectLatest {
                when (it) {
                    is BtmRouteState.Content -> scheduleRefresh(it.departureTimes)
                    else -> {} // NO-OP
                }
            }
        }
    }

    private fun refresh() {
        viewModelScope.launch {
            val code = stop.code.orEmpty()
            // Without a stop code there is nothing to query, so the screen shows the no-data error
            // straight away.
            if (code.isEmpty()) mutableUiState.value = BtmRouteState.Error.NoData(departureTime.headsign)
            else {
                val direction = directionFlow.value
                val departureTimes = getBTMDepartureTimes(
                    stopCode = code,
                    date = null,
                    route = departureTime.routeId,
                    direction = direction,
                ).getOrNull()
                // The user may have switched direction while the request ran; the result then
                // belongs to the old direction and is discarded so it cannot overwrite the newer
                // load.
                if (directionFlow.value != direction) return@launch
                mutableUiState.value = when {
                    // A failed call, which getOrNull turns into null, shows the generic error,
                    // while a successful empty list shows no data.
                    departureTimes == null -> BtmRouteState.Error.Generic(departureTime.headsign)
                    departureTimes.isEmpty() -> BtmRouteState.Error.NoData(departureTime.headsign)
                    else -> {
                        // Each successful load restarts the uiState collector, so it runs again
                        // after onPause has cancelled it.
                        observeUiState()
                        BtmRouteState.Content(
                            direction = departureTimes.firstOrNull()?.headsign,
                            departureTimes = departureTimes,
                            showAbsoluteTime = false,
                        )
                    }
                }
            }
        }
    }

    private fun trackScreen() {
        val screenName = departureTime.type.toScreenName()
        analyticsTracker.trackScreen(screenName = screenName)
    }

    companion object {
        @Deprecated("Never used, keep for now. Possible future use: refresh if time between < threshold")
        const val THRESHOLD_REFRESH = -1

        /** Interval to check if a departure is due and a refresh is needed. */
        val INTERVAL_REFRESH_CHECK = 30.seconds
    }

    override fun onResume(owner: LifecycleOwner) {
        trackScreen()
        // Reloads on every resume, so the list is fresh on return and the refresh watcher is set
        // up again.
        refresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops the uiState collector while the screen is paused.
        refreshJob?.cancel()
    }

    override fun onChangeDirectionClick() {
        val currentDirection = directionFlow.value
        val inverseDirection = currentDirection.switchDirection()
        // Setting Loading before flipping the direction clears the old list at once, and refresh
        // then fetches the new direction.
        mutableUiState.value = BtmRouteState.Loading
        directionFlow.value = inverseDirection
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    override fun onDepartureClick(time: BtmDepartureTime) {
        mutableNavigationFlow.tryEmit(BtmDestination.BtmDepartureDetails(time))
    }
}

/**
 * Maps the route type to an analytics screen name; any type not listed falls back to the bus
 * screen name.
 */
private fun BtmRouteType.toScreenName() = when (this) {
    BtmRouteType.BUS -> Avo.ScreenName.JOURNEY_BUSLINEINFORMATION
    BtmRouteType.TRAM -> Avo.ScreenName.JOURNEY_TRAMLINEINFORMATION
    BtmRouteType.FERRY -> Avo.ScreenName.JOURNEY_FERRYLINEINFORMATION
    BtmRouteType.SUBWAY -> Avo.ScreenName.JOURNEY_METROLINEINFORMATION
    else -> Avo.ScreenName.JOURNEY_BUSLINEINFORMATION
}
