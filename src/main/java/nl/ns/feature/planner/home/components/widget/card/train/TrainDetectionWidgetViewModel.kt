/*
 * Turns five flows (enabled state, wifi permission, intro flag, detection results and a locally
 * held location-permission flag) into one WidgetState for the train detection card, exposed as
 * LiveData. When a detected train arrives, its train info is cached for showTrainDetails and the
 * intro preference is cleared. Click handlers write preferences and pass navigation to the router,
 * and setLocationPermissionGranted also starts the detection handler, asking about wifi first when
 * it is off. fetchTrajectory separately loads track sections into a coordinate StateFlow. The
 * location flag changes only through the init collector, onResume, setLocationPermissionGranted
 * and the test setter.
 */
package nl.ns.feature.planner.home.components.widget.card.train

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.component.permissions.location.HasLocationPermission
import nl.ns.feature.planner.home.components.widget.card.router.TrainDetectionWidgetRouter
import nl.ns.feature.planner.home.components.widget.card.train.model.TrainDetectionLocationLiveData
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.departures.domain.model.JourneyInfo.StationJourney
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.TrainDetectionResult
import nl.ns.lib.traindetection.domain.TrainDetectionResult.DetectedTrain
import nl.ns.lib.traindetection.domain.TrainDetectionTrainInfo
import nl.ns.lib.traindetection.domain.usecase.GetShowIntroduction
import nl.ns.lib.traindetection.domain.usecase.GetTrainDetectionResults
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionEnabled
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState.Disabled
import nl.ns.lib.traindetection.domain.usecase.TrainDetectionEnabledState.Enabled
import timber.log.Timber

class TrainDetectionWidgetViewModel(
    getShowIntroduction: GetShowIntroduction,
    getTrainDetectionResults: GetTrainDetectionResults,
    initializeLocationPermissionCheckingWhenTrainDetectionIsSetToEnabled: Boolean = true,
    isTrainDetectionEnabled: IsTrainDetectionEnabled,
    getPushId: GetPushId,
    getSectionCoordinates: GetSectionCoordinates,
    hasLocationPermission: HasLocationPermission,
    isTrainDetectionWifiEnabled: IsTrainDetectionWifiEnabled,
    trainDetectionHandler: TrainDetectionHandler,
    trainDetectionPreferences: TrainDetectionPreferences,
    trainDetectionWidgetRouter: TrainDetectionWidgetRouter,
    trainDetectionLocationLiveData: TrainDetectionLocationLiveData
) : ViewModel() {
    /**
     * The use cases not kept as fields are read only by the property initializers and init block
     * below, where constructor parameters are still in scope.
     */
    private val pushId: GetPushId = getPushId
    private val sectionCoordinates = getSectionCoordinates
    private val locationPermission = hasLocationPermission
    private val wifiEnabled = isTrainDetectionWifiEnabled
    private val trainHandler = trainDetectionHandler
    private val preferences = trainDetectionPreferences
    private val router = trainDetectionWidgetRouter

    val trainDetectionLocationLiveData = trainDetectionLocationLiveData

    /**
     * Holds the location permission result as a flow, so it can be combined
     * into the widget state.
     */
    private val locationPermissionState = MutableStateFlow(false)

    /**
     * Each inner list holds one track section's points in order; it stays empty until
     * fetchTrajectory succeeds, and a failed fetch keeps the previous value.
     */
    private val trajectories = MutableStateFlow<List<List<LatLng>>>(emptyList())

    val trajectoryCoordinates = trajectories.asStateFlow()

    /**
     * Set from every DetectedTrain result and never reset, so showTrainDetails uses the last train
     * seen even after the results move on.
     */
    private var trainInfo: TrainDetectionTrainInfo? = null

    /**
     * combine emits only once all five flows have emitted; locationPermissionState starts false,
     * so an Enabled state resolves to ActiveNoLocationPermission until a check sets it.
     * distinctUntilChanged compares DetectedVisible by its TrainUIResult, so a detected train
     * re-emits only when the stop or minute count changes.
     */
    val widgetState = combine(
        isTrainDetectionEnabled(),
        isTrainDetectionWifiEnabled(),
        getShowIntroduction(),
        getTrainDetectionResults(),
        locationPermissionState
    ) { trainDetectionEnabledState,
        hasWifiPermission,
        showIntroduction,
        trainDetectionResult,
        locationPermission
        ->
        if (trainDetectionResult is DetectedTrain && showIntroduction) {
            // A detected train ends the introduction; this emission still carries the old
            // showIntroduction, which is harmless because resolveWidgetState checks DetectedTrain
            // before the intro flag.
            preferences.setTrainDetectionShowIntroduction(false)
        }
        if (trainDetectionResult is DetectedTrain) {
            trainInfo = trainDetectionResult.train
        }

        resolveWidgetState(
            trainDetectionEnabledState,
            hasWifiPermission,
            showIntroduction,
            trainDetectionResult,
            locationPermission
        )
    }.distinctUntilChanged().asLiveData()

    /**
     * With the flag set, each Enabled emission re-reads the permission, so turning detection on
     * with permission already granted leaves ActiveNoLocationPermission at once; Disabled and
     * NeverSet leave the last value untouched.
     */
    init {
        if (initializeLocationPermissionCheckingWhenTrainDetectionIsSetToEnabled) {
            viewModelScope.launch {
                isTrainDetectionEnabled().collect {
                    if (it == Enabled) {
                        locationPermissionState.value = locationPermission()
                    }
                }
            }
        }
    }

    /**
     * The next stop is the first arriving after now: at 10:00 with arrivals 9:50, 10:07 and 10:20
     * it is the 10:07 stop, giving 7 minutes, and toMinutes truncates, so 6m59s shows 6. The
     * destination is the last stop's station. With no future stop, or no station on it, the card
     * falls back to ActiveInvisible.
     */
    private fun buildDetectedWidgetState(detectedTrain: DetectedTrain): WidgetState {
        val currentTime = ZonedDateTime.now()
        val nextStop = detectedTrain.train.stops.firstOrNull { it.arrivalTime.isAfter(currentTime) }
        val minutesBeforeArrivalAtNextStop = nextStop?.arrivalTime?.let { arrivalTime ->
            val duration = Duration.between(currentTime, arrivalTime)
            duration.toMinutes().toInt()
        }
        return nextStop?.station?.let {
            WidgetState.DetectedVisible(
                TrainUIResult(
                    detectedTrain.train.trainCategory,
                    detectedTrain.train.stops.last().station.name,
                    it.name,
                    minutesBeforeArrivalAtNextStop ?: 0
                )
            )
        } ?: WidgetState.ActiveInvisible
    }

    /**
     * Only the preference is written; unlike setLocationPermissionGranted, the detection handler
     * is not started and the location flag is left as it is.
     */
    fun enableTrainDetectionWithoutLocationPermission() {
        preferences.setTrainDetectionWidgetEnabled(true)
    }

    /**
     * Each call launches its own fetch, and a success replaces the whole list rather than
     * appending.
     */
    fun fetchTrajectory() {
        viewModelScope.launch {
            sectionCoordinates().onSuccess { sections ->
                trajectories.value = sections.map {
                    it.coordinates.map { coordinate ->
                        LatLng(coordinate.latitude, coordinate.longitude)
                    }
                }
            }.onFailure {
                Timber.w(it, "Error while fetching trajectories.")
            }
        }
    }

    fun iGetItActiveButtonClicked() {
        preferences.setTrainDetectionShowIntroduction(false)
    }

    fun noThanksButtonNewClicked(activity: FragmentActivity) {
        preferences.setTrainDetectionWidgetEnabled(false)
        router.showNoThanksHintSettingsDialog(activity)
    }

    fun onMoreInformationLinkClicked(activity: Activity) {
        router.startMoreInfoActivity(activity)
    }

    fun onPrivacyContextItemClicked(activity: Activity) {
        router.startMoreInfoActivity(activity)
    }

    /**
     * Location permission can be granted or revoked in system settings while the screen is away,
     * so it is read again here.
     */
    fun onResume() {
        locationPermissionState.value = locationPermission()
    }

    /**
     * Same effect as noThanksButtonNewClicked: the widget is disabled and the settings hint dialog
     * is shown.
     */
    fun removeCardItemClicked(activity: Activity) {
        preferences.setTrainDetectionWidgetEnabled(false)
        router.showNoThanksHintSettingsDialog(activity)
    }

    /**
     * Only the first wifi value is taken, not a subscription. The push id is fetched before any
     * dialog, so both callbacks reuse it, and the stored wifi choice decides the wifiDetection
     * flag passed to start.
     */
    fun setLocationPermissionGranted(activity: Activity) {
        preferences.setTrainDetectionWidgetEnabled(true)
        viewModelScope.launch {
            val hasWifiPermission = wifiEnabled().first()
            val pushId = pushId()
            if (hasWifiPermission) {
                trainHandler.start(pushId = pushId, wifiDetection = true)
            } else {
                router.showWifiUseDialog(
                    activity = activity,
                    yesCallBack = {
                        preferences.setTrainDetectionWifiPermission(true)
                        trainHandler.start(pushId = pushId, wifiDetection = true)
                    },
                    noCallBack = {
                        preferences.setTrainDetectionWifiPermission(false)
                        trainHandler.start(pushId = pushId, wifiDetection = false)
                    }
                )
            }
            // Set as soon as the handler is started or the dialog is shown, without waiting for
            // the user's answer, so the card leaves ActiveNoLocationPermission while the dialog is
            // still open.
            locationPermissionState.value = true
        }
    }

    fun settingsActiveButtonClicked(activity: Activity) {
        router.openSettings(activity)
    }

    /**
     * Does nothing until a train has been detected. The current stop is the last one already
     * arrived at: at 10:00 with arrivals 9:40, 9:55 and 10:10 it is the 9:55 stop. Before the
     * first arrival the first stop's UIC code is used instead, and the journey is named by the
     * last station.
     */
    fun showTrainDetails(activity: Activity) {
        val trainInfo = trainInfo ?: return
        val currentDate = ZonedDateTime.now()
        val stops = trainInfo.stops
        val currentStop = stops.lastOrNull {
            it.arrivalTime.isBefore(currentDate)
        }
        val journey = stops.last().station.name
        val trainNumber = trainInfo.trainNumber

        val stationCode = currentStop?.station?.uicCode ?: stops.first().station.uicCode
        router.showTrainDetails(activity, StationJourney(trainNumber, journey, stationCode))
    }

    /**
     * Sets the flag directly, bypassing the permission check.
     */
    @VisibleForTesting
    internal fun updateLocationPermissionGranted(newValue: Boolean) {
        locationPermissionState.value = newValue
    }

    /**
     * minsUntilNextStop is whole minutes, truncated, and 0 when the arrival time is unknown.
     */
    data class TrainUIResult(
        val trainCategory: String,
        val destination: String,
        val nextStopStation: String,
        val minsUntilNextStop: Int
    )

    sealed class WidgetState {
        data object New : WidgetState()
        data object InActive : WidgetState()
        data object ActiveInvisible : WidgetState()
        data object ActiveNoLocationPermission : WidgetState()
        data object IsActiveNoWifi : WidgetState()
        data object IsActiveIntroMessage : WidgetState()
        data class DetectedVisible(
            val trainUIResult: TrainUIResult
        ) : WidgetState()
    }

    /**
     * Branch order sets priority. NeverSet and Disabled ignore every other input. Under Enabled,
     * missing location permission hides even a detected train, and a detected train wins over both
     * intro messages. Wifi only chooses between the two intro states, so with the intro done and
     * no train the card is ActiveInvisible.
     */
    private fun resolveWidgetState(
        trainDetectionEnabledState: TrainDetectionEnabledState,
        hasWifiPermission: Boolean,
        showIntroduction: Boolean,
        trainDetectionResult: TrainDetectionResult,
        locationPermission: Boolean
    ) =
        when (trainDetectionEnabledState) {
            TrainDetectionEnabledState.NeverSet -> WidgetState.New
            Disabled -> WidgetState.InActive
            Enabled -> when {
                locationPermission.not() -> WidgetState.ActiveNoLocationPermission
                trainDetectionResult is DetectedTrain -> buildDetectedWidgetState(trainDetectionResult)
                showIntroduction && hasWifiPermission -> WidgetState.IsActiveIntroMessage
                showIntroduction && hasWifiPermission.not() -> WidgetState.IsActiveNoWifi
                else -> WidgetState.ActiveInvisible
            }
        }
}
