/*
 * Drives the active shared-vehicle booking screen by keeping booking details, operation buttons,
 * an error dialog and a parking-mode message in one StateFlow, which is exposed as LiveData.
 * On-screen messages, the close-button feature tip and one-shot navigation each get their own
 * LiveData. Booking details flow in through two collectors that start the first time bookingState
 * is observed. User location and the selected map zone are collected from init for the whole
 * view-model lifetime. Each location update recomputes the in-zone message and the parking-mode
 * text, and it can also drop the unlocking tips. Booking operations run from click handlers, and
 * their failures become error dialog content in BookingState.
 */
package nl.ns.feature.sharedmodality.use

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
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
import nl.ns.feature.sharedmodality.use.mapper.BookingButtonsMapper
import nl.ns.feature.sharedmodality.use.mapper.BookingDetailsUiStateMapper
import nl.ns.feature.sharedmodality.use.mapper.BookingOperationErrorDialogContentMapper
import nl.ns.feature.sharedmodality.use.model.BookingDetails
import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.feature.sharedmodality.use.model.OperationButton
import nl.ns.feature.sharedmodality.zones.ZoneMarkerMapLayerUiData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.sharedmodality.domain.use.exception.BikeUnlockedUponStoppingException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.AreUnlockingTipsForRideEnabled
import nl.ns.lib.sharedmodality.domain.use.usecase.DisableUnlockingTipsForRide
import nl.ns.lib.sharedmodality.domain.use.usecase.ExecuteBookingOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMarkerMapLayer
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails as DomainBookingDetails

@Suppress("TooManyFunctions")
class ActiveBookingViewModel(
    private val observeBookingDetails: ObserveBookingDetails,
    getLocationPermission: GetLocationPermission,
    private val getPermissionSafeLastUserLocation: GetPermissionSafeLastUserLocation,
    getLastUserLocation: GetLastUserLocation,
    getUserLocation: GetUserLocation,
    private val rideDetailsUiMapper: BookingDetailsUiStateMapper,
    private val bookingButtonsMapper: BookingButtonsMapper,
    private val bookingOperationErrorDialogContentMapper: BookingOperationErrorDialogContentMapper,
    private val areUnlockingTipsForRideEnabled: AreUnlockingTipsForRideEnabled,
    private val disableUnlockingTipsForRide: DisableUnlockingTipsForRide,
    private val executeBookingOperation: ExecuteBookingOperation,
    getZonesForBoundingBox: GetZonesForBoundingBox,
    private val hasUserMovedFromInitialVehicleLocation: HasUserMovedFromInitialVehicleLocation,
    private val featureTipEnabler: FeatureTipEnabler,
    private val sharedModalityAnalytics: SharedModalityAnalytics,
) : ViewModel() {
    /**
     * Holds the screen state read by bookingState and by several helpers here. Every change goes
     * through copy on the current value, so fields not named in an update are kept. For example,
     * setting a parking-mode message leaves the booking and its buttons as they were.
     */
    private val bookingStateMutable = MutableStateFlow(BookingState())

    /**
     * Set to true once and never reset. A later onStart therefore skips starting the collectors,
     * so two more launches never happen.
     */
    private var dataCollectorsStarted = false

    /**
     * Collectors start on first collection, in viewModelScope, so they outlive the observer. A
     * timeout of 0 stops the LiveData source as soon as it goes inactive, and onStart runs again
     * on the next activation, but the booking collectors are only launched the first time.
     */
    val bookingState: LiveData<BookingState> = bookingStateMutable
        .onStart {
            if (!dataCollectorsStarted) {
                dataCollectorsStarted = true
                startDataCollectors(viewModelScope)
            }
        }
        .asLiveData(timeoutInMs = 0L)

    /**
     * One-shot navigation commands. The screen reacts to each assigned value instead of reading a
     * persistent state.
     */
    private val navigationEvent: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * The zone layer is kept as a field because several places use it: the booking message
     * collector gives it a provider, and the location collector reads its zone lists.
     */
    private val zoneMarkerMapLayer = ZoneMarkerMapLayer(viewModelScope, getZonesForBoundingBox)

    /**
     * The map follows the user at zoom 15. When no location is known it falls back to UTRECHT at
     * zoom 12. Its user location and selected zone flows feed the collectors started in init.
     */
    val mapState = MapState(
        scope = viewModelScope,
        mapLayerPairs = listOf(
            MapLayerPair(
                mapLayer = zoneMarkerMapLayer,
                uiData = ZoneMarkerMapLayerUiData(),
            ),
        ),
        controlData = MapControlData(
            isInformationListVisible = true,
            showNextVehicleButton = true,
            viewType = MapViewType.FollowUserLocation(
                zoomLevel = 15.0f,
                fallbackLocation = UTRECHT.toLatLng(),
                fallbackLocationZoomLevel = 12.0f,
            ),
            showPlanRideFab = false,
            showMapLegenda = true,
        ),
        getLastUserLocation = getLastUserLocation,
        getUserLocation = getUserLocation,
        getLocationPermission = getLocationPermission,
    )

    /**
     * All fields stay null until the first booking emission or location update fills them. A null
     * errorContent means no dialog is shown.
     */
    data class BookingState(
        val errorContent: ErrorDialogContent? = null,
        val booking: BookingDetails? = null,
        val bookingButtons: Map<BookingOperation, OperationButton>? = null,
        val zoneParkingModeMessage: ResString? = null,
    )

    private val messageStateMutable = MutableLiveData(MessageState())
    val messageState: LiveData<MessageState> = messageStateMutable

    private val featureTipStateMutable = MutableLiveData(FeatureTipState())
    val featureTipState: LiveData<FeatureTipState> = featureTipStateMutable

    data class MessageState(
        val showUnlockingTips: Boolean = false,
        val inZoneInfo: ZoneInfo? = null,
        val selectedZoneInfo: ZoneInfo? = null,
    ) {
        /**
         * Picks one message in priority order: a selected zone first, then unlocking tips, then
         * the in-zone info. For example, if both selectedZoneInfo and inZoneInfo are set, the
         * result is SelectedZone, and InZone comes back only after the selected zone is cleared.
         */
        val type: OnScreenMessage? = when {
            selectedZoneInfo != null -> OnScreenMessage.SelectedZone(selectedZoneInfo)
            showUnlockingTips -> OnScreenMessage.UnlockingTips
            inZoneInfo != null -> OnScreenMessage.InZone(inZoneInfo)
            else -> null
        }
    }

    data class FeatureTipState(
        val isCloseButtonFeatureTipVisible: Boolean = false,
    )

    sealed class OnScreenMessage {
        data class InZone(val zoneInfo: ZoneInfo) : OnScreenMessage()
        data class SelectedZone(val zoneInfo: ZoneInfo) : OnScreenMessage()
        object UnlockingTips : OnScreenMessage()
    }

    /**
     * These collectors are launched here, not on first observation. Location and zone selection
     * therefore update messageState and the parking message even before bookingState has an
     * observer.
     */
    init {
        mapState.startListeners()
        startLocationCollector()
        viewModelScope.launch {
            mapState.selectedZoneFlow.collect(SelectedZoneMessageCollector())
        }
    }

    fun onCloseClicked() {
        sharedModalityAnalytics.trackActiveBookingOnDismissClick()
    }

    /**
     * Maps the confirm action to a navigation event, and any other action only closes the dialog.
     * The error content is cleared in every case, so the dialog does not reappear on the next
     * state emission.
     */
    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        if (confirmAction == ConfirmAction.OpenLocationPermissionSettings) {
            navigationEvent.value = Navigation.OpenLocationPermissionSettings
        } else if (confirmAction == ConfirmAction.OpenLocationServiceSettings) {
            navigationEvent.value = Navigation.OpenLocationServiceSettings
        } else if (confirmAction is ConfirmAction.NavigateToUrl) {
            navigationEvent.value = Navigation.OpenWebFlow(confirmAction.url)
        }
        bookingStateMutable.update(::clearErrorContent)
    }

    fun onErrorDialogDismissed() {
        bookingStateMutable.update(::clearErrorDialogOnDismiss)
    }

    /**
     * The feature tip is disabled in persistent settings first. The visible flag is then read back
     * from the enabler, so it follows whatever the enabler now reports.
     */
    fun onFeatureTipDismissed() {
        featureTipEnabler.disableFeatureTip(FeatureTip.ACTIVE_BOOKING_CLOSE_BUTTON)
        featureTipStateMutable.update(::hideFeatureTip)
    }

    fun onMoreInformationClicked() {
        navigationEvent.value = Navigation.MoreInformationAboutRide
        sharedModalityAnalytics.trackActiveBookingOnMoreInformationClick()
    }

    /**
     * RESUME_USAGE only opens the pause or resume page. END_USAGE runs here: the button is marked
     * as loading, the operation executes, a success opens the confirmation, a failure goes to
     * handleOperationError, and loading is cleared at the end either way.
     */
    fun onRideOperationClicked(operation: BookingOperation) {
        when (operation) {
            BookingOperation.RESUME_USAGE -> {
                navigationEvent.value = Navigation.OpenPauseOrResumeRidePage
            }

            BookingOperation.END_USAGE -> {
                sharedModalityAnalytics.trackActiveBookingOnOperationClick(operation)
                viewModelScope.launch {
                    setOperationLoading(operation, true)
                    val result = executeBookingOperation(operation)
                    if (result.isSuccess) {
                        navigationEvent.value = Navigation.OpenRideStoppedConfirmation
                    }
                    result.exceptionOrNull()?.let { exception ->
                        handleOperationError(operation, exception)
                    }
                    setOperationLoading(operation, false)
                }
            }
        }
    }

    fun onSelectedZoneInfoDismissed() {
        // Clearing the selection on the map makes selectedZoneFlow emit, which in turn resets
        // selectedZoneInfo through SelectedZoneMessageCollector.
        mapState.selectedZone(null)
    }

    fun onUnlockingTipsButtonClicked() {
        navigationEvent.value = Navigation.UnlockingInfoForRide
        sharedModalityAnalytics.trackActiveBookingOnLockInformationClick()
    }

    /**
     * The tips are disabled for the booking and also hidden right away, so the message goes now
     * and does not return for this booking.
     */
    fun onUnlockingTipsMessageDismissed() {
        disableUnlockingTipsForBooking()
        dismissUnlockingTipsMessage()
    }

    fun trackScreen() {
        sharedModalityAnalytics.trackActiveBookingScreen()
    }

    private fun disableUnlockingTipsForBooking() {
        // Does nothing when no booking is loaded yet, because there is no id to disable the tips
        // for.
        bookingStateMutable.value.booking?.id?.let { bookingId ->
            disableUnlockingTipsForRide(bookingId)
        }
    }

    private fun dismissUnlockingTipsMessage() {
        messageStateMutable.update(::withUnlockingTipsHidden)
    }

    /**
     * Each launch calls observeBookingDetails separately. The state collector gets every emission.
     * The message collector skips values equal to the previous one, so the zone provider and the
     * messages are reset only when the details really change.
     */
    private fun startDataCollectors(scope: CoroutineScope) {
        scope.launch {
            observeBookingDetails().collect(BookingDetailsStateCollector())
        }
        scope.launch {
            observeBookingDetails()
                .distinctUntilChanged()
                .collect(BookingDetailsMessageCollector())
        }
    }

    /**
     * Before the first live update, onStart emits the last known location, or UTRECHT if none is
     * available. This way the zone message and the parking message are computed once right away.
     */
    private fun startLocationCollector() {
        viewModelScope.launch {
            mapState.userLocationSharedFlow
                .onStart {
                    emit(getPermissionSafeLastUserLocation().getOrNull() ?: UTRECHT)
                }
                .collect(UserLocationCollector())
        }
    }

    /**
     * A bike that is still unlocked when the ride stops leads to the locking info page, not to an
     * error dialog. Any other failure is turned into dialog content.
     */
    private fun handleOperationError(operation: BookingOperation, throwable: Throwable) {
        if (throwable is BikeUnlockedUponStoppingException) {
            navigationEvent.value = Navigation.LockingInfoForStoppingRide
        } else {
            bookingStateMutable.update { buildErrorState(operation, throwable, this) }
        }
    }

    private fun buildErrorState(
        operation: BookingOperation,
        throwable: Throwable,
        state: BookingState,
    ): BookingState {
        // Both branches use the same mapper. They differ only in the title and in the stop-ride
        // flag, which the mapper uses to shape the dialog content.
        val errorDialogContent = when (operation) {
            BookingOperation.RESUME_USAGE ->
                bookingOperationErrorDialogContentMapper.map(
                    throwable,
                    titleRes = ResString.ResId(R.string.shared_modality_resume_ride_error_title),
                    isStopRideAction = false,
                    bookingOperation = operation,
                )

            BookingOperation.END_USAGE ->
                bookingOperationErrorDialogContentMapper.map(
                    throwable,
                    titleRes = ResString.ResId(R.string.shared_modality_stop_ride_error_title),
                    isStopRideAction = true,
                    bookingOperation = operation,
                )
        }
        return state.copy(
            errorContent = errorDialogContent,
        )
    }

    /**
     * Changes only the button of the given operation. Nothing happens if no buttons are loaded or
     * if the operation has no button, for example when the booking does not offer it.
     */
    private fun setOperationLoading(operation: BookingOperation, isLoading: Boolean) {
        val currentButtons = bookingStateMutable.value.bookingButtons ?: return
        val updatedButtons = currentButtons.toMutableMap()
        // The map was copied above, so the button in the current state is not changed in place.
        // The state is replaced only when a button was found.
        updatedButtons[operation]?.let { operationButton ->
            updatedButtons[operation] = operationButton.copy(isLoading = isLoading)
            bookingStateMutable.update { withBookingButtons(updatedButtons, this) }
        }
    }

    private fun clearErrorContent(state: BookingState): BookingState {
        return state.copy(errorContent = null)
    }

    /**
     * Like clearErrorContent, this removes errorContent, so no dialog remains after a dismiss.
     */
    private fun clearErrorDialogOnDismiss(state: BookingState): BookingState {
        return state.copy(errorContent = null)
    }

    private fun hideFeatureTip(state: FeatureTipState): FeatureTipState {
        return state.copy(
            isCloseButtonFeatureTipVisible =
            featureTipEnabler.isFeatureTipActive(
                FeatureTip.ACTIVE_BOOKING_CLOSE_BUTTON,
            ),
        )
    }

    /**
     * A null zone model clears selectedZoneInfo, which lets MessageState.type fall back to the
     * unlocking tips or the in-zone info.
     */
    private fun updateZoneMessage(
        selectedZoneModel: ZoneModel?,
        state: MessageState,
    ): MessageState {
        return state.copy(
            selectedZoneInfo = selectedZoneModel?.zoneInteractionMessage,
        )
    }

    private fun updateBookingDetailsState(
        booking: DomainBookingDetails?,
        state: BookingState,
    ): BookingState {
        // The booking buttons are rebuilt from every emission. Loading flags set by
        // setOperationLoading are carried over, so they survive booking updates.
        return state.copy(
            booking = rideDetailsUiMapper.map(booking),
            bookingButtons = bookingButtonsMapper.map(booking?.availableOperations)
                ?.mapValues { (operation, button) ->
                    state.bookingButtons?.get(operation)
                        ?.let { button.copy(isLoading = it.isLoading) }
                        ?: button
                },
        )
    }

    /**
     * The booking id is read from bookingStateMutable, not from the emitted value. The result
     * therefore depends on what BookingDetailsStateCollector has stored so far. Without a booking
     * id, the tips are hidden.
     */
    private fun updateMessageForBooking(state: MessageState): MessageState {
        val bookingId = bookingStateMutable.value.booking?.id
        return state.copy(
            showUnlockingTips = (bookingId != null && areUnlockingTipsForRideEnabled(bookingId)),
        )
    }

    /**
     * The visibility is re-read from the enabler on each booking change, so a tip disabled
     * elsewhere stays hidden.
     */
    private fun updateFeatureTip(state: FeatureTipState): FeatureTipState {
        return state.copy(
            isCloseButtonFeatureTipVisible =
            featureTipEnabler.isFeatureTipActive(
                FeatureTip.ACTIVE_BOOKING_CLOSE_BUTTON,
            ),
        )
    }

    private fun withBookingButtons(
        bookingButtons: Map<BookingOperation, OperationButton>,
        state: BookingState,
    ) =
        state.copy(bookingButtons = bookingButtons)

    private fun withUnlockingTipsHidden(state: MessageState) =
        state.copy(showUnlockingTips = false)

    /**
     * The location collector always passes a non-null message here, using a fallback text when no
     * parking mode applies.
     */
    private fun setParkingModeMessage(
        parkingModeMessage: ResString?,
        state: BookingState,
    ): BookingState {
        return state.copy(zoneParkingModeMessage = parkingModeMessage)
    }

    private fun showLocationAwareMessage(
        locationAwareMessage: ZoneInfo?,
        state: MessageState,
    ): MessageState {
        return state.copy(
            inZoneInfo = locationAwareMessage,
        )
    }

    /**
     * Values sent through navigationEvent. OpenWebFlow carries the url from a NavigateToUrl
     * confirm action.
     */
    interface Navigation {
        object Close : Navigation

        object MoreInformationAboutRide : Navigation

        object UnlockingInfoForRide : Navigation

        object LockingInfoForStoppingRide : Navigation

        object OpenPauseOrResumeRidePage : Navigation

        object OpenRideStoppedConfirmation : Navigation

        object OpenLocationPermissionSettings : Navigation

        object OpenLocationServiceSettings : Navigation

        data class OpenWebFlow(val url: String) : Navigation
    }

    /**
     * Receives every emission, including null, so the booking fields and buttons follow the latest
     * value.
     */
    private inner class BookingDetailsStateCollector : FlowCollector<DomainBookingDetails?> {
        override suspend fun emit(value: DomainBookingDetails?) {
            bookingStateMutable.update {
                updateBookingDetailsState(value, this)
            }
        }
    }

    private inner class BookingDetailsMessageCollector : FlowCollector<DomainBookingDetails?> {
        override suspend fun emit(value: DomainBookingDetails?) {
            // Points the zone layer at the booking's provider and modality name. When the booking
            // is null, both arguments are null.
            zoneMarkerMapLayer.setZonesProvider(
                value?.provider,
                value?.modalityDetails?.name,
            )
            messageStateMutable.update(::updateMessageForBooking)
            featureTipStateMutable.update(::updateFeatureTip)
        }
    }

    /**
     * Runs on every location emission, the first one included. Zone lists are read as snapshots
     * through value, so a change in zones alone does not recompute the messages until the next
     * location arrives.
     */
    private inner class UserLocationCollector : FlowCollector<UserLocation> {
        override suspend fun emit(value: UserLocation) {
            bookingStateMutable.value.booking?.id?.let { bookingId ->
                if (hasUserMovedFromInitialVehicleLocation(bookingId, value)) {
                    disableUnlockingTipsForBooking()
                    dismissUnlockingTipsMessage()
                }
            }

            val operationalZones = zoneMarkerMapLayer.operationalZones.value.map(::GoogleMapsZoneModel)
            val zones = operationalZones +
                zoneMarkerMapLayer.zones.value.map(::GoogleMapsZoneModel)

            // The location-aware message is looked up in both the operational zones and the other
            // zones. The parking mode below uses only the operational zones.
            val locationAwareMessage = GoogleMapsZoneModel.getLocationAwareMessage(zones, value.toLatLng())
            messageStateMutable.update { showLocationAwareMessage(locationAwareMessage, it) }

            val parkingMode = GoogleMapsZoneModel.getParkingMode(operationalZones, value.toLatLng())

            // A parking mode found at the location gives its own message text. If none is found, a
            // fixed resource text is used, so zoneParkingModeMessage stays non-null after the
            // first location.
            val parkingModeMessage = parkingMode
                ?.let { ResString.String(it.message) }
                ?: ResString.ResId(R.string.maas_active_ride_no_parking_mode_message)
            bookingStateMutable.update { setParkingModeMessage(parkingModeMessage, this) }
        }
    }

    private inner class SelectedZoneMessageCollector : FlowCollector<ZoneModel?> {
        /**
         * Each selection change, including null when the selection is cleared, rewrites
         * selectedZoneInfo in the message state.
         */
        override suspend fun emit(value: ZoneModel?) {
            messageStateMutable.update { updateZoneMessage(value, it) }
        }
    }
}
