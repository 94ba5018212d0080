/*
 * Loads one train journey for the train details screen and publishes it as Loading, Error or
 * Content through uiState. Loading starts in init: getJourney is called with the journey number,
 * the leg's planned date, the opening stop and the leg's destination. On success, train info is
 * added and the trajectory map layer is updated. The stops map layer reads uiState, so its markers
 * follow whatever content was loaded. The two interaction callbacks resolve UIC codes to stations
 * and send Navigation events through a buffered channel that the host collects.
 */
package nl.ns.feature.train.details

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.compat.color.ColorResolver
import nl.ns.component.map.MapState
import nl.ns.component.map.model.MapControlData
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.planner.alert.Alert
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.feature.train.details.usecase.GetStopMarkerItems
import nl.ns.feature.train.details.views.map.stops.TrainStopsMapLayer
import nl.ns.feature.train.details.views.map.trainlocation.TrainLocationMapLayer
import nl.ns.feature.train.details.views.map.trajectory.TrajectoryMapLayer
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.departures.domain.usecase.GetJourneyResult
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.UicCode.Companion.toUicCodeOrNull
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.trackcoordinates.domain.usecase.GetTrajectoryForStops
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.virtualtrain.model.GetTrainInfoResult
import nl.ns.lib.virtualtrain.usecase.GetTrainInfo
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions
import nl.ns.nessie.components.message.bar.NesMessageBarType
import timber.log.Timber

/**
 * The train of the given journey: its stops, the train's composition, the route and the train's
 * position on the map, and the stop markers of the leg it was opened from.
 */
internal class TrainDetailsViewModel(
    private val journeyInfo: JourneyInfo,
    private val getJourney: GetJourney,
    private val getTrainInfo: GetTrainInfo,
    getStopMarkerItems: GetStopMarkerItems,
    getTrainPositions: GetTrainPositions,
    getTrajectoryForStops: GetTrajectoryForStops,
    colorResolver: ColorResolver,
    private val getStationByUicCode: GetStationByUicCode,
    getLastUserLocation: GetLastUserLocation,
    getUserLocation: GetUserLocation,
    getLocationPermission: GetLocationPermission,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), DefaultLifecycleObserver, TrainDetailsInteraction {

    /**
     * The screens the host opens in response to the interaction callbacks.
     */
    sealed class Navigation {
        data class StationDetails(val station: Station) : Navigation()

        data class ReportCrowding(
            val date: LocalDateTime,
            val journeyNumber: String,
            val startStation: StationCode,
            val endStation: StationCode,
        ) : Navigation()
    }

    /**
     * Starts as Loading, so the screen shows a loader before the first result arrives.
     */
    private val mutableUiState = MutableStateFlow<TrainDetailsViewState>(TrainDetailsViewState.Loading)
    val uiState: StateFlow<TrainDetailsViewState> = mutableUiState.asStateFlow()

    /**
     * The buffer keeps navigation events sent while the host is not collecting. Each event reaches
     * one collector only.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    /**
     * Kept as a field because load must give it the journey after data arrives.
     */
    private val trajectoryMapLayer = TrajectoryMapLayer(getTrajectoryForStops, colorResolver)

    /**
     * All layers run in viewModelScope and stop when the view model is cleared. The stops layer
     * gets uiState rather than a snapshot. The train location layer only needs the journey number.
     */
    val mapState = MapState(
        scope = viewModelScope,
        mapLayers = listOf(
            trajectoryMapLayer,
            TrainStopsMapLayer(viewModelScope, getStopMarkerItems, uiState),
            TrainLocationMapLayer(viewModelScope, journeyInfo.journeyNumber, getTrainPositions),
        ),
        mapControl = MapControlData(),
        getLastUserLocation = getLastUserLocation,
        getUserLocation = getUserLocation,
        getLocationPermission = getLocationPermission,
    )

    /**
     * The stop the train details were opened for: the origin of the planned leg or the station of
     * the departure board.
     */
    private val stopUicCode: String?
        get() = when (val info = journeyInfo) {
            is JourneyInfo.TripLegJourney -> info.leg.origin.uicCode
            is JourneyInfo.StationJourney -> info.stationCode
            is JourneyInfo.TrainRadarJourney -> null
        }

    /**
     * Only planned legs carry a date. Station and radar journeys give null, and content then looks
     * up the stop with the current time.
     */
    private val dateTime: ZonedDateTime?
        get() = (journeyInfo as? JourneyInfo.TripLegJourney)?.leg?.origin?.plannedDateTime

    /**
     * Loads on creation. The screen can call load again to retry.
     */
    init {
        load()
    }

    /**
     * Tracks on every resume, not only on the first display. It runs only when the host adds this
     * view model as a lifecycle observer.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackLegacyScreenView("TreinDetails")
    }

    fun load() {
        // Reset first, so a retry from an Error state shows the loader again.
        mutableUiState.value = TrainDetailsViewState.Loading
        viewModelScope.launch {
            // The leg destination is sent only for planned legs. Station and radar journeys pass
            // null for it.
            val result = getJourney(
                journeyInfo.journeyNumber,
                null,
                dateTime,
                stopUicCode,
                (journeyInfo as? JourneyInfo.TripLegJourney)?.leg?.destination?.uicCode,
                null,
            )
            // InvalidParams cannot be retried, because load always sends the same parameters.
            // Error and Empty allow a retry. The trajectory layer is updated only for Data, after
            // the state has been set.
            mutableUiState.value = when (result) {
                is GetJourneyResult.Data -> content(result.journey)
                is GetJourneyResult.InvalidParams -> TrainDetailsViewState.Error(canRetry = false)
                is GetJourneyResult.Error, GetJourneyResult.Empty -> TrainDetailsViewState.Error()
            }
            (result as? GetJourneyResult.Data)?.let { trajectoryMapLayer.updateTrajectory(it.journey) }
        }
    }

    /**
     * A failing or empty train info result leaves trainInfo null, and the journey is still shown.
     */
    private suspend fun content(journey: Journey): TrainDetailsViewState.Content {
        // The stop is matched by UIC code and time. A null code, as with radar journeys, is passed
        // on as it is.
        val stop = journey.findStop(stopUicCode, dateTime ?: ZonedDateTime.now())
        // A stop code that is not numeric becomes null instead of throwing.
        val trainInfo = when (
            val result = getTrainInfo(
                listOf(journeyInfo.journeyNumber),
                stop?.stop?.uicCode?.toIntOrNull(),
                dateTime,
            )
        ) {
            is GetTrainInfoResult.Data -> result.info
            else -> null
        }
        // The destination of the whole journey, not of the leg the screen was opened from.
        val destinationUicCode = journey.getDestinationStop()?.stop?.uicCode
        // Crowding can be reported only when the journey allows it and a destination code exists.
        // For example, isAllowCrowdReporting true with a null or empty destination code gives
        // Unavailable. Notes without text produce no alert.
        return TrainDetailsViewState.Content(
            journey = journey,
            stop = stop,
            trainInfo = trainInfo,
            journeyLegs = journey.toJourneyLegs(),
            leg = (journeyInfo as? JourneyInfo.TripLegJourney)?.leg,
            crowdReportingState = if (journey.isAllowCrowdReporting && !destinationUicCode.isNullOrEmpty()) {
                CrowdReportingState.Available(destinationUicCode)
            } else {
                CrowdReportingState.Unavailable
            },
            alerts = journey.notes.mapNotNull { note -> note.text?.let { Alert(NesMessageBarType.Informative, it) } },
        )
    }

    /**
     * A missing or unparseable code, or a code with no matching station, is only logged and
     * nothing is navigated.
     */
    override fun onJourneyLegSelect(leg: JourneyLeg) {
        viewModelScope.launch {
            val station = leg.uicCode?.toUicCodeOrNull()?.let { getStationByUicCode(it) }
            if (station != null) {
                navigationChannel.send(Navigation.StationDetails(station))
            } else {
                Timber.w("No station for the selected stop ${leg.name}")
            }
        }
    }

    /**
     * Does nothing unless content is loaded. The start station is the stop of the content and the
     * end station is destinationUic.
     */
    override fun onReportCrowding(destinationUic: String) {
        // The content is read before launching, so the report uses the state at the moment of the
        // click.
        val content = uiState.value as? TrainDetailsViewState.Content ?: return
        viewModelScope.launch {
            val start = content.stop?.stop?.uicCode?.toUicCodeOrNull()?.let { getStationByUicCode(it) }
            val end = destinationUic.toUicCodeOrNull()?.let { getStationByUicCode(it) }
            // Both stations must resolve. Otherwise no report screen opens.
            if (start == null || end == null) {
                Timber.w("No stations to report the crowding between")
                return@launch
            }
            // Without a planned departure at the stop, the current time is used. toLocalDateTime
            // keeps the wall-clock time of that zone and drops the zone.
            val departure = content.stop?.departureOrNull?.plannedTime
            navigationChannel.send(
                Navigation.ReportCrowding(
                    date = (departure ?: ZonedDateTime.now()).toLocalDateTime(),
                    journeyNumber = journeyInfo.journeyNumber,
                    startStation = start.code,
                    endStation = end.code,
                ),
            )
        }
    }
}
