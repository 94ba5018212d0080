/*
 * Drives the active shared-ride screen by merging ride details, operation buttons, error dialogs,
 * zone messages and feature-tip visibility into observable state, and by turning user actions into
 * navigation events. There are three state holders: rideStateFlow, messageStateLiveData and
 * featureTipStateLiveData. Coroutines in viewModelScope and the click handlers update them. Ride
 * streams start only when rideState first gets an observer, while the map listeners and the
 * user-location observer start in init. Location updates set the zone and parking-mode messages
 * and can dismiss unlocking tips. Ending a ride marks its button as loading and runs the
 * operation, which then either navigates to a confirmation or stores error content that the dialog
 * callbacks clear.
 */
package nl.ns.feature.sharedmodality.use

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.component.map.MapLayerPair
import nl.ns.component.map.MapState
import nl.ns.component.map.model.GoogleMapsZoneModel
import nl.ns.component.map.model.MapControlData
import nl.ns.component.map.model.MapViewType
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.sharedmodality.analytics.SharedModalityAnalytics
import nl.ns.feature.sharedmodality.common.ui.UTRECHT
import nl.ns.feature.sharedmodality.use.mapper.RideButtonsMapper
import nl.ns.feature.sharedmodality.use.mapper.RideDetailsUiStateMapper
import nl.ns.feature.sharedmodality.use.mapper.RideOperationErrorDialogContentMapper
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.feature.sharedmodality.use.model.OperationButton
import nl.ns.feature.sharedmodality.use.model.RideDetails
import nl.ns.feature.sharedmodality.zones.ZoneMarkerMapLayerUiData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.sharedmodality.domain.use.exception.BikeUnlockedUponStoppingException
import nl.ns.lib.sharedmodality.domain.use.model.RideOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.AreUnlockingTipsForRideEnabled
import nl.ns.lib.sharedmodality.domain.use.usecase.DisableUnlockingTipsForRide
import nl.ns.lib.sharedmodality.domain.use.usecase.ExecuteRideOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveRideDetails
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMarkerMapLayer
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation

/**
 * Constructor parameters without val are used only while building zoneMarkerLayer and mapState and
 * are not kept as fields.
 */
class ActiveRideViewModel(
    private val observeRideDetails: ObserveRideDetails,
    getLocationPermission: GetLocationPermission,
    private val getPermissionSafeLastUserLocation: GetPermissionSafeLastUserLocation,
    getLastUserLocation: GetLastUserLocation,
    getUserLocation: GetUserLocation,
    private val rideDetailsUiMapper: RideDetailsUiStateMapper,
    private val rideButtonsMapper: RideButtonsMapper,
    private val rideOperationErrorDialogContentMapper: RideOperationErrorDialogContentMapper,
    private val areUnlockingTipsForRideEnabled: AreUnlockingTipsForRideEnabled,
    private val disableUnlockingTipsForRide: DisableUnlockingTipsForRide,
    private val executeRideOperation: ExecuteRideOperation,
    getZonesForBoundingBox: GetZonesForBoundingBox,
    private val hasUserMovedFromInitialVehicleLocation: HasUserMovedFromInitialVehicleLocation,
    private val featureTipEnabler: FeatureTipEnabler,
    private val sharedModalityAnalytics: SharedModalityAnalytics,
) : ViewModel() {
    /**
     * One immutable snapshot of the ride screen. Every field is null until the ride or location
     * streams emit. A non-null errorContent is what both dialog callbacks reset to null.
     */
    data class RideState(
        val errorContent: ErrorDialogContent? = null,
        val ride: RideDetails? = null,
        val rideButtons: Map<RideOperation, OperationButton>? = null,
        val zoneParkingModeMessage: ResString? = null,
    )
    /**
     * Every change goes through copy() on the current value, so updates from different coroutines
     * each replace only the fields they own.
     */
    private val rideStateFlow: MutableStateFlow<RideState> = MutableStateFlow(RideState())
    /**
     * Guards observeRideStreams. The onStart block can run again when the LiveData restarts
     * collection, and without this flag each restart would launch another pair of ride collectors.
     */
    private var rideStreamsObserved = false
    /**
     * onStart runs each time the LiveData's collection of rideStateFlow starts, so
     * observeRideStreams is triggered by the first active observer rather than at construction.
     * The streams it launches live in viewModelScope, not in this collection.
     */
    private val rideStateLiveData =
        rideStateFlow.onStart {
            if (!rideStreamsObserved) {
                rideStreamsObserved = true
                observeRideStreams(viewModelScope)
            }
        }.asLiveData()

    /**
     * Posted through navigationEvent. OpenWebFlow carries the url taken from
     * ConfirmAction.NavigateToUrl.
     */
    sealed interface Navigation {
        data object Close : Navigation

        data object OpenLocationPermissionSettings : Navigation

        data object OpenLocationServiceSettings : Navigation

        data object OpenRideStoppedConfirmation : Navigation

        data object OpenPauseOrResumeRidePage : Navigation

        data object MoreInformationAboutRide : Navigation

        data class OpenWebFlow(val url: String) : Navigation

        data object UnlockingInfoForRide : Navigation

        data object LockingInfoForStoppingRide : Navigation
    }

    /**
     * Written only on the main thread via value, and exposed read-only as navigation at the end of
     * the class.
     */
    private val navigationEvent: SingleLiveEvent<Navigation> = SingleLiveEvent()

    /**
     * Each field is fed by a different source. Tips come from the ride stream, inZoneInfo from the
     * location observer and selectedZoneInfo from the map's selected-zone flow.
     */
    data class MessageState(
        val showUnlockingTips: Boolean = false,
        val inZoneInfo: ZoneInfo? = null,
        val selectedZoneInfo: ZoneInfo? = null,
    ) {
        // A selected zone takes precedence over unlocking tips, which take precedence over the current zone
        val type: OnScreenMessage? = when {
            // Example: with a selected zone, tips enabled and the user inside a zone, type is
            // SelectedZone. After the selection is cleared it becomes UnlockingTips, and once tips
            // are cleared it becomes InZone.
            selectedZoneInfo != null -> OnScreenMessage.SelectedZone(selectedZoneInfo)
            showUnlockingTips -> OnScreenMessage.UnlockingTips
            inZoneInfo != null -> OnScreenMessage.InZone(inZoneInfo)
            else -> null
        }
    }

    sealed class OnScreenMessage {
        data object UnlockingTips : OnScreenMessage()

        data class InZone(val zoneInfo: ZoneInfo) : OnScreenMessage()

        data class SelectedZone(val zoneInfo: ZoneInfo) : OnScreenMessage()
    }

    data class FeatureTipState(
        val isCloseButtonFeatureTipVisible: Boolean = false,
    )

    /**
     * The ride stream sets the provider on this layer. The location observer reads its zones and
     * operationalZones values to build messages.
     */
    private val zoneMarkerLayer = ZoneMarkerMapLayer(
        viewModelScope,
        getZonesForBoundingBox,
    )
    /**
     * Owns the map listeners, the selected zone and the user-location flow that this class
     * collects. Its only layer is zoneMarkerLayer.
     */
    val mapState = MapState(
        viewModelScope,
        listOf(
            MapLayerPair(zoneMarkerLayer, ZoneMarkerMapLayerUiData()),
        ),
        MapControlData(
            true,
            true,
            MapViewType.FollowUserLocation(
                15f,
                UTRECHT.toLatLng(),
                12f,
            ),
            false,
            true,
        ),
        null,
        getLastUserLocation,
        getUserLocation,
        getLocationPermission,
    )

    /**
     * Starts with a default MessageState, so observers receive a value before any stream emits.
     */
    private val messageStateLiveData: MutableLiveData<MessageState> = MutableLiveData(MessageState())
    val messageState: LiveData<MessageState> = messageStateLiveData
    private val featureTipStateLiveData: MutableLiveData<FeatureTipState> = MutableLiveData(FeatureTipState())
    val featureTipState: LiveData<FeatureTipState> = featureTipStateLiveData

    init {
        // Listeners start before the collectors below subscribe to mapState's flows.
        mapState.startListeners()
        launchUserLocationObserver()

        viewModelScope.launch {
            // A null selection clears selectedZoneInfo, letting MessageState.type fall back to
            // tips or the current zone.
            mapState.selectedZoneFlow.collect {
                messageStateLiveData.update { messageState ->
                    messageState.copy(selectedZoneInfo = it?.zoneInteractionMessage)
                }
            }
        }
    }

    fun onMoreInformationClicked() {
        navigationEvent.value = Navigation.MoreInformationAboutRide
        sharedModalityAnalytics.trackActiveRideOnMoreInformationClick()
    }

    /**
     * Only END_USAGE is executed here. RESUME_USAGE only opens the pause or resume page and
     * records no analytics.
     */
    fun onRideOperationClicked(operation: RideOperation) {
        when (operation) {
            RideOperation.RESUME_USAGE -> {
                navigationEvent.value = Navigation.OpenPauseOrResumeRidePage
            }
            RideOperation.END_USAGE -> {
                sharedModalityAnalytics.trackActiveRideOnOperationClick(operation)
                viewModelScope.launch {
                    // The button is marked loading before the call and reset after success and
                    // failure alike. If the button is not in rideButtons, both calls do nothing.
                    setOperationLoading(operation = operation, isLoading = true)
                    executeRideOperation(operation)
                        .onSuccess {
                            navigationEvent.value = Navigation.OpenRideStoppedConfirmation
                        }
                        .onFailure {
                            // Runs after the navigation branch is skipped, so a failed end never
                            // opens the confirmation.
                            handleRideOperationError(operation, it)
                        }
                    setOperationLoading(operation = operation, isLoading = false)
                }
            }
        }
    }

    /**
     * Only records analytics and emits no navigation event.
     */
    fun onCloseClicked() {
        sharedModalityAnalytics.trackActiveRideOnDismissClick()
    }

    /**
     * Any other confirm action falls through the else branch. The error content is cleared in
     * every case, after any navigation is posted.
     */
    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        when (confirmAction) {
            ConfirmAction.OpenLocationPermissionSettings ->
                navigationEvent.value = Navigation.OpenLocationPermissionSettings
            ConfirmAction.OpenLocationServiceSettings ->
                navigationEvent.value = Navigation.OpenLocationServiceSettings
            is ConfirmAction.NavigateToUrl ->
                navigationEvent.value = Navigation.OpenWebFlow(confirmAction.url)
            else -> {}
        }
        rideStateFlow.update(::clearErrorContent)
    }

    fun onErrorDialogDismissed() {
        // Clears the dialog without navigating, which has the same effect on state as a confirm
        // with no matching action.
        rideStateFlow.update(::clearErrorDialog)
    }

    fun onFeatureTipDismissed() {
        // The tip is disabled first and its state is then read back from the enabler rather than
        // set to false, so visibility follows whatever the enabler reports.
        featureTipEnabler.disableFeatureTip(FeatureTip.ACTIVE_RIDE_CLOSE_BUTTON)
        featureTipStateLiveData.update {
            it.copy(
                isCloseButtonFeatureTipVisible = featureTipEnabler.isFeatureTipActive(FeatureTip.ACTIVE_RIDE_CLOSE_BUTTON),
            )
        }
    }

    fun onUnlockingTipsButtonClicked() {
        navigationEvent.value = Navigation.UnlockingInfoForRide
        sharedModalityAnalytics.trackActiveRideOnLockInformationClick()
    }

    fun onSelectedZoneInfoDismissed() {
        // The null selection comes back through selectedZoneFlow, and the init collector then
        // clears selectedZoneInfo.
        mapState.selectedZone(null)
    }

    fun onUnlockingTipsMessageDismissed() {
        // Persists the dismissal for the ride first, then hides the message on screen. The
        // location observer uses the same pair of calls.
        dismissUnlockingTipsForRide()
        clearUnlockingTipsMessage()
    }

    private fun dismissUnlockingTipsForRide() {
        // Does nothing while no ride or ride id has been mapped yet.
        rideStateFlow.value.ride?.id?.let(disableUnlockingTipsForRide::invoke)
    }

    private fun handleRideOperationError(operation: RideOperation, throwable: Throwable) {
        // This exception leads to the locking info page instead of an error dialog.
        if (throwable is BikeUnlockedUponStoppingException) {
            navigationEvent.value = Navigation.LockingInfoForStoppingRide
        } else {
            rideStateFlow.update { rideState ->
                when (operation) {
                    RideOperation.RESUME_USAGE -> {
                        // The mapper receives the operation, a title and a flag. END_USAGE passes
                        // true and RESUME_USAGE passes false.
                        rideState.copy(errorContent = rideOperationErrorDialogContentMapper.map(throwable, ResString.ResId(R.string.shared_modality_resume_ride_error_title), false, operation))
                    }
                    RideOperation.END_USAGE -> {
                        rideState.copy(errorContent = rideOperationErrorDialogContentMapper.map(throwable, ResString.ResId(R.string.shared_modality_stop_ride_error_title), true, operation))
                    }
                }
            }
        }
    }

    private fun clearUnlockingTipsMessage() {
        messageStateLiveData.update(::clearMessageFlags)
    }

    /**
     * Resets only showUnlockingTips. The zone infos are kept, so the message can fall back to
     * InZone.
     */
    private fun clearMessageFlags(messageState: MessageState): MessageState {
        return messageState.copy(
            showUnlockingTips = false,
        )
    }

    /**
     * Starts two independent collections of observeRideDetails: one for ride and button state and
     * one for zone, tip and feature-tip side effects.
     */
    private fun observeRideStreams(scope: CoroutineScope) {
        scope.launch {
            observeRideDetails().collect {
                // Buttons are mapped afresh on each emission, and loading flags set by
                // setOperationLoading are carried over for operations that are still available.
                rideStateFlow.update { rideState ->
                    rideState.copy(
                        ride = rideDetailsUiMapper.map(it),
                        rideButtons = rideButtonsMapper.map(it?.availableOperations)
                            ?.mapValues { (operation, button) ->
                                rideState.rideButtons?.get(operation)
                                    ?.let { current -> button.copy(isLoading = current.isLoading) }
                                    ?: button
                            },
                    )
                }
            }
        }
        // distinctUntilChanged skips repeated equal ride details, so the provider, tips and
        // feature tip are recomputed only when the details change.
        scope.launch {
            observeRideDetails()
                .distinctUntilChanged()
                .collect {
                    // Null details pass null provider and name to the zone layer.
                    zoneMarkerLayer.setZonesProvider(
                        it?.provider,
                        it?.modalityDetails?.name,
                    )
                    messageStateLiveData.update { messageState ->
                        val ride = rideStateFlow.value.ride
                        // The ride id is read from the mapped ride in rideStateFlow rather than
                        // from this emission, so it depends on what the first collector has
                        // stored.
                        val rideId = ride?.id
                        // Tips show only when a mapped ride with an id exists. Otherwise the flag
                        // is set to false, which also hides tips when the ride disappears.
                        val showUnlockingTips = if (ride != null && rideId != null) {
                            areUnlockingTipsForRideEnabled(rideId)
                        } else {
                            false
                        }
                        messageState.copy(
                            showUnlockingTips = showUnlockingTips
                        )
                    }
                    // Rereads the tip state on each distinct ride emission, so a tip disabled
                    // elsewhere is hidden here too.
                    featureTipStateLiveData.update { featureTipState ->
                        featureTipState.copy(
                            isCloseButtonFeatureTipVisible = featureTipEnabler.isFeatureTipActive(FeatureTip.ACTIVE_RIDE_CLOSE_BUTTON)
                        )
                    }
                }
        }
    }

    /**
     * Each location update can dismiss unlocking tips and recomputes both the in-zone message and
     * the parking-mode message.
     */
    private fun launchUserLocationObserver() {
        viewModelScope.launch {
            // The onStart emission gives one immediate update before mapState emits: the last
            // known location, or UTRECHT when none is returned.
            mapState.userLocationSharedFlow
                .onStart {
                    // Start with the last known location, falling back to Utrecht
                    emit(
                        getPermissionSafeLastUserLocation().getOrNull() ?: UTRECHT,
                    )
                }
                .collect { userLocation ->
                    rideStateFlow.value.ride?.id?.let { rideId ->
                        if (hasUserMovedFromInitialVehicleLocation(rideId, userLocation)) {
                            // Once the user has moved away from the vehicle's starting location,
                            // tips are disabled for this ride and hidden. Later locations repeat
                            // these calls.
                            dismissUnlockingTipsForRide()
                            clearUnlockingTipsMessage()
                        }
                    }
                    // Zone values are read at the moment of each location update. Changes to the
                    // zones alone do not trigger a recomputation.
                    val operationalZones = zoneMarkerLayer.operationalZones.value.map(::GoogleMapsZoneModel)
                    val zones = zoneMarkerLayer.zones.value.map(::GoogleMapsZoneModel)

                    // Operational zones come first in the combined list passed to
                    // getLocationAwareMessage.
                    val zoneModels = operationalZones + zones
                    val zoneInfo = GoogleMapsZoneModel.getLocationAwareMessage(
                        zoneModels,
                        userLocation.toLatLng(),
                    )
                    messageStateLiveData.update {
                        it.copy(inZoneInfo = zoneInfo)
                    }
                    // Only operational zones decide the parking mode. If no mode or no message is
                    // found, the fixed no-parking-mode string is used, so this message is never
                    // null after the first location.
                    val parkingModeMessage = GoogleMapsZoneModel.getParkingMode(
                        operationalZones,
                        userLocation.toLatLng(),
                    )?.message?.let(ResString::String)
                        ?: ResString.ResId(R.string.maas_active_ride_no_parking_mode_message)
                    rideStateFlow.update { it.copy(zoneParkingModeMessage = parkingModeMessage) }
                }
        }
    }

    private fun clearErrorContent(rideState: RideState): RideState {
        return rideState.copy(errorContent = null)
    }

    /**
     * Replaces only the entry for this operation in a copy of the map. For example, marking
     * END_USAGE as loading leaves every other button unchanged.
     */
    private fun setOperationLoading(operation: RideOperation, isLoading: Boolean) {
        // Does nothing when buttons have not been mapped yet or when the operation has no button.
        val currentButtons = rideStateFlow.value.rideButtons ?: return
        val updatedRideButtons = currentButtons.toMutableMap()
        val button = updatedRideButtons[operation] ?: return
        updatedRideButtons[operation] = button.copy(isLoading = isLoading)
        rideStateFlow.update { rideState ->
            rideState.copy(rideButtons = updatedRideButtons)
        }
    }

    /**
     * Same result as clearErrorContent. This one serves dialog dismissal and the other serves
     * confirmation.
     */
    private fun clearErrorDialog(rideState: RideState): RideState =
        rideState.copy(
            errorContent = null,
        )

    /**
     * Observing this LiveData is what starts observeRideStreams the first time.
     */
    val rideState = rideStateLiveData
    val navigation: LiveData<Navigation> = navigationEvent
}
