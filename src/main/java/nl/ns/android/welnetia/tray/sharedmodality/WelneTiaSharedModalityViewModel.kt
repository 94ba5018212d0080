/*
 * Drives the detail panel for a selected shared vehicle. When the selected point of interest
 * becomes a shared modality, it restarts distance tracking and the details lookup, then publishes
 * the mapped UI model as LiveData. Button taps then go through an eligibility check, payment
 * method loading and ride-intent storage. Results reach the UI as StateFlows for dialogs and the
 * payment sheet, and as buffered SharedFlows for one-off URL and onboarding events. Starting a
 * ride depends on the rideModalityInfo cached by a successful lookup. Loading and error flags are
 * written by copying the current UI model, so they are dropped while that model is still null.
 */
package nl.ns.android.welnetia.tray.sharedmodality

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.bottomsheet.content.sharedmodality.PaymentMethodInfo
import nl.ns.feature.sharedmodality.analytics.SharedModalityAnalytics
import nl.ns.feature.sharedmodality.find.ButtonAction
import nl.ns.feature.sharedmodality.find.SharedModalityDetailsUiMapper
import nl.ns.feature.sharedmodality.find.SharedModalityUiModel
import nl.ns.feature.sharedmodality.use.mapper.RideIntentDataMapper
import nl.ns.feature.sharedmodality.use.mapper.RideModalityInfoMapper
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.usecase.GetFavoriteBusinessOvCardNumber
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.common.LinkData
import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUserResult
import nl.ns.lib.sharedmodality.domain.eligibility.usecase.GetEligibility
import nl.ns.lib.sharedmodality.domain.find.GetSharedModalityDetails
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.EmptyListMessage
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsResult
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.GetPaymentMethods
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.LastSelectedCardForPayment
import nl.ns.lib.sharedmodality.domain.use.model.RideModalityInfo
import nl.ns.lib.sharedmodality.domain.use.usecase.StoreRideIntentData
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import nl.ns.nessie.accompanist.payment.PaymentButtonInfo
import timber.log.Timber

/**
 * All mutable state is written from viewModelScope or from UI callbacks, so the LiveData writes
 * below run on the main thread.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class WelneTiaSharedModalityViewModel(
    private val pointOfInterest: SelectedPointOfInterest,
    private val locationPermission: GetLocationPermission,
    private val userLocationFlow: GetUserLocationFlow,
    private val sharedModalityDetails: GetSharedModalityDetails,
    private val detailsUiMapper: SharedModalityDetailsUiMapper = SharedModalityDetailsUiMapper(),
    private val rideIntentDataMapper: RideIntentDataMapper,
    private val rideModalityInfoMapper: RideModalityInfoMapper,
    private val storeRideIntentData: StoreRideIntentData,
    private val sharedModalityAnalytics: SharedModalityAnalytics,
    private val welneTiaAnalytics: WelneTiaAnalytics,
    private val getEligibility: GetEligibility,
    private val getFavoriteBusinessOvCardNumber: GetFavoriteBusinessOvCardNumber,
    private val lastSelectedCardForPayment: LastSelectedCardForPayment,
    private val getPaymentMethods: GetPaymentMethods,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Set by each successful details lookup and read when starting a ride and by the Tier check;
     * it stays null until the first success and keeps its previous value when a later lookup
     * fails.
     */
    private var rideModalityInfo: RideModalityInfo? = null

    /**
     * Both jobs are kept so that a new selection can cancel the previous distance observer and
     * details lookup before starting its own.
     */
    private var distanceToPoiJob: Job? = null
    private var detailsJob: Job? = null

    /**
     * With extraBufferCapacity 1, tryEmit does not need a suspending caller; with no collector the
     * value is dropped, and while one buffered value is still unconsumed a further tryEmit returns
     * false.
     */
    private val urlDestinationFlow = MutableSharedFlow<UrlDestination>(extraBufferCapacity = 1)
    val urlToOpen: SharedFlow<UrlDestination> = urlDestinationFlow.asSharedFlow()

    private val modalityDetailsState: MutableLiveData<SharedModalityUiModel?> = MutableLiveData()
    val modalityDetails: LiveData<SharedModalityUiModel?> = modalityDetailsState

    /**
     * Internal so that UserLocationCollector can be given the mutable instance and write the
     * distance text directly.
     */
    internal val distanceToPoiState: MutableLiveData<String> = MutableLiveData()
    val distanceToPoiText: LiveData<String> = distanceToPoiState

    /**
     * A null emission means the ride could not be prepared because details, booking context or
     * payment data were missing.
     */
    private val startOnboardingFlow = MutableSharedFlow<StartOnBoardingData?>(extraBufferCapacity = 1)
    val startOnboarding: SharedFlow<StartOnBoardingData?> = startOnboardingFlow.asSharedFlow()

    private val paymentMethodsState = MutableStateFlow<PaymentUiState>(PaymentUiState.Idle)

    /**
     * Backed by a StateFlow, so a new collector gets the current state at once and equal
     * consecutive states are not emitted again.
     */
    val paymentMethods: SharedFlow<PaymentUiState> = paymentMethodsState.asSharedFlow()
    private val rideDisabledDialogState = MutableStateFlow(false)

    val showRideDisabledDialog: SharedFlow<Boolean> = rideDisabledDialogState.asSharedFlow()

    private val updateAppDialogState = MutableStateFlow(false)
    val showUpdateAppDialog: SharedFlow<Boolean> = updateAppDialogState.asSharedFlow()
    /**
     * Only shared-modality selections reach the collector. Other location types are filtered out,
     * so they leave the last details and distance jobs running. Collection lasts until the view
     * model is cleared.
     */
    init {
        viewModelScope.launch {
            pointOfInterest.get()
                .filterIsInstance<WelneTiaLocation.NavigatableLocation.SharedModality>()
                .collect(ModalityDetailsCollector(this@WelneTiaSharedModalityViewModel))
        }
    }

    /**
     * Returns the launched Job so the caller can cancel it. Permission is checked once at start;
     * without it the job ends at once and the distance text keeps its last value.
     */
    private fun observeDistanceToPoi(destination: LatLng) =
        viewModelScope.launch {
            if (locationPermission.get() != LocationPermission.PermissionGranted) {
                return@launch
            }
            // Runs until the job is cancelled, updating the distance text for every location
            // received.
            userLocationFlow()
                .collect(UserLocationCollector(
                    distanceToPoiState = distanceToPoiState,
                    destination = destination)
                )
        }


    /**
     * Yields a result only while payment methods are in the state. It takes the first selected
     * entry that also has a full card number, so a selected entry without a number gives null.
     */
    private fun findSelectedPaymentMethod(): PaymentMethodInfo? = (paymentMethodsState.value as? PaymentUiState.PaymentMethodsReceived)?.paymentMethodsInfo
        ?.firstOrNull { it.paymentButtonInfo.selected && it.fullCardNumber != null }

    /**
     * True only when the cached provider is Tier, in any casing, and the temporary-disable flag is
     * on. Before any details have loaded, the null provider compares unequal, so the result is
     * false.
     */
    private fun isTierRideDisabled() = rideModalityInfo?.provider.equals("Tier", ignoreCase = true)
        && featureFlagRepository.get(FeatureFlag.SingleValue.TierStartRideTemporaryDisabled)


    /**
     * Called by ModalityDetailsCollector for every new selection. Cancelling both old jobs first
     * keeps late results from a previous vehicle from overwriting the new one.
     */
    internal fun loadAndShowModalityDetails(modality: WelneTiaLocation.NavigatableLocation.SharedModality) {
        distanceToPoiJob?.cancel()
        distanceToPoiJob = observeDistanceToPoi(destination = LatLng(
            latitude = modality.lat,
            longitude = modality.lng)
        )
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch {
            sharedModalityDetails.getDetails(
                modality.id,
                modality.idType)
                // getDetails turns a cancellation into a failure; a replaced lookup stops here.
                .also { ensureActive() }
                .onSuccess { sharedModalityDetails ->
                    rideModalityInfo = rideModalityInfoMapper.map(sharedModalityDetails, modality.lat, modality.lng)
                    modalityDetailsState.value = detailsUiMapper.map(sharedModalityDetails)
                }
                .onFailure {
                    // The toast is stored inside the UI model. On the very first lookup that model
                    // is still null, so no toast appears and only a warning is logged.
                    showErrorToast(ResString.ResId(R.string.shared_modality_nearby_me_start_ride_button_generic_error))
                    Timber.d(it)
                }
        }
    }


    /**
     * Does not turn loading on itself; showPaymentMethods does that before calling. Every outcome
     * below turns it off again.
     */
    private fun loadPaymentMethods(provider: String, modalityId: String, bookingContext: String) {
        viewModelScope.launch {
            getPaymentMethods.get(provider, modalityId, bookingContext).also { result ->
                when (result) {
                    is PaymentMethodsResult.Success -> {
                        welneTiaAnalytics.trackPaymentMethodSelectionScreen()
                        // An unknown card type makes the update-app dialog appear instead of the
                        // list. The sheet returns to Idle, and the early return skips the shared
                        // reset further down, so loading is cleared here.
                        if (result.paymentMethods.any { it.optionType == CardType.UNKNOWN }) {
                            updateAppDialogState.value = true
                            paymentMethodsState.value = PaymentUiState.Idle
                            setButtonLoading(false)
                            return@launch
                        }
                        // If no entry matches the last used card, the first one is marked
                        // selected. For example, with stored card X and entries A and B, A becomes
                        // selected; on an empty list nothing is selected.
                        val paymentMethodsInfo = result.paymentMethods.map { it.toPaymentMethodInfo() }
                        val anySelected = paymentMethodsInfo.any { it.paymentButtonInfo.selected }
                        if (!anySelected) paymentMethodsInfo.firstOrNull()?.paymentButtonInfo?.selected = true
                        paymentMethodsState.value = PaymentUiState.PaymentMethodsReceived(paymentMethodsInfo)
                    }

                    is PaymentMethodsResult.Failure -> showErrorToast(ResString.ResId(R.string.shared_modality_nearby_me_start_ride_button_generic_error))
                    is PaymentMethodsResult.Empty -> {
                        welneTiaAnalytics.trackNoAvailablePaymentMethodsScreen()
                        // The empty-list message from the result is passed to the UI unchanged.
                        paymentMethodsState.value = PaymentUiState.NoAvailablePaymentMethods(result.emptyListMessage)
                    }
                }
                // Reached for Success without unknown cards, for Failure and for Empty, clearing
                // the spinner set by showPaymentMethods.
                setButtonLoading(false)
            }
        }
    }

    /**
     * Stores the chosen card so toPaymentMethodInfo preselects it next time; nothing is stored
     * when no selected entry has a full number.
     */
    private fun notifySelectedPaymentCard() {
        findSelectedPaymentMethod()?.fullCardNumber?.let { onSelectedPaymentCardChanged(it) }
    }
    /**
     * Works by copying the current UI model; when that model is null the change is dropped and
     * only logged.
     */
    private fun setButtonLoading(isLoading: Boolean) {
        modalityDetailsState.value?.let {
            modalityDetailsState.value = it.copy(
                buttonUiModel = it.buttonUiModel.copy(
                    isLoading = isLoading)
            )
        } ?: Timber.w("Tried to change the loading state of the shared modality button which has a null value")
    }

    /**
     * Passing null clears the toast; any other value replaces the current one in a copied UI
     * model.
     */
    private fun showErrorToast(error: ResString?) {
        modalityDetailsState.value?.let {
            modalityDetailsState.value = it.copy(messageToast = error?.let { message -> MessageToast(message, MessageToastType.ERROR) })
        } ?: Timber.w("Tried to set an error but the shared modality UI state has a null value")
    }

    /**
     * Analytics fire every time the dialog is requested visible, even if it is already showing;
     * hiding it is not tracked.
     */
    private fun setRideDisabledDialogVisible(show: Boolean) {
        if (show) welneTiaAnalytics.analyticsTracker.trackSelectContent("button", "feature_temporarily_not_supported")
        rideDisabledDialogState.value = show
    }

    // Selection marks the card matching the last card used for payment; only the last four digits are shown
    private fun PaymentMethod.toPaymentMethodInfo(): PaymentMethodInfo {
        // For a card number 1234567890 the shown text is 7890; a null or empty number gives an
        // empty string.
        val paymentButtonInfo = PaymentButtonInfo(
            title,
            image,
            lastSelectedCardForPayment.get().equals(cardNumber),
            subTitle,
            if (!cardNumber.isNullOrEmpty()) cardNumber?.takeLast(4) else "",
            textColor,
            true
        )
        // The full card number is kept beside the display info, because the button text holds only
        // the last four digits.
        return PaymentMethodInfo(paymentButtonInfo, cardNumber, optionType)
    }

    /**
     * Clears the shared selection. The filter in init passes only shared modalities, so this does
     * not reset this view model's own state.
     */
    fun deselectLocation() {
        pointOfInterest.set(value = null)
    }

    fun hideUpdateAppDialog() {
        updateAppDialogState.value = false
    }

    /**
     * The button shows loading and any toast is cleared before the request. Success opens the
     * redirect URL with its analytics data and Failure shows the generic error; both end by
     * clearing loading.
     */
    fun onEligibilityButtonClick(provider: String, vehicleUrl: String) {
        viewModelScope.launch {
            setButtonLoading(true)
            showErrorToast(null)
            getEligibility.getEligibilityForUser(
                ovCardNumber = getFavoriteBusinessOvCardNumber(),
                provider = provider,
                vehicleUrl = vehicleUrl).also {
                    when(it) {
                        is EligibilityForUserResult.Success -> {
                            openDeeplink(
                                link = it.eligibilityForUser.redirectUrl,
                                linkData = LinkData(
                                    it.eligibilityForUser.urlType,
                                    it.eligibilityForUser.hrefAnalyticsParams
                                )
                            )
                            Timber.d(it.eligibilityForUser.redirectUrl)
                        }
                        is EligibilityForUserResult.Failure -> showErrorToast(ResString.ResId(R.string.shared_modality_nearby_me_start_ride_button_generic_error))
                    }
                setButtonLoading(false)
            }
        }
    }

    fun onHideRideDisabledDialog() {
        setRideDisabledDialogVisible(false)
    }

    /**
     * The tap is tracked before the Tier check, so a disabled ride is still counted but stores no
     * ride data.
     */
    fun onIntegratedSharedModalityButtonClicked() {
        welneTiaAnalytics.trackPaymentMethodSelectionStartMyRideClick()
        if (isTierRideDisabled()) {
            setRideDisabledDialogVisible(true)
            return
        }
        setRideDisabledDialogVisible(false)
        // Copied into a local so the null check below can smart-cast it; the mutable property
        // cannot be smart-cast.
        val rideModalityInfo = this.rideModalityInfo
        val hrefAction = modalityDetailsState.value?.buttonUiModel?.buttonAction is ButtonAction.HrefAction
        //when hrefAction we use the fixed NSBC card type, otherwise the selected payment card type
        val paymentType = if (hrefAction) CardType.NSBC else findSelectedPaymentMethod()?.cardType
        //when hrefAction we fetch the OVCardNumber, otherwise the fullCardNumber
        val paymentMethodNumber = if (hrefAction) getFavoriteBusinessOvCardNumber() else findSelectedPaymentMethod()?.fullCardNumber
        // Any missing piece emits null instead of onboarding data: no details yet, an empty
        // booking context, no selected card or no OV card number.
        if (rideModalityInfo != null && rideModalityInfo.bookingContext.isNotEmpty()
            && paymentType != null && paymentMethodNumber != null) {
            val rideIntentData = rideIntentDataMapper.map(
                rideModalityInfo = rideModalityInfo,
                paymentMethod = paymentMethodNumber,
                paymentType = paymentType)
            storeRideIntentData(rideIntentData = rideIntentData)
            // The modality type is always TIER_BIKE here, whatever the provider. tryEmit drops the
            // event if no collector is subscribed.
            startOnboardingFlow.tryEmit(
                StartOnBoardingData(
                    bookingContext = rideIntentData.bookingContext,
                    sharedModalityType = SharedModalityType.TIER_BIKE))

            sharedModalityAnalytics.trackStartTierRide()
        } else {
            startOnboardingFlow.tryEmit(null)
        }
    }

    /**
     * Analytics are sent only while the no-payment-methods screen is in the state; the URL is
     * opened in every case.
     */
    fun onOpenPaymentMethodsDeeplink(buttonText: String, deeplinkUrls: DeeplinkUrls) {
        if (paymentMethodsState.value is PaymentUiState.NoAvailablePaymentMethods) {
            welneTiaAnalytics.trackNoAvailablePaymentMethodsScreenNavigationClick(buttonText)
        }
        openDeeplink(deeplinkUrls)
    }

    /**
     * Each payment state tracks its own close event, and Idle and Loading track nothing. The state
     * itself is not reset here.
     */
    fun onPaymentMethodsCloseClicked() {
        when (paymentMethodsState.value) {
            is PaymentUiState.PaymentMethodsReceived -> {
                welneTiaAnalytics.trackPaymentMethodSelectionCloseClick()
            }
            is PaymentUiState.NoAvailablePaymentMethods -> {
                welneTiaAnalytics.trackNoAvailablePaymentMethodsScreenCloseClick()
            }
            else -> {}
        }
    }

    /**
     * The stored number is compared against each card in toPaymentMethodInfo to decide which one
     * starts selected.
     */
    fun onSelectedPaymentCardChanged(cardNumber: String) {
        lastSelectedCardForPayment.set(cardNumber)
    }

    /**
     * Both links present gives UrlWithFallback. Only one link gives a plain Url with that link.
     * With neither link, the result is a Url with empty text.
     */
    fun openDeeplink(deeplinkUrls: DeeplinkUrls) {
        val primary = deeplinkUrls.link
        val fallback = deeplinkUrls.fallbackLink

        val destination = when (primary) {
            null -> UrlDestination.Url(fallback ?: "")
            else -> if (fallback != null) {
                UrlDestination.UrlWithFallback(primary, fallback)
            } else {
                UrlDestination.Url(primary)
            }
        }
        urlDestinationFlow.tryEmit(destination)
    }
    /**
     * Used after a successful eligibility check so that the opened link carries its analytics
     * data.
     */
    fun openDeeplink(link: String, linkData: LinkData) {
        urlDestinationFlow.tryEmit(UrlDestination.UrlWithAnalyticsData(link, linkData))
    }

    /**
     * For true, unless Tier is disabled, it clears the toast. Only for a PaymentAction button does
     * it also set loading and fetch the methods; an href button gets nothing here. For false, see
     * the ordering note below.
     */
    fun showPaymentMethods(show: Boolean) {
        if (show) {
            if (isTierRideDisabled()) {
                setRideDisabledDialogVisible(true)
            } else {
                setRideDisabledDialogVisible(false)
                showErrorToast(null)
                val data = modalityDetailsState.value?.buttonUiModel?.buttonAction
                if (data is ButtonAction.PaymentAction) {
                    setButtonLoading(true)
                    loadPaymentMethods(
                        provider = data.paymentMethodsActionData.provider,
                        modalityId = data.paymentMethodsActionData.modalityId,
                        bookingContext = data.paymentMethodsActionData.bookingContext
                    )
                }
            }
        } else {
            // Must run before the reset to Idle, because findSelectedPaymentMethod reads the list
            // from the state being cleared.
            notifySelectedPaymentCard()
            paymentMethodsState.value = PaymentUiState.Idle
        }
    }

    data class StartOnBoardingData(
        val bookingContext: String,
        val sharedModalityType: SharedModalityType
    )

    /**
     * Tells the UI how to open a link: a single URL, a URL with a fallback, or a URL carrying
     * analytics data for the redirect.
     */
    sealed interface UrlDestination {
        data class Url(val url: String) : UrlDestination
        data class UrlWithFallback(val url: String, val fallbackUrl: String) : UrlDestination
        data class UrlWithAnalyticsData(val url: String, val linkData: LinkData) : UrlDestination
    }

    /**
     * Idle is the state before loading, after closing and after an unknown card type; the other
     * states carry the list or the empty-list message.
     */
    sealed interface PaymentUiState {
        data object Idle : PaymentUiState
        data object Loading : PaymentUiState
        data class PaymentMethodsReceived(val paymentMethodsInfo: List<PaymentMethodInfo>) : PaymentUiState
        data class NoAvailablePaymentMethods(val emptyListMessage: EmptyListMessage) : PaymentUiState
    }
}
