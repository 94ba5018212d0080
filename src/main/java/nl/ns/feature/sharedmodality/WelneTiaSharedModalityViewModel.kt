/*
 * Holds the state of the shared modality sheet. An init collector watches the selected point of
 * interest; for each newly selected shared modality, loadModalityDetails cancels earlier work,
 * tracks the distance to it, and fetches its details into loadedModality and the UI model. User
 * actions then read those two values. A payment lookup opens a front sheet of cards, starting a
 * ride stores the booking intent and emits its booking context, and reveal asks the provider to
 * ring the vehicle. State goes out as LiveData and StateFlows, while one-off URL and booking
 * events go out as buffered SharedFlows.
 */
package nl.ns.feature.sharedmodality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.sharedmodality.find.ActionButtonUIModel
import nl.ns.feature.welnetia.sharedmodality.find.ButtonAction
import nl.ns.feature.welnetia.sharedmodality.find.SharedModalityDetailsUiMapper
import nl.ns.feature.welnetia.sharedmodality.find.SharedModalityUiModel
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingIntentDataMapper
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.usecase.GetFavoriteBusinessOvCardNumber
import nl.ns.lib.sharedmodality.data.reveal.RevealModalityRemoteDataSource
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.common.LinkData
import nl.ns.lib.sharedmodality.domain.find.ActionType
import nl.ns.lib.sharedmodality.domain.find.GetSharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.LocationType
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import nl.ns.lib.sharedmodality.domain.find.SubType
import nl.ns.lib.sharedmodality.domain.licenseplate.LastSelectedLicensePlate
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.EmptyListMessage
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodInfo
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsResult
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.SelectedPaymentMethod
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.GetPaymentMethods
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.LastSelectedCardForPayment
import nl.ns.lib.sharedmodality.domain.use.usecase.StoreBookingIntentData
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.welnetia.domain.util.getDistanceWithBulletDivider
import timber.log.Timber

/**
 * Drives the shared-modality sheet of the nearby-me map: the details of the selected vehicle or
 * parking spot, the distance to it, the payment method and license plate front sheets, the dialogs,
 * and starting a booking through onboarding.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class WelneTiaSharedModalityViewModel(
    private val selectedPointOfInterest: SelectedPointOfInterest,
    private val getLocationPermission: GetLocationPermission,
    private val getUserLocation: GetUserLocation,
    private val getLastUserLocation: GetLastUserLocation,
    private val getSharedModalityDetails: GetSharedModalityDetails,
    private val bookingIntentDataMapper: BookingIntentDataMapper,
    private val storeBookingIntentData: StoreBookingIntentData,
    private val welneTiaAnalytics: WelneTiaAnalytics,
    private val lastSelectedCardForPayment: LastSelectedCardForPayment,
    private val getPaymentMethods: GetPaymentMethods,
    private val featureFlagRepository: FeatureFlagRepository,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getFavoriteBusinessOvCardNumber: GetFavoriteBusinessOvCardNumber,
    private val revealModalityRemoteDataSource: RevealModalityRemoteDataSource,
    private val lastSelectedLicensePlate: LastSelectedLicensePlate,
    private val detailsUiMapper: SharedModalityDetailsUiMapper = SharedModalityDetailsUiMapper(),
) : ViewModel() {

    /**
     * The details and location of the shown modality; null until they are loaded.
     */
    private var loadedModality: Pair<SharedModalityDetails, LatLng>? = null
    /**
     * The running distance collection. It is cancelled and replaced whenever another modality is
     * loaded.
     */
    private var distanceJob: Job? = null
    /**
     * The running details lookup. It is cancelled on each new selection, so a slow older response
     * cannot overwrite newer details.
     */
    private var detailsJob: Job? = null

    /**
     * Null while details load and right after a new selection. updateUiModel does nothing while it
     * is null.
     */
    private val modalityUiDetailsState = MutableLiveData<SharedModalityUiModel?>()
    val modalityUiDetails: LiveData<SharedModalityUiModel?> = modalityUiDetailsState

    /**
     * Starts empty and is reset to empty for each new modality, so the distance to a previous
     * selection never stays visible.
     */
    private val distanceToPoiState = MutableLiveData("")
    val distanceToPoiText: LiveData<String> = distanceToPoiState

    /**
     * None hides the front sheet. It is set back to None on a new selection, on close, after a
     * plate change and when a ride starts.
     */
    private val frontSheetState = MutableStateFlow<FrontSheetUIContentState>(FrontSheetUIContentState.None)
    val frontSheetUIContentState: StateFlow<FrontSheetUIContentState> = frontSheetState.asStateFlow()

    /**
     * None means no dialog is shown; hideDialog clears only the dialog it is given.
     */
    private val dialogState = MutableStateFlow(SharedModalityDialog.None)
    val showDialog: StateFlow<SharedModalityDialog> = dialogState.asStateFlow()

    /**
     * With no subscriber, an emitted event is dropped. With a slow subscriber, one event can wait
     * in the buffer, and a second tryEmit then fails until that event is taken.
     */
    private val urlDestinationFlow = MutableSharedFlow<UrlDestination>(extraBufferCapacity = 1)
    val urlToOpen: SharedFlow<UrlDestination> = urlDestinationFlow.asSharedFlow()

    /**
     * Emits the booking context of a booking whose intent is stored, so the sheet starts its
     * onboarding.
     */
    private val bookingContextFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    /**
     * Buffered like urlToOpen: each context is delivered once and is not replayed to later
     * collectors. The value may be null when the action data has no context.
     */
    val bookingContextForOnboarding: SharedFlow<String?> = bookingContextFlow.asSharedFlow()

    /**
     * Each selection maps to a shared modality or to null, so every other kind of selection
     * becomes null and leaves the current details in place. distinctUntilChanged stops a repeated
     * emission of the same modality from reloading it. Example: selecting A, then a station, then
     * A again loads A twice, because the null from the station sits between the two.
     */
    init {
        viewModelScope.launch {
            selectedPointOfInterest.get()
                .map { (it as? SelectedPoi.SelectedLocation)?.location as? WelneTiaLocation.NavigatableLocation.SharedModality }
                .distinctUntilChanged()
                .collect { modality -> modality?.let(::loadModalityDetails) }
        }
    }

    /**
     * All previous state is cleared before the new lookup starts, so no action works on the old
     * modality's details while the new ones load.
     */
    private fun loadModalityDetails(modality: WelneTiaLocation.NavigatableLocation.SharedModality) {
        val location = LatLng(modality.lat, modality.lng)
        loadedModality = null
        modalityUiDetailsState.value = null
        frontSheetState.value = FrontSheetUIContentState.None
        // Distance tracking starts at once and does not wait for the details to load.
        observeDistanceTo(location)
        // The old lookup is cancelled before the new one launches, so only the newest lookup can
        // write state.
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch {
            getSharedModalityDetails.getDetails(modality.id, modality.idType)
                // getDetails turns a cancellation into a failure; a replaced lookup stops here.
                .also { ensureActive() }
                .onSuccess { details ->
                    loadedModality = details to location
                    // Both the raw details with their location and the mapped model are kept.
                    // Actions read loadedModality, and the sheet renders the model.
                    modalityUiDetailsState.value = mapUiModel(details, location)
                }
                .onFailure {
                    Timber.d(it)
                    // Any failure that gets past the cancellation check shows the general error
                    // dialog.
                    dialogState.value = SharedModalityDialog.GeneralError
                }
        }
    }

    /**
     * Combines the details with the last chosen license plate and the street parking teaser flag.
     * The ring button is always requested, and the mapper decides what to show.
     */
    private fun mapUiModel(details: SharedModalityDetails, location: LatLng): SharedModalityUiModel =
        detailsUiMapper.map(
            sharedModalityLocation = location,
            data = details,
            licensePlateNumber = lastSelectedLicensePlate.get(),
            parkingTeaserEnabledForStreetParking = featureFlagRepository.get(FeatureFlag.SingleValue.WelneTiaParkingTeaserEnabledForStreetParking),
            showDottRingButton = true,
        )

    /**
     * Without location permission no distance is shown.
     */
    private fun observeDistanceTo(destination: LatLng) {
        // Each call replaces any previous tracking and clears the text first.
        distanceJob?.cancel()
        distanceToPoiState.value = ""
        // Permission is checked once per load. Permission granted later only starts tracking when
        // another modality is loaded.
        if (getLocationPermission.get() !is LocationPermission.PermissionGranted) return
        distanceJob = viewModelScope.launch {
            // Requests updates with a 10 second interval and a 5 second fastest interval, without
            // high accuracy. catch logs an error and ends the collection, so the last distance
            // text stays on screen.
            getUserLocation(
                interval = Duration.ofSeconds(LOCATION_INTERVAL_SECONDS),
                fastestInterval = Duration.ofSeconds(LOCATION_FASTEST_INTERVAL_SECONDS),
                highAccuracy = false,
            )
                .catch { Timber.d(it) }
                .collect { distanceToPoiState.value = getDistanceWithBulletDivider(it.toLatLng(), destination) }
        }
    }

    /**
     * True only when the loaded modality's title equals the TIER_BIKE identifier, ignoring case,
     * and the temporary disable flag is on. Before details load the title is null, and equals then
     * returns false.
     */
    private fun isTierRideDisabled(): Boolean =
        loadedModality?.first?.title.equals(SharedModalityProvider.TIER_BIKE.stableIdentifier, ignoreCase = true) &&
            featureFlagRepository.get(FeatureFlag.SingleValue.TierStartRideTemporaryDisabled)

    /**
     * Applies the change only when a model exists, so calls made while details load are dropped.
     */
    private fun updateUiModel(update: (SharedModalityUiModel) -> SharedModalityUiModel) {
        modalityUiDetailsState.value?.let { modalityUiDetailsState.value = update(it) }
    }

    private fun setButtonLoading(isLoading: Boolean) =
        updateUiModel { it.copy(buttonUiModel = it.buttonUiModel.copy(isLoading = isLoading)) }

    /**
     * Passing null clears the toast. The toast's own dismiss callback calls this with null, so
     * dismissing it removes it from the model.
     */
    private fun showErrorToast(message: ResString?) {
        updateUiModel { model ->
            model.copy(
                messageToastInteraction = message?.let {
                    MessageToastInteraction(MessageToast(it, MessageToastType.ERROR)) { showErrorToast(null) }
                },
            )
        }
    }

    /**
     * The checks run in order. A disabled ride shows its dialog. Otherwise any old toast is
     * cleared, and nothing happens unless the button holds a payment action and a location is
     * loaded. The button shows loading for the whole lookup and stops after every result.
     */
    fun showPaymentMethods() {
        if (isTierRideDisabled()) {
            dialogState.value = SharedModalityDialog.RideDisabled
            return
        }
        showErrorToast(null)
        val action = modalityUiDetailsState.value?.buttonUiModel?.buttonAction as? ButtonAction.PaymentAction ?: return
        val location = loadedModality?.second ?: return
        val actionData = action.paymentMethodsActionData
        setButtonLoading(true)
        viewModelScope.launch {
            // A stored favorite business card number selects the NSBC card type; otherwise FLEX is
            // used.
            val cardType = if (getFavoriteBusinessOvCardNumber() != null) CardType.NSBC else CardType.FLEX
            when (val result = getPaymentMethods.get(actionData.provider, actionData.modalityId, actionData.bookingContext, cardType, location)) {
                is PaymentMethodsResult.Success -> {
                    // A card type this build does not know asks the user to update the app.
                    if (result.paymentMethods.any { it.optionType == CardType.UNKNOWN }) {
                        dialogState.value = SharedModalityDialog.UpdateApp
                    } else {
                        welneTiaAnalytics.trackPaymentMethodSelectionScreen()
                        frontSheetState.value = FrontSheetUIContentState.PaymentMethodsReceived(result.paymentMethods.toPaymentMethodsInfo())
                    }
                }
                is PaymentMethodsResult.Empty -> {
                    welneTiaAnalytics.trackNoAvailablePaymentMethodsScreen()
                    frontSheetState.value = FrontSheetUIContentState.NoAvailablePaymentMethods(result.emptyListMessage)
                }
                // A failed lookup shows a toast in the sheet rather than a dialog.
                PaymentMethodsResult.Failure -> showErrorToast(ResString.ResId(R.string.shared_modality_nearby_me_start_ride_button_generic_error))
            }
            // Reached after every branch, including the one that shows the update dialog.
            setButtonLoading(false)
        }
    }

    /**
     * The last card used is preselected; when it is not offered, the first method is.
     */
    private fun List<PaymentMethod>.toPaymentMethodsInfo(): List<PaymentMethodInfo> {
        // Read once per mapping and compared with each card number to mark the preselected card.
        val lastCard = lastSelectedCardForPayment.get()
        // Methods without a card number are left out. Only the last four digits are shown:
        // example, card number 12345678 shows 5678, while the full number is kept for booking.
        val infos = filter { it.cardNumber != null }.map { method ->
            PaymentMethodInfo(
                title = method.title,
                cardImageUrl = method.image,
                selected = method.cardNumber == lastCard,
                subTitle = method.subTitle,
                cardNumberText = method.cardNumber?.takeLast(CARD_NUMBER_DIGITS_SHOWN),
                cardNumberColor = method.textColor,
                fullCardNumber = method.cardNumber.orEmpty(),
                cardType = method.optionType,
                startBookingActionData = method.startBookingActionData,
            )
        }
        // Example: with methods A and X and last card X, X is selected. If the last card is Z,
        // which is not offered, A is selected instead. An empty list stays empty, with nothing
        // selected.
        if (infos.none { it.selected }) infos.firstOrNull()?.selected = true
        return infos
    }

    /**
     * Stores the card as soon as it is picked, so the next list preselects it.
     */
    fun onSelectedPaymentCardChanged(cardNumber: String) {
        lastSelectedCardForPayment.set(cardNumber)
    }

    /**
     * A close click is tracked only for the two payment sheets. The license plate sheet closes
     * without tracking.
     */
    fun onFrontSheetCloseClicked() {
        when (frontSheetState.value) {
            is FrontSheetUIContentState.PaymentMethodsReceived -> welneTiaAnalytics.trackPaymentMethodSelectionCloseClick()
            is FrontSheetUIContentState.NoAvailablePaymentMethods -> welneTiaAnalytics.trackNoAvailablePaymentMethodsScreenCloseClick()
            else -> Unit
        }
        frontSheetState.value = FrontSheetUIContentState.None
    }

    /**
     * Stores the booking intent for the chosen card and hands its booking context to onboarding.
     */
    fun onStartMyRideButtonInPaymentScreenClicked(selectedPaymentMethod: SelectedPaymentMethod) {
        // The click is tracked and the sheet closed before the checks, so both happen even when
        // the ride cannot start.
        welneTiaAnalytics.trackPaymentMethodSelectionStartMyRideClick()
        frontSheetState.value = FrontSheetUIContentState.None
        if (isTierRideDisabled()) {
            dialogState.value = SharedModalityDialog.RideDisabled
            return
        }
        val actionData = selectedPaymentMethod.startBookingActionData
        val details = loadedModality?.first
        // If either value is missing, the generic error toast is shown and nothing is stored.
        if (actionData == null || details == null) {
            showErrorToast(ResString.ResId(R.string.shared_modality_nearby_me_start_ride_button_generic_error))
            return
        }
        // The chosen card becomes the preselected one next time.
        lastSelectedCardForPayment.set(selectedPaymentMethod.fullCardNumber)
        // The modality type comes from the details combined with the provider of the booking
        // action, and the last chosen plate is stored with the intent.
        storeBookingIntentData(
            bookingIntentDataMapper.map(
                startBookingActionData = actionData,
                cardNumber = selectedPaymentMethod.fullCardNumber,
                cardType = selectedPaymentMethod.cardType,
                mapModalityType = details.toSharedModalityType(actionData.provider),
                licensePlate = lastSelectedLicensePlate.get(),
            ),
        )
        // Emitted only after the intent is stored, so onboarding starts with the intent already
        // saved.
        bookingContextFlow.tryEmit(actionData.bookingContext)
    }

    fun onOpenPaymentMethodsDeeplink(deeplinkUrls: DeeplinkUrls) {
        // Tracked only when there is a primary link. A fallback on its own is opened without
        // tracking.
        deeplinkUrls.link?.let { welneTiaAnalytics.trackNoAvailablePaymentMethodsScreenNavigationClick(it) }
        openDeeplink(deeplinkUrls)
    }

    fun onAddLicensePlateButtonClick() {
        // Opens the license plate sheet; onLicensePlateChanged closes it again.
        frontSheetState.value = FrontSheetUIContentState.AddLicensePlate
    }

    /**
     * Stores the plate and maps the shown details again, so the sheet shows the new plate.
     */
    fun onLicensePlateChanged(licensePlate: String) {
        lastSelectedLicensePlate.set(licensePlate)
        frontSheetState.value = FrontSheetUIContentState.None
        // Nothing is remapped before details have loaded, but the plate is stored either way. An
        // open toast is carried over into the new model.
        loadedModality?.let { (details, location) ->
            val current = modalityUiDetailsState.value
            modalityUiDetailsState.value = mapUiModel(details, location).copy(messageToastInteraction = current?.messageToastInteraction)
        }
    }

    fun onActionButtonClick(actionButton: ActionButtonUIModel) {
        // UNKNOWN action types are ignored.
        when (actionButton.actionType) {
            ActionType.CHANGE_LICENSE_PLATE -> onAddLicensePlateButtonClick()
            ActionType.REVEAL -> reveal(actionButton)
            ActionType.UNKNOWN -> Unit
        }
    }

    /**
     * Asks the provider to make the vehicle ring; this needs a logged-in user.
     */
    private fun reveal(actionButton: ActionButtonUIModel) {
        // Needs loaded details with a booking context; without them the click is ignored.
        val bookingContext = loadedModality?.first?.bookingInfo?.bookingContext ?: return
        viewModelScope.launch {
            // A logged-out user gets the login dialog instead of the request, and the button never
            // shows loading.
            if (!checkUserLoggedIn.isUserLoggedIn()) {
                dialogState.value = SharedModalityDialog.RevealActionLoginDialog
                return@launch
            }
            setActionButtonLoading(actionButton, true)
            // The provider name becomes an empty string when the details have no provider. The
            // location sent is the last known user location.
            revealModalityRemoteDataSource.revealModality(
                isConsumer = checkUserLoggedIn.isConsumerLoggedIn(),
                bookingContext = bookingContext,
                provider = loadedModality?.first?.provider?.name.orEmpty(),
                location = getLastUserLocation(),
            ).onFailure {
                Timber.d(it)
                dialogState.value = SharedModalityDialog.GeneralError
            }
            // Loading stops after both success and failure.
            setActionButtonLoading(actionButton, false)
        }
    }

    /**
     * Only buttons with the same action type change, so other action buttons keep their own
     * loading state.
     */
    private fun setActionButtonLoading(actionButton: ActionButtonUIModel, isLoading: Boolean) = updateUiModel { model ->
        model.copy(
            actionButtons = model.actionButtons.map {
                if (it.actionType == actionButton.actionType) it.copy(isLoading = isLoading) else it
            },
        )
    }

    /**
     * The dialog is cleared only if the given dialog is still the one shown, so dismissing an
     * older dialog cannot hide a newer one.
     */
    fun hideDialog(dialog: SharedModalityDialog) {
        if (dialogState.value == dialog) dialogState.value = SharedModalityDialog.None
    }

    /**
     * The primary link is opened with the fallback behind it; without a primary link the fallback
     * is opened.
     */
    fun openDeeplink(deeplinkUrls: DeeplinkUrls) {
        // Example: link and fallback give UrlWithFallback, link alone gives Url(link), fallback
        // alone gives Url(fallback), and neither emits nothing.
        val link = deeplinkUrls.link
        val fallback = deeplinkUrls.fallbackLink
        val destination = when {
            link != null && fallback != null -> UrlDestination.UrlWithFallback(link, fallback)
            link != null -> UrlDestination.Url(link)
            fallback != null -> UrlDestination.Url(fallback)
            else -> return
        }
        urlDestinationFlow.tryEmit(destination)
    }

    fun openDeeplink(link: String, linkData: LinkData) {
        // Emits the link with its analytics data unchanged.
        urlDestinationFlow.tryEmit(UrlDestination.UrlWithAnalyticsData(link, linkData))
    }

    /**
     * Maps the provider and the details to the type stored with the booking intent. Example:
     * MOVE_YOU with a garage subtype gives paid garage parking, and any other subtype gives street
     * parking. OV_FIETS with an electric bike location gives the electric service. Both Dott and
     * Tier bikes map to the Dott electric bike service.
     */
    private fun SharedModalityDetails.toSharedModalityType(provider: String): SharedModalityType {
        val modalityProvider = SharedModalityProvider.getValue(provider)
        val serviceType = when (modalityProvider) {
            SharedModalityProvider.MOVE_YOU ->
                if (subType == SubType.PAID_PARKING_GARAGE) SharedModalityServiceType.PAID_PARKING_GARAGE else SharedModalityServiceType.PAID_STREET_PARKING
            SharedModalityProvider.OV_FIETS ->
                if (locationType == LocationType.SHARED_ELECTRICAL_BIKE) SharedModalityServiceType.OV_FIETS_ELECTRIC else SharedModalityServiceType.OV_FIETS_REGULAR
            SharedModalityProvider.DOTT_BIKE, SharedModalityProvider.TIER_BIKE -> SharedModalityServiceType.DOTT_ELECTRIC_BIKE
        }
        return SharedModalityType(modalityProvider, serviceType)
    }

    /**
     * The front sheet shows at most one of these at a time; None hides it.
     */
    sealed interface FrontSheetUIContentState {
        data object None : FrontSheetUIContentState
        data class PaymentMethodsReceived(val paymentMethodsInfo: List<PaymentMethodInfo>) : FrontSheetUIContentState
        data class NoAvailablePaymentMethods(val emptyListMessage: EmptyListMessage) : FrontSheetUIContentState
        data object AddLicensePlate : FrontSheetUIContentState
    }

    /**
     * How the view should open a link: plainly, with a fallback behind it, or with analytics data.
     */
    sealed interface UrlDestination {
        data class Url(val url: String) : UrlDestination
        data class UrlWithFallback(val url: String, val fallbackUrl: String) : UrlDestination
        data class UrlWithAnalyticsData(val url: String, val linkData: LinkData) : UrlDestination
    }

    private companion object {
        /**
         * Seconds between distance updates, and below them the number of trailing card digits that
         * are shown.
         */
        const val LOCATION_INTERVAL_SECONDS = 10L
        const val LOCATION_FASTEST_INTERVAL_SECONDS = 5L
        const val CARD_NUMBER_DIGITS_SHOWN = 4
    }
}
