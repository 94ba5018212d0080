/*
 * Drives the active shared-mobility booking screen. It turns a stream of booking details, a map
 * with zone and parking layers, user location and user actions into four outputs: booking state,
 * on-screen message state, feature-tip state and one-shot navigation events. Booking details are
 * collected eagerly for the parking marker and for operations. The collectors that build the
 * booking state run only while the LiveData from getBookingState has an observer. Ending a booking
 * sets its button to loading, runs the operation, and then either navigates or stores error dialog
 * content. The screen must call collectUserLocation and collectSelectedZone to get the parking
 * warning and selected-zone messages.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.updateIfNotNull
import nl.ns.component.map.MapState
import nl.ns.component.map.model.MapControlData
import nl.ns.component.map.model.MapViewType
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.welnetia.R
import nl.ns.feature.welnetia.map.markers.ParkingMarkerMapLayer
import nl.ns.feature.welnetia.map.zones.ZoneMarkerMapLayer
import nl.ns.feature.welnetia.sharedmodality.common.ui.UTRECHT
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingDetailsUiStateMapper
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingOperationErrorDialogContentMapper
import nl.ns.feature.welnetia.sharedmodality.use.model.BookingDetails
import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.welnetia.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.sharedmodality.domain.licenseplate.LastSelectedLicensePlate
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.exception.BikeUnlockedUponStoppingException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.InfoLink
import nl.ns.lib.sharedmodality.domain.use.model.UrlType
import nl.ns.lib.sharedmodality.domain.use.usecase.AreUnlockingTipsForRideEnabled
import nl.ns.lib.sharedmodality.domain.use.usecase.DisableUnlockingTipsForRide
import nl.ns.lib.sharedmodality.domain.use.usecase.ExecuteBookingOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation

/**
 * The location use cases, permission getter and zone fetcher are not kept as properties. They are
 * only handed to mapState and zoneMarkerMapLayer during construction.
 */
class ActiveBookingViewModel(
    private val observeBookingDetails: ObserveBookingDetails,
    getLocationPermission: GetLocationPermission,
    private val getPermissionSafeLastUserLocation: GetPermissionSafeLastUserLocation,
    getLastUserLocation: GetLastUserLocation,
    getUserLocation: GetUserLocation,
    private val rideDetailsUiMapper: BookingDetailsUiStateMapper,
    private val bookingOperationErrorDialogContentMapper: BookingOperationErrorDialogContentMapper,
    private val areUnlockingTipsForRideEnabled: AreUnlockingTipsForRideEnabled,
    private val disableUnlockingTipsForRide: DisableUnlockingTipsForRide,
    private val executeBookingOperation: ExecuteBookingOperation,
    getZonesForBoundingBox: GetZonesForBoundingBox,
    private val hasUserMovedFromInitialVehicleLocation: HasUserMovedFromInitialVehicleLocation,
    private val featureTipEnabler: FeatureTipEnabler,
    private val analyticsTracker: AnalyticsTracker,
    private val getEnvironment: GetEnvironment,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val lastSelectedLicensePlate: LastSelectedLicensePlate
) : ViewModel() {

    /**
     * Becomes true once the user is found to have moved away from the vehicle. After that, further
     * location updates skip the check, so the parking warning is raised at most once per
     * ViewModel.
     */
    private var hasStartedTracking = false

    /**
     * Stays null until observeBookingDetailsChanges receives its first non-null booking details.
     * Later changes go through updateIfNotNull or check for null first.
     */
    private val bookingStateFlow = MutableStateFlow<BookingState?>(null)
    /**
     * The collectors start only when the LiveData first gets an active observer, and a zero
     * timeout cancels the upstream as soon as the last observer leaves. Each new activation runs
     * onStart again, so the collectors are launched again in the collecting coroutine's scope and
     * are cancelled together with it.
     */
    private val bookingStateLiveData = bookingStateFlow.onStart { launchCollectors(CoroutineScope(currentCoroutineContext())) }.asLiveData(timeoutInMs = 0L)
    /**
     * Read by the init collector, trackScreen, onRideOperationClicked and
     * combineBookingAndMessageState. Eagerly starts one upstream collection at construction that
     * lasts as long as viewModelScope, and the value is null until the first emission.
     */
    private val bookingDetailsStateFlow = observeBookingDetails().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds one-shot navigation. The public navigation property exposes it only as read-only
     * LiveData.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Gets its zones provider only from combineBookingAndMessageState, and only for
     * DOTT_ELECTRIC_BIKE bookings.
     */
    private val zoneMarkerMapLayer = ZoneMarkerMapLayer(viewModelScope, getZonesForBoundingBox)
    /**
     * Its active booking location is supplied by the collector started in init.
     */
    private val parkingMarkerMapLayer = ParkingMarkerMapLayer()

    /**
     * Shows both marker layers and a user-location button, with a default view at zoom level 15 on
     * UTRECHT.
     */
    val mapState = MapState(
        scope = viewModelScope,
        mapLayers = listOf(zoneMarkerMapLayer, parkingMarkerMapLayer),
        mapControl = MapControlData(
            showUserLocationButton = true,
            mapViewType = MapViewType.FlexLocation(
                defaultZoomLevel = 15f,
                defaultLocation = UTRECHT.toLatLng()
            )
        ),
        getLastUserLocation = getLastUserLocation,
        getUserLocation = getUserLocation,
        getLocationPermission = getLocationPermission
    )

    /**
     * The mutable holders are private, and the screen reads them through the read-only StateFlow
     * views next to them.
     */
    private val messageStateFlow = MutableStateFlow(MessageState())
    val messageState: StateFlow<MessageState> = messageStateFlow
    private val featureTipStateFlow = MutableStateFlow(FeatureTipState())
    val featureTipState: StateFlow<FeatureTipState> = featureTipStateFlow

    init {
        mapState.startListeners()
        viewModelScope.launch {
            // Runs for the ViewModel's whole life, not only while the booking state is observed.
            // Booking details without a modalityLocation leave the parking marker unchanged.
            bookingDetailsStateFlow.filterNotNull().collect { bookingDetails ->
                bookingDetails.modalityLocation?.let(parkingMarkerMapLayer::setActiveBookingLocation)
            }
        }
    }

    fun trackScreen() {
        viewModelScope.launch {
            // Waits for the first non-null booking details, bounded by the timeout. If none arrive
            // in time, the result is null and falls to the else branch, so no screen is tracked.
            // Service types not listed are not tracked either.
            when (bookingDetailsStateFlow.withTimeoutBookingDetails(REDUX_STATE_CHANGE_TIMEOUT)?.sharedModalityType?.serviceType) {
                SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> analyticsTracker.trackScreen(Avo.ScreenName.DOTT_ACTIVERIDE)
                SharedModalityServiceType.PAID_STREET_PARKING, SharedModalityServiceType.PAID_PARKING_GARAGE -> analyticsTracker.trackScreen(Avo.ScreenName.WELNETIA_STREETPARKINGACTIVEBOOKING)
                SharedModalityServiceType.OV_FIETS_ELECTRIC, SharedModalityServiceType.OV_FIETS_REGULAR -> analyticsTracker.trackScreen(Avo.ScreenName.WELNETIA_OVFIETSACTIVE)
                else -> {}
            }
        }
    }

    /**
     * A ConfirmAction with no branch here sends no navigation and only closes the dialog.
     */
    fun onErrorDialogConfirmed(confirmAction: ConfirmAction) {
        when (confirmAction) {
            ConfirmAction.OpenLocationPermissionSettings -> navigationEvent.value = Navigation.OpenLocationPermissionSettings
            ConfirmAction.OpenLocationServiceSettings -> navigationEvent.value = Navigation.OpenLocationServiceSettings
            is ConfirmAction.NavigateToUrl -> navigationEvent.value = Navigation.OpenWebModal(confirmAction.url)
            else -> {}
        }
        // Runs after every confirm action, so the error dialog is cleared even when no navigation
        // is sent.
        bookingStateFlow.updateIfNotNull { copy(errorContent = null) }
    }

    fun onErrorDialogDismissed() {
        bookingStateFlow.updateIfNotNull { copy(errorContent = null) }
    }

    fun onFeatureTipDismissed() {
        featureTipEnabler.disableFeatureTip(FeatureTip.ACTIVE_BOOKING_CLOSE_BUTTON)
        // Reads the flag back from the enabler after disabling the tip, so visibility follows what
        // the enabler reports rather than being forced to false.
        featureTipStateFlow.update { it.copy(isCloseButtonFeatureTipVisible = featureTipEnabler.isFeatureTipActive(FeatureTip.ACTIVE_BOOKING_CLOSE_BUTTON)) }
    }

    fun onInfoLinkClicked(infoLink: InfoLink) {
        // Tracks the click before navigating, for every link type.
        analyticsTracker.trackButtonClickEvent(infoLink.analyticsValue)
        navigationEvent.value = when (infoLink.type) {
            // DEEPLINK and HREF are handled the same way: both open the link's uri in a web modal.
            UrlType.DEEPLINK -> Navigation.OpenWebModal(infoLink.url.uri)
            UrlType.HREF -> Navigation.OpenWebModal(infoLink.url.uri)
            // Links of unknown type fall back to the default info page, formatted with the
            // environment code first and the configured language code second.
            UrlType.UNKNOWN -> Navigation.OpenWebPush(
                ResString.ResIdWithParams(
                    res = R.string.shared_modality_default_info_url,
                    params = listOf(getEnvironment().code, getConfiguredLanguage().code)
                )
            )
        }
    }

    fun onMoreInformationClicked() {
        // The provider comes from the last value of the booking state LiveData. Nothing happens
        // while no state has been built, or for any provider not listed.
        val link = when (bookingStateLiveData.value?.sharedModalityType?.provider) {
            SharedModalityProvider.MOVE_YOU ->
                R.string.shared_modality_parking_active_booking_info_url
            SharedModalityProvider.DOTT_BIKE ->
                R.string.shared_modality_dott_active_ride_info_url
            SharedModalityProvider.OV_FIETS ->
                R.string.shared_modality_ov_fiets_active_booking_info_url
            else -> null
        }
        if (link != null) navigationEvent.value = Navigation.OpenWebPush(
            ResString.ResIdWithParams(
                res = link,
                params = listOf(getEnvironment().code, getConfiguredLanguage().code)
            )
        )
    }

    fun onParkingWarningDismissed() {
        messageStateFlow.update { it.copy(parkingWarning = false) }
    }

    /**
     * Observing this LiveData is what starts the booking state collectors.
     */
    fun getBookingState(): LiveData<BookingState?> = bookingStateLiveData

    fun onRideOperationClicked(operation: BookingOperation) {
        // Precondition: booking details must already have arrived, otherwise the click throws
        // instead of being ignored.
        val sharedModalityType = bookingDetailsStateFlow.value?.sharedModalityType
            ?: throw IllegalStateException("Can not proceed: no sharedModalityType")

        // Only END_USAGE is accepted; any other operation throws before anything is launched.
        if (operation != BookingOperation.END_USAGE) {
            throw IllegalStateException("RESUME_USAGE not supported for active booking screen")
        }

        viewModelScope.launch {
            // Loading is set on this operation's button before the call and cleared after the
            // success or failure handler has run.
            setOperationLoading(operation, isLoading = true)
            executeBookingOperation(operation, sharedModalityType)
                .onSuccess {
                    // For example, a successful end of a DOTT ride sends
                    // OpenRideStoppedConfirmation. A failure goes to handleOperationError with the
                    // type captured before the launch.
                    navigationEvent.value = Navigation.OpenRideStoppedConfirmation
                }.onFailure {
                    handleOperationError(sharedModalityType, operation, it)
                }
            setOperationLoading(operation, isLoading = false)
        }
    }

    fun onSelectedZoneInfoDismissed() {
        mapState.selectedZone(null)
    }

    fun onUnlockingTipsButtonClicked() {
        navigationEvent.value = Navigation.UnlockingInfoForRide
    }

    fun onUnlockingTipsMessageDismissed() {
        // Stores the dismissal for the booking first, then hides the message locally.
        // combineBookingAndMessageState reads the stored setting on later updates.
        disableUnlockingTipsForBooking()
        resetParkingWarning()
    }

    /**
     * Clears only showUnlockingTips in the message state; parkingWarning is left as it is.
     */
    private fun resetParkingWarning() {
        messageStateFlow.update { it.copy(showUnlockingTips = false) }
    }

    private fun disableUnlockingTipsForBooking() {
        // Without a booking state there is no booking id, so nothing is disabled.
        bookingStateFlow.value?.booking?.id?.let { disableUnlockingTipsForRide(it) }
    }

    private fun handleOperationError(
        sharedModalityType: SharedModalityType,
        operation: BookingOperation,
        error: Throwable
    ) {
        // This error leads to the locking info screen instead of a dialog, and the booking state's
        // errorContent is not touched.
        if (error is BikeUnlockedUponStoppingException) {
            // Open the info screen for regular locking
            navigationEvent.value = Navigation.LockingInfoForStoppingRide
            return
        }

        // Builds dialog content from the provider, the error and a title. The title depends on the
        // operation and, for END_USAGE, on the service type. RESUME_USAGE dialogs are not
        // dismissible, while END_USAGE dialogs are.
        bookingStateFlow.updateIfNotNull {
            val errorContent = when (operation) {
                BookingOperation.RESUME_USAGE ->
                    bookingOperationErrorDialogContentMapper.map(
                        provider = sharedModalityType.provider,
                        throwable = error,
                        title = ResString.ResId(LocalizationR.string.shared_modality_resume_ride_error_title),
                        isDismissible = false,
                        operation = operation
                    )

                BookingOperation.END_USAGE ->
                    bookingOperationErrorDialogContentMapper.map(
                        provider = sharedModalityType.provider,
                        throwable = error,
                        title = when (sharedModalityType.serviceType) {
                            // For example, a failed END_USAGE on DOTT_ELECTRIC_BIKE gets the
                            // stop-ride title. On PAID_STREET_PARKING or PAID_PARKING_GARAGE it
                            // gets the stop-parking title.
                            SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> ResString.ResId(LocalizationR.string.shared_modality_stop_ride_error_title)
                            SharedModalityServiceType.OV_FIETS_ELECTRIC, SharedModalityServiceType.OV_FIETS_REGULAR -> throw IllegalStateException("Should never get here")
                            SharedModalityServiceType.PAID_STREET_PARKING, SharedModalityServiceType.PAID_PARKING_GARAGE ->
                                ResString.ResId(LocalizationR.string.shared_modality_stop_parking_error_title)
                        },
                        isDismissible = true,
                        operation = operation
                    )
            }

            // Kept in the booking state until onErrorDialogConfirmed or onErrorDialogDismissed
            // sets it back to null.
            copy(errorContent = errorContent)
        }
    }

    /**
     * Returns the first non-null booking details, or null if the flow completes first or the time
     * runs out. The argument is multiplied by 1000 because withTimeoutOrNull takes milliseconds.
     */
    private suspend fun Flow<nl.ns.lib.sharedmodality.domain.use.model.BookingDetails?>.withTimeoutBookingDetails(timeoutSeconds: Long) =
        withTimeoutOrNull(timeoutSeconds * 1000) {
            filterNotNull().firstOrNull()
        }

    /**
     * Starts its own collection of observeBookingDetails, separate from bookingDetailsStateFlow.
     * It runs only in the scope given to launchCollectors.
     */
    private suspend fun observeBookingDetailsChanges() {
        observeBookingDetails()
            .filterNotNull()
            .collect { bookingDetails ->
                val bookingState = bookingStateFlow.value
                // A license plate is looked up only for MOVE_YOU bookings; other providers are
                // mapped with a null registration number.
                val registrationNumber = if (bookingDetails.sharedModalityType.provider == SharedModalityProvider.MOVE_YOU) {
                    lastSelectedLicensePlate.get()
                } else {
                    null
                }
                // The first emission builds the complete state, including the operation buttons,
                // info links and type. Later emissions replace only booking.
                if (bookingState == null) {
                    bookingStateFlow.value = BookingState(
                        booking = rideDetailsUiMapper.map(bookingDetails, registrationNumber),
                        bookingUIResource = BookingUIResource.map(
                            serviceType = bookingDetails.sharedModalityType.serviceType,
                            operations = bookingDetails.availableOperations,
                            infoLinks = bookingDetails.infoLinks
                        ),
                        sharedModalityType = bookingDetails.sharedModalityType
                    )
                } else {
                    bookingStateFlow.updateIfNotNull {
                        // Copies the state read at the start of this emission. The buttons, info
                        // links and type built from the first emission are kept even if
                        // availableOperations or infoLinks change later.
                        bookingState.copy(
                            booking = rideDetailsUiMapper.map(bookingDetails, registrationNumber)
                        )
                    }
                }
            }
    }

    /**
     * combine first emits once both flows have a non-null value, then again whenever either
     * changes. distinctUntilChanged drops equal repeats so the updates are not redone for them.
     */
    private suspend fun combineBookingAndMessageState() {
        combine(
            bookingDetailsStateFlow
                .filterNotNull()
                .distinctUntilChanged(),
            bookingStateFlow
                .filterNotNull()
                .distinctUntilChanged()
        ) { bookingDetails, bookingState ->
            if (bookingDetails.sharedModalityType.serviceType == SharedModalityServiceType.DOTT_ELECTRIC_BIKE) {
                // All three updates happen only for DOTT_ELECTRIC_BIKE. For other service types
                // the zones provider, unlocking tips and feature tip state keep their defaults.
                zoneMarkerMapLayer.setZonesProvider(
                    bookingDetails.provider,
                    bookingDetails.modalityDetails?.title
                )

                messageStateFlow.update {
                    // Re-read from the stored per-booking setting on every combined emission, so
                    // whatever is stored replaces the local value each time.
                    it.copy(showUnlockingTips = areUnlockingTipsForRideEnabled(bookingState.booking.id))
                }
                featureTipStateFlow.update {
                    it.copy(isCloseButtonFeatureTipVisible = featureTipEnabler.isFeatureTipActive(FeatureTip.ACTIVE_BOOKING_CLOSE_BUTTON))
                }
            }
        }.collect()
    }

    /**
     * Both collectors run in the scope that collects bookingStateLiveData. They are cancelled when
     * that LiveData loses its last observer and launched again on the next activation.
     */
    private fun launchCollectors(coroutineScope: CoroutineScope) {
        coroutineScope.launch { observeBookingDetailsChanges() }
        coroutineScope.launch { combineBookingAndMessageState() }
    }

    private fun setOperationLoading(operation: BookingOperation, isLoading: Boolean) {
        // Nothing changes if there is no booking state yet, or if the current buttons have no
        // entry for this operation.
        val bookingState = bookingStateFlow.value ?: return
        val bookingUIResource = bookingState.bookingUIResource

        // Works on a copy, so the map held by the current state object is not mutated.
        val operationButtons = bookingUIResource.operationButtons.toMutableMap()
        val operationButton = operationButtons[operation] ?: return

        operationButtons[operation] = operationButton.copy(isLoading = isLoading)

        bookingStateFlow.updateIfNotNull {
            copy(
                bookingUIResource = bookingUIResource.copy(
                    operationButtons = operationButtons
                )
            )
        }
    }

    /**
     * Each call launches a collector in viewModelScope that runs until the ViewModel is cleared.
     */
    internal fun collectUserLocation() {
        viewModelScope.launch {
            val locationFlow = mapState.userLocationSharedFlow.onStart {
                // The last known location, when available, is emitted before live updates, so the
                // movement check can run without waiting for a new fix.
                getPermissionSafeLastUserLocation().getOrNull()?.let { emit(it) }
            }
            locationFlow.collect { userLocation ->
                if (!hasStartedTracking) {
                    // Show the parking warning once the user has moved away from the initial vehicle location
                    bookingStateFlow.value?.booking?.id?.let { bookingId ->
                        if (hasUserMovedFromInitialVehicleLocation.invoke(bookingId, userLocation)) {
                            hasStartedTracking = true
                            messageStateFlow.update { it.copy(parkingWarning = true) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call launches a collector. A null zone clears selectedZoneInfo, which removes the
     * SelectedZone message.
     */
    internal fun collectSelectedZone() {
        viewModelScope.launch {
            mapState.selectedZoneFlow.collect { zoneModel ->
                messageStateFlow.update { it.copy(selectedZoneInfo = zoneModel?.zoneInteractionMessage) }
            }
        }
    }

    /**
     * errorContent holds dialog content set by handleOperationError for a failed operation.
     */
    data class BookingState(
        val errorContent: ErrorDialogContent? = null,
        val booking: BookingDetails,
        val bookingUIResource: BookingUIResource,
        val zoneParkingModeMessage: ResString? = null,
        val sharedModalityType: SharedModalityType
    )

    /**
     * The fields are private, so the screen sees only type, a single message chosen by priority.
     */
    data class MessageState(
        private val showUnlockingTips: Boolean = false,
        private val inZoneInfo: ZoneInfo? = null,
        private val selectedZoneInfo: ZoneInfo? = null,
        private val parkingWarning: Boolean = false
    ) {
        /**
         * Priority is selected zone, then unlocking tips, then in-zone info, then parking warning.
         * For example, with showUnlockingTips and parkingWarning both true the type is
         * UnlockingTips. Once the tips are dismissed, the same state yields
         * ParkingNotStoppedAutomatically.
         */
        val type = when {
            selectedZoneInfo != null -> OnScreenMessage.SelectedZone(selectedZoneInfo)
            showUnlockingTips -> OnScreenMessage.UnlockingTips
            inZoneInfo != null -> OnScreenMessage.InZone(inZoneInfo)
            parkingWarning -> OnScreenMessage.ParkingNotStoppedAutomatically
            else -> null
        }
    }

    data class FeatureTipState(
        val isCloseButtonFeatureTipVisible: Boolean = false
    )

    /**
     * One-shot destinations sent through navigationEvent.
     */
    sealed interface Navigation {
        /**
         * OpenWebModal carries a ready URL string, while OpenWebPush carries a ResString built
         * from a resource id and params.
         */
        data class OpenWebModal(val url: String) : Navigation
        data class OpenWebPush(val resString: ResString) : Navigation
        object OpenLocationPermissionSettings : Navigation
        object OpenLocationServiceSettings : Navigation
        object OpenRideStoppedConfirmation : Navigation
        object LockingInfoForStoppingRide : Navigation
        object UnlockingInfoForRide : Navigation
        object Close : Navigation
    }

    /**
     * Declared in the same order as the priority used by MessageState.type.
     */
    sealed class OnScreenMessage {
        data class SelectedZone(val zoneInfo: ZoneInfo) : OnScreenMessage()
        object UnlockingTips : OnScreenMessage()
        data class InZone(val zoneInfo: ZoneInfo) : OnScreenMessage()
        object ParkingNotStoppedAutomatically : OnScreenMessage()
    }

    companion object {
        /**
         * Passed to withTimeoutBookingDetails, which treats its argument as seconds.
         */
        private const val REDUX_STATE_CHANGE_TIMEOUT = 5000L
    }
}
