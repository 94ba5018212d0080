/*
 * Drives a home-screen card for automatic train detection. It merges the enabled setting, the
 * introduction flag, detection results and a location-permission flag into one `WidgetState`
 * LiveData, and separately exposes the first upcoming saved trip and the map section coordinates
 * as StateFlows. Click handlers write preferences, start the detection handler after the wifi
 * choice, send analytics events, and route through the router or a single-shot navigation event.
 * The permission flag starts false and changes only through `onResume`,
 * `setLocationPermissionGranted`, the init collector or the test hook. Until one of those runs, an
 * enabled widget shows the no-permission state.
 */
package nl.ns.android.ui.home.widget.traindetection

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import hirondelle.date4j.DateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.common.util.Constants
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.usecase.FirstUpcomingSavedTrip
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.TrainDetectionResult
import nl.ns.lib.traindetection.domain.TrainDetectionTrainInfo
import nl.ns.lib.traindetection.domain.usecase.GetShowIntroduction
import nl.ns.lib.traindetection.domain.usecase.GetTrainDetectionResults
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionEnabled
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState
import timber.log.Timber

/**
 * `hasLocationPermission` is a function, so every permission check asks again instead of reusing
 * an earlier answer. Each use-case parameter without `val` is invoked once while building a flow
 * or in `init`, and is not kept afterwards.
 */
@Suppress("LongParameterList")
class TrainDetectionWidgetViewModel(
    val trainDetectionLocationLiveData: TrainDetectionLocationLiveData,
    private val getPushId: GetPushId,
    private val trainDetectionWidgetRouter: TrainDetectionWidgetRouter,
    private val trainDetectionHandler: TrainDetectionHandler,
    private val trainDetectionPreferences: TrainDetectionPreferences,
    private val getSectionCoordinates: GetSectionCoordinates,
    private val analyticsTracker: AnalyticsTracker,
    private val hasLocationPermission: () -> Boolean,
    getTrainDetectionResults: GetTrainDetectionResults,
    isTrainDetectionEnabled: IsTrainDetectionEnabled,
    private val isTrainDetectionWifiEnabled: IsTrainDetectionWifiEnabled,
    getShowIntroduction: GetShowIntroduction,
    initializeLocationPermissionCheckingWhenTrainDetectionIsSetToEnabled: Boolean = true,
    private val firstUpcomingSavedTrip: FirstUpcomingSavedTrip
) : ViewModel() {

    /**
     * Filled only inside the `widgetState` combine, so it stays null until that LiveData has an
     * observer. It keeps the last detected train even after later results are no longer
     * `DetectedTrain`.
     */
    private var lastDetectedTrainInfo: TrainDetectionTrainInfo? = null

    /**
     * Writes the same flow that `onResume` and the `init` collector write, so tests can drive the
     * permission branch directly.
     */
    @VisibleForTesting
    internal fun updateLocationPermissionGranted(newValue: Boolean) { locationPermissionGranted.value = newValue }
    /**
     * Starts false, so `mapWidgetState` returns `ActiveNoLocationPermission` for an enabled widget
     * until a check runs.
     */
    private val locationPermissionGranted = MutableStateFlow(false)

    /**
     * `combine` emits nothing until all four sources have emitted once; after that, any one source
     * re-runs the block. `asLiveData` collects only while observed. `distinctUntilChanged` keeps a
     * repeat of the same detection from pushing an equal state to the view.
     */
    val widgetState: LiveData<WidgetState> = combine(
        isTrainDetectionEnabled(),
        getShowIntroduction(),
        getTrainDetectionResults(),
        locationPermissionGranted
    ) { state, showIntroduction, result, locationPermissionGranted ->
        // A detected train ends the introduction and is remembered for the detail screen
        if (result is TrainDetectionResult.DetectedTrain && showIntroduction) {
            trainDetectionPreferences.trainDetectionShowIntroduction = false
        }
        if (result is TrainDetectionResult.DetectedTrain) {
            lastDetectedTrainInfo = result.train
        }
        // Read once per emission rather than combined, so a wifi setting change alone does not
        // produce a new state; it shows up on the next emission of another source.
        val hasWifiPermission = isTrainDetectionWifiEnabled().first()
        mapWidgetState(state, hasWifiPermission, showIntroduction, result, locationPermissionGranted)
    }.distinctUntilChanged().asLiveData()

    /**
     * True only while `refreshTrip` waits on the refresh call; it feeds the `isLoading` field
     * below.
     */
    private val upcomingSavedTripLoading = MutableStateFlow(false)

    /**
     * Null when there is no upcoming trip. `Lazily` starts the combine on the first collector and
     * keeps it running until `viewModelScope` ends. The minutes value is recomputed only when one
     * of the three flows emits, not as time passes.
     */
    val upcomingSavedTripState: StateFlow<UpcomingSavedTripState?> = combine(
        firstUpcomingSavedTrip(),
        firstUpcomingSavedTrip.lastUpdatedAt,
        upcomingSavedTripLoading
    ) { trip, updateAt, loading ->
        if (trip != null) {
            UpcomingSavedTripState(
                trip = trip,
                updatedAt = updateAt,
                isLoading = loading,
                minutesUntilTripDeparture = firstUpcomingSavedTrip.calculateMinutesUntilTripDeparture(trip)
            )
        } else {
            null
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = null
    )

    @Suppress("LongParameterList")
    private fun mapWidgetState(trainDetectionEnabled: TrainDetectionEnabledState, hasWifiPermission: Boolean, showIntroduction: Boolean, trainDetectionResult: TrainDetectionResult, locationPermissionGranted: Boolean): WidgetState =
        when (trainDetectionEnabled) {
            TrainDetectionEnabledState.NeverSet -> WidgetState.New
            TrainDetectionEnabledState.Disabled -> WidgetState.InActive
            // Permission is tested before the result, so a detected train without permission still
            // shows `ActiveNoLocationPermission`.
            TrainDetectionEnabledState.Enabled -> if (locationPermissionGranted) {
                if (trainDetectionResult is TrainDetectionResult.DetectedTrain) {
                    createDetectedState(trainDetectionResult)
                } else if (showIntroduction) {
                    WidgetState.IsActiveIntroMessage(hasWifiPermission)
                } else {
                    WidgetState.ActiveInvisible
                }
            } else {
                WidgetState.ActiveNoLocationPermission
            }
        }

    /**
     * Falls back to `ActiveInvisible` when no stop lies ahead, for example a train past its final
     * stop or an empty stop list. In that case `stops.last()` is never reached, so it only runs on
     * a non-empty list.
     */
    private fun createDetectedState(trainDetectionResult: TrainDetectionResult.DetectedTrain): WidgetState {
        val now = DateTime.now(Constants.DEFAULT_TIMEZONE)
        // The next stop is the first one whose arrival is still ahead
        val nextStopItem = trainDetectionResult.train.stops.firstOrNull { it.arrivalTime.isInTheFuture(Constants.DEFAULT_TIMEZONE) }
        // Whole minutes, truncated. For example, now is 10:00:00 and arrival is 10:07:50: that is
        // 470 s, 470 / 60.0 = 7.83, so the result is 7.
        val minsUntilArrival = nextStopItem?.let { (now.numSecondsFrom(it.arrivalTime) / 60.0).toInt() }
        val nextStopStation = nextStopItem?.station
        return nextStopStation?.let {
            WidgetState.DetectedVisible(
                TrainUIResult(
                    trainCategory = trainDetectionResult.train.trainCategory,
                    destination = trainDetectionResult.train.stops.last().station.name,
                    nextStopStation = it.name,
                    minsUntilNextStop = minsUntilArrival ?: 0
                )
            )
        } ?: WidgetState.ActiveInvisible
    }

    /**
     * Each value reaches an observer once, so a trip-details navigation is not replayed when the
     * view re-subscribes.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun turnOnButtonNewClicked() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_ACTION_LABEL_SWITCH_ON)
    }

    /**
     * Disables the widget preference before showing the settings hint, and then logs the refusal.
     */
    fun noThanksButtonNewClicked(activity: FragmentActivity) {
        trainDetectionPreferences.trainDetectionWidgetEnabled = false
        trainDetectionWidgetRouter.showNoThanksHintSettingsDialog(activity)
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_ACTION_LABEL_NO_THANKS)
    }

    /**
     * Sets the widget preference right away. The coroutine then reads the current wifi permission
     * and, if it is on, starts the handler with wifi. Otherwise the handler starts only from the
     * dialog callbacks, with the user's choice saved first.
     */
    fun setLocationPermissionGranted(activity: Activity) {
        trainDetectionPreferences.trainDetectionWidgetEnabled = true
        viewModelScope.launch {
            val wifiEnabled = isTrainDetectionWifiEnabled().first()
            val pushId = getPushId()
            if (wifiEnabled) {
                trainDetectionHandler.start(pushId, true)
            } else {
                trainDetectionWidgetRouter.showWifiUseDialog(
                    activity = activity,
                    onUseWifi = {
                        trainDetectionPreferences.trainDetectionWifiPermission = true
                        trainDetectionHandler.start(pushId, true)
                    },
                    onDontUseWifi = {
                        trainDetectionPreferences.trainDetectionWifiPermission = false
                        trainDetectionHandler.start(pushId, false)
                    }
                )
            }
            // Runs right after the dialog is shown, not after the user chooses, so the widget
            // state can move on before detection has started.
            locationPermissionGranted.value = true
        }
    }

    /**
     * Neither starts the handler nor touches the permission flag.
     */
    fun enableTrainDetectionWithoutLocationPermission() {
        trainDetectionPreferences.trainDetectionWidgetEnabled = true
    }

    /**
     * One inner list per section; each is drawn as a separate line. The outer list stays empty
     * until a fetch succeeds.
     */
    private val _trajectoryCoordinates = MutableStateFlow<List<List<LatLng>>>(emptyList())
    val trajectoryCoordinates: StateFlow<List<List<LatLng>>> = _trajectoryCoordinates.asStateFlow()

    /**
     * Each call starts a new fetch that replaces the whole list on success. A failure is only
     * logged and keeps the previous coordinates.
     */
    fun fetchTrajectory() {
        viewModelScope.launch {
            val result = getSectionCoordinates()
            result.onSuccess { sections ->
                _trajectoryCoordinates.value = sections.map {
                    it.coordinates.map { LatLng(it.latitude, it.longitude) }
                }
            }.onFailure {
                Timber.w(it, "Error while fetching trajectories.")
            }
        }
    }

    /**
     * Clears the same introduction preference that the `widgetState` combine clears when a train
     * is first detected.
     */
    fun iGetItActiveButtonClicked() {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, ANALYTICS_ACTION_LABEL_SWITCH_ON)
        trainDetectionPreferences.trainDetectionShowIntroduction = false
    }

    fun settingsActiveButtonClicked(activity: Activity) {
        trainDetectionWidgetRouter.openSettings(activity)
    }

    /**
     * Does nothing until a train has been cached. The station sent is the last stop already
     * arrived at. For example, with stops A 9:00, B 9:20 and C 9:40 at 9:30, it sends B. Before
     * the first arrival it sends the first stop.
     */
    fun showTrainDetails(activity: Activity) {
        analyticsTracker.trackEvent("widget_train_detection_detail_page")
        lastDetectedTrainInfo?.let {
            // Last stop already passed, falling back to the first stop of the train
            val stopStation = it.stops.lastOrNull { it.arrivalTime.isInThePast(Constants.DEFAULT_TIMEZONE) }
            trainDetectionWidgetRouter.showTrainDetails(
                activity,
                JourneyInfo.StationJourney(
                    journeyNumber = it.trainNumber,
                    destination = it.stops.last().station.name,
                    uicCode = stopStation?.station?.uicCode ?: it.stops.first().station.uicCode
                )
            )
        }
    }

    fun onMoreInformationLinkClicked(activity: Activity) {
        trainDetectionWidgetRouter.startMoreInfoActivity(activity)
    }

    fun onPrivacyContextItemClicked(activity: Activity) {
        trainDetectionWidgetRouter.startMoreInfoActivity(activity)
    }

    fun onShowDetectedView() {
        analyticsTracker.trackEvent("widget_train_detection_expand")
    }

    /**
     * Same preference change and dialog as the no-thanks button, but without an analytics event.
     */
    fun removeCardItemClicked(activity: Activity) {
        trainDetectionPreferences.trainDetectionWidgetEnabled = false
        trainDetectionWidgetRouter.showNoThanksHintSettingsDialog(activity)
    }

    fun onTripClicked(trip: Trip) {
        analyticsTracker.trackSelectContent("button", "widget_train_detection_planned_journey")
        _navigation.value = Navigation.TripDetails(trip)
    }

    /**
     * The loading flag brackets the suspend call, so `upcomingSavedTripState` emits once with true
     * and once with false around the refresh.
     */
    fun refreshTrip(trip: Trip) {
        viewModelScope.launch {
            upcomingSavedTripLoading.value = true
            firstUpcomingSavedTrip.refresh(trip.ctxRecon)
            upcomingSavedTripLoading.value = false
        }
    }

    /**
     * `minutesUntilTripDeparture` is computed when the state is built, so it can be stale until
     * one of the source flows emits again.
     */
    data class UpcomingSavedTripState(
        val trip: Trip,
        val updatedAt: ZonedDateTime?,
        val isLoading: Boolean,
        val minutesUntilTripDeparture: Long?
    )

    fun onGiveFeedbackClicked() {
        _navigation.value = Navigation.FeedbackUpcomingSavedTrip
    }

    /**
     * Re-reads the permission each time the view resumes, so a grant or revoke made while away is
     * reflected on return.
     */
    fun onResume() {
        locationPermissionGranted.value = hasLocationPermission()
    }

    companion object {
        private const val ANALYTICS_CATEGORY = "Widget"
        private const val ANALYTICS_ACTION = "train detection"
        private const val ANALYTICS_ACTION_LABEL_SWITCH_ON = "train_detection_new_widget_switch_on_tapped"
        private const val ANALYTICS_ACTION_LABEL_NO_THANKS = "train_detection_new_widget_no_thanks_tapped"
    }

    /**
     * Delivered through `_navigation`, so each destination is handled once.
     */
    sealed interface Navigation {
        data class TripDetails(val trip: Trip) : Navigation
        data object FeedbackUpcomingSavedTrip : Navigation
    }

    data class TrainUIResult(
        val trainCategory: String,
        val destination: String,
        val nextStopStation: String,
        val minsUntilNextStop: Int
    )

    /**
     * `New` means the setting was never set and `InActive` means it is disabled. The two `Active`
     * states cover an enabled widget with no permission, and an enabled widget with nothing to
     * show.
     */
    sealed class WidgetState {
        data object New : WidgetState()
        data object InActive : WidgetState()
        data object ActiveNoLocationPermission : WidgetState()
        data object ActiveInvisible : WidgetState()
        /**
         * The default of true applies only to direct construction; `mapWidgetState` always passes
         * the read value.
         */
        data class IsActiveIntroMessage(val hasWifiPermission: Boolean = true) : WidgetState()
        data class DetectedVisible(val trainUIResult: TrainUIResult) : WidgetState()
    }

    /**
     * This block sits after every property initializer, so `locationPermissionGranted` already
     * exists when the collector writes to it. The collector runs for the life of `viewModelScope`
     * and re-checks on every Enabled emission, including repeated ones.
     */
    init {
        // Re-check the location permission whenever train detection becomes enabled
        if (initializeLocationPermissionCheckingWhenTrainDetectionIsSetToEnabled) {
            viewModelScope.launch {
                isTrainDetectionEnabled().collect { trainDetectionEnabled ->
                    if (trainDetectionEnabled == TrainDetectionEnabledState.Enabled) {
                        locationPermissionGranted.value = hasLocationPermission()
                    }
                }
            }
        }
    }
}
