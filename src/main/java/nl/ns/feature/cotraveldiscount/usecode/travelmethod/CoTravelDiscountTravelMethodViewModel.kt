/*
 * Drives the screen where the user picks how to use a co-travel discount code: by buying an
 * e-ticket or by activating it on a flex season ticket card. UI callbacks update a single State
 * (selected radio buttons, loading flag, error message, exit dialog) and emit one-off Navigation
 * events. The e-ticket path checks the ticket shop status and, when the shop is open, a feature
 * flag picks the destination. The card path requires login, fetches eligible cards, and either
 * activates the code directly or asks the user to pick a card, which returns through
 * onCardSelected. Each state change goes through update with a State-to-State function.
 */
package nl.ns.feature.cotraveldiscount.usecode.travelmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.feature.cotraveldiscount.error.model.toErrorModel
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.buytickets.legacy.domain.model.TicketShopStatus
import nl.ns.lib.buytickets.legacy.domain.usecase.GetTicketShopStatus
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ActivateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.FetchEligibleCoTravelCodeCards

/**
 * The code passed in is kept for the whole screen and sent with every activation and e-ticket
 * navigation; maxNumberOfTickets feeds both the error model and the legacy e-ticket flow.
 */
class CoTravelDiscountTravelMethodViewModel(
    code: String,
    private val activateCoTravelCode: ActivateCoTravelCode,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val fetchEligibleCoTravelCodeCards: FetchEligibleCoTravelCodeCards,
    private val maxNumberOfTickets: Int,
    private val getTicketShopStatus: GetTicketShopStatus,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    private val coTravelCode = code

    /**
     * Navigation is kept apart from State so that screen changes are emitted as events; only the
     * read-only LiveData is exposed.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * The screen opens with the TRAVEL_METHOD_BUTTONS selection map, so onConfirmClicked acts only
     * after a radio button has been chosen.
     */
    private val mutableState = MutableLiveData(
        State(TRAVEL_METHOD_BUTTONS)
    )
    val state: LiveData<State> = mutableState

    /**
     * A null card number is passed through to the activation use case unchanged, which happens
     * when no eligible cards were returned.
     */
    private suspend fun activateCode(ovChipCardNumber: OVChipCardNumber?) {
        mutableState.update(::showLoading)
        activateCoTravelCode(ovChipCardNumber, coTravelCode).onSuccess {
            // The navigation event is emitted before loading is hidden, so the next screen is
            // requested while the spinner is still shown.
            navigationEvent.value = Navigation.DiscountActivatedScreen(it)
            mutableState.update(::hideLoading)
        }.onFailure {
            // CoTravelCodeException is handled below; any other failure clears loading and shows
            // the generic error.
            if (it is CoTravelCodeException) {
                // Loading is cleared before the branch, so both outcomes leave the screen
                // interactive.
                mutableState.update(::clearLoadingState)
                when {
                    // Only an already-active discount keeps the user on this screen with an inline
                    // message; every other coded failure leaves for a full error screen.
                    it.isDiscountAlreadyActive() -> {
                        mutableState.update { state ->
                            withErrorMessage(it, state)
                        }
                    }
                    else -> {
                        navigationEvent.value =
                            Navigation.ErrorScreen(it.toErrorModel(coTravelCode, maxNumberOfTickets))
                    }
                }
            } else {
                mutableState.update(::withGenericError)
            }
        }
    }

    /**
     * The caller must pass a CoTravelCodeException; any other Throwable fails the cast. clearFocus
     * is set here but not in withCoTravelError.
     */
    private fun withErrorMessage(t: Throwable, state: State): State {
        t as CoTravelCodeException
        return state.copy(
            errorMessage = State.ErrorMessage(
                title = ResString.String(t.title),
                message = ResString.String(t.message),
                clearFocus = true
            )
        )
    }

    /**
     * Gives the same result as hideLoading; activateCode uses it on the coded-failure path.
     */
    private fun clearLoadingState(state: State): State {
        return state.copy(isLoading = false)
    }

    private fun showLoading(state: State): State {
        return state.copy(isLoading = true)
    }

    private fun hideLoading(state: State): State {
        return state.copy(isLoading = false)
    }

    /**
     * For example, 0 cards activates with a null number, 1 card activates with that card's number,
     * and 3 cards opens card selection.
     */
    private suspend fun handleEligibleCards(cards: List<EligibleCoTravelCodeCard>) {
        when (cards.size) {
            // Without a choice to make, activate right away, also when there is no card number
            0, 1 -> {
                activateCode(cards.firstOrNull()?.number?.let { OVChipCardNumber(it) })
            }
            else -> {
                navigationEvent.value = Navigation.CardSelectionScreen(cards)
            }
        }
    }

    fun onBackClicked() {
        navigationEvent.value = Navigation.CloseScreen
    }

    fun onGoToMyNsClicked() {
        navigationEvent.value = Navigation.MyNS
    }

    /**
     * A failed or cancelled login leaves the state unchanged, so the user stays on the selection
     * screen.
     */
    fun onLoginCompleted(isSuccessful: Boolean) {
        if (isSuccessful) {
            loadEligibleCoTravelCards()
        }
    }

    /**
     * Every key of TRAVEL_METHOD_BUTTONS is mapped to whether it equals the tapped type. Tapping
     * E_TICKET therefore yields E_TICKET=true and every other key false, so at most one option is
     * selected.
     */
    fun onRadioButtonSelected(type: RadioButtonType) {
        mutableState.update {
            withRadioButtons(
                TRAVEL_METHOD_BUTTONS.toMutableMap().mapValues {
                    it.key == type
                },
                it
            )
        }
    }

    fun onConfirmClicked() {
        val buttons = mutableState.value?.buttons ?: return
        // E_TICKET is checked first; when no option is true, confirming does nothing.
        if (buttons[RadioButtonType.E_TICKET] == true) {
            navigateToETicketFlow()
        } else if (buttons[RadioButtonType.FLEX_SEASON_TICKET] == true) {
            loadEligibleCoTravelCards()
        }
    }

    /**
     * This is the return path from CardSelectionScreen; the chosen card's number is wrapped and
     * activated in the view model scope.
     */
    fun onCardSelected(card: EligibleCoTravelCodeCard) {
        viewModelScope.launch {
            activateCode(OVChipCardNumber(card.number))
        }
    }

    /**
     * Closing only shows a confirmation dialog; the flow ends after onExitFlowDialogConfirmed.
     */
    fun onCloseClicked() {
        mutableState.update(::showExitFlowDialog)
    }

    fun onExitFlowDialogConfirmed() {
        navigationEvent.value = Navigation.ExitFlow
    }

    fun onExitFlowDialogDismissed() {
        mutableState.update(::hideExitFlowDialog)
    }

    private fun showExitFlowDialog(state: State): State {
        return state.copy(showExitFlowDialog = true)
    }

    private fun hideExitFlowDialog(state: State): State {
        return state.copy(showExitFlowDialog = false)
    }

    private fun withRadioButtons(buttons: Map<RadioButtonType, Boolean>, state: State): State {
        return state.copy(buttons = buttons)
    }

    private fun navigateToETicketFlow() = viewModelScope.launch {
        mutableState.update(::showLoading)
        // Loading is hidden as soon as a status arrives, before the branch, so the technical error
        // below does not need to clear it.
        getTicketShopStatus().onSuccess { ticketShopStatus ->
            mutableState.update(::hideLoading)
            when (ticketShopStatus) {
                is TicketShopStatus.Open -> {
                    // The flag picks between the new order-configuration screen, which gets only
                    // the code, and the legacy e-ticket flow, which also gets a title and the
                    // ticket limit.
                    if (featureFlagRepository.get(FeatureFlag.SingleValue.UseNewConfigurePropositionOrderScreenWithCoTravelDiscount)) {
                        navigationEvent.value =
                            Navigation.ConfigureCoTravelDiscountOrder(coTravelCode)
                    } else {
                        navigationEvent.value =
                            Navigation.BuyCoTravelDiscountEticketFlow(
                                coTravelCode,
                                ResString.ResId(R.string.co_travel_active_discount_code_block_title),
                                maxNumberOfTickets
                            )
                    }
                }
                else -> {
                    // Any status other than Open is shown as a technical error, not as a generic
                    // one.
                    mutableState.update(::withTechnicalError)
                }
            }
        }.onFailure {
            mutableState.update(::withGenericError)
        }
    }

    /**
     * Leaves isLoading untouched; its only caller has already hidden loading.
     */
    private fun withTechnicalError(state: State): State {
        return state.copy(
            errorMessage = State.ErrorMessage(
                title = ResString.ResId(R.string.co_travel_discount_travel_selection_technical_error_title),
                message = ResString.ResId(R.string.co_travel_discount_travel_selection_technical_error_message)
            )
        )
    }

    /**
     * Clears loading together with setting the error, so it can be used directly on failure paths
     * where loading was still shown.
     */
    private fun withGenericError(state: State): State {
        return state.copy(
            isLoading = false,
            errorMessage = State.ErrorMessage(
                title = ResString.ResId(R.string.co_travel_generic_error_title),
                message = ResString.ResId(R.string.co_travel_generic_error_message)
            )
        )
    }

    /**
     * Login is checked before any loading state is shown; when logged out, the screen waits for
     * onLoginCompleted(true) to run this again. CoTravelCodeException failures show their own error
     * message; any other failure shows the generic error. Both clear loading.
     */
    private fun loadEligibleCoTravelCards() = viewModelScope.launch {
        if (!checkUserLoggedIn.isConsumerLoggedIn()) {
            navigationEvent.value = Navigation.LoginScreen
            return@launch
        }
        mutableState.update(::showLoading)
        fetchEligibleCoTravelCodeCards().onSuccess {
            // handleEligibleCards suspends through any direct activation, so hideLoading runs
            // after that finishes. After a failed activation it only repeats the already-cleared
            // flag. With several cards it hides loading after navigation to card selection.
            handleEligibleCards(it)
            mutableState.update(::hideLoading)
        }.onFailure {
            if (it is CoTravelCodeException) {
                mutableState.update { state ->
                    withCoTravelError(it, state)
                }
            } else {
                mutableState.update(::withGenericError)
            }
        }
    }

    /**
     * Unlike withErrorMessage, this also clears loading and does not request clearFocus; the cast
     * has the same precondition.
     */
    private fun withCoTravelError(t: Throwable, state: State): State {
        t as CoTravelCodeException
        return state.copy(
            isLoading = false,
            errorMessage = State.ErrorMessage(
                title = ResString.String(t.title),
                message = ResString.String(t.message)
            )
        )
    }

    /**
     * Records the choose-travel-product screen view when the screen calls it.
     */
    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_CHOOSETRAVELPRODUCT)
    }
}
