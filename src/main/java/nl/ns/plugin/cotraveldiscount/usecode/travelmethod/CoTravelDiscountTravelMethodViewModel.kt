/*
 * Drives the screen where a co-travel discount code is applied either as an e-ticket or to a flex
 * season ticket card. Radio selections, the confirm button's loading flag, an inline error message
 * and the exit dialog flag live in one State LiveData, while screen changes go out as one-shot
 * navigation events. Confirming with e-ticket navigates straight to ordering. Confirming with flex
 * season ticket checks the login, fetches eligible cards and then either activates the code
 * directly or asks the user to pick a card, which returns through onCardSelected. A login detour
 * ends in onLoginCompleted, which restarts the card loading.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.ResString
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.lib.cotraveldiscount.domain.usecase.ActivateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.FetchEligibleCoTravelCodeCards
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.plugin.cotraveldiscount.error.model.toErrorModel

internal class CoTravelDiscountTravelMethodViewModel(
    private val code: String,
    private val activateCoTravelCode: ActivateCoTravelCode,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val fetchEligibleCoTravelCodeCards: FetchEligibleCoTravelCodeCards,
    private val maxNumberOfTickets: Int,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics
) : ViewModel() {

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    /**
     * State is seeded with a value here, and the it!! inside every later update lambda relies on
     * that value being present.
     */
    private val _state = MutableLiveData(State(buttons = TRAVEL_METHOD_BUTTONS))
    val state: LiveData<State> = _state

    private fun loadEligibleCards() {
        viewModelScope.launch {
            // The login check runs before the loading flag is set, so sending the user to login
            // leaves the button in its normal state.
            val isUserLoggedIn = checkUserLoggedIn.isConsumerLoggedIn()
            if (!isUserLoggedIn) {
                _navigation.value = Navigation.LoginScreen
                return@launch
            }
            _state.update { it!!.copy(isConfirmButtonLoading = true) }
            // On success the cards are handled first and loading is cleared afterwards, which also
            // covers the path that navigates to card selection.
            fetchEligibleCoTravelCodeCards().fold(
                onSuccess = {
                    handleEligibleCards(it)
                    _state.update { it!!.copy(isConfirmButtonLoading = false) }
                },
                onFailure = { throwable ->
                    (throwable as? CoTravelCodeException)?.let {
                        // A CoTravelCodeException supplies its own title and message for the
                        // inline error; any other failure falls through to the generic error.
                        _state.update { state ->
                            state!!.copy(
                                isConfirmButtonLoading = false,
                                errorMessage = State.ErrorMessage(
                                    title = ResString.String(it.title),
                                    body = ResString.String(it.message)
                                )
                            )
                        }
                    } ?: _state.update { it!!.withGenericError() }
                }
            )
        }
    }

    private suspend fun handleEligibleCards(cards: List<EligibleCoTravelCodeCard>) {
        // An empty list activates with a null card number, a single card activates with its number
        // wrapped in OVChipCardNumber, and two or more cards, for example three, open the
        // selection screen instead.
        when (cards.size) {
            0, 1 -> activateCoTravelCode(cards.firstOrNull()?.number?.let(::OVChipCardNumber))
            else -> _navigation.value = Navigation.CardSelectionScreen(cards)
        }
    }

    private suspend fun activateCoTravelCode(ovChipCardNumber: OVChipCardNumber?) {
        _state.update { it!!.copy(isConfirmButtonLoading = true) }
        val activateResult = activateCoTravelCode(
            ovChipCardNumber = ovChipCardNumber,
            code = code
        )
        activateResult.onSuccess {
            _navigation.value = Navigation.DiscountActivatedScreen(it)
            _state.update { state -> state!!.copy(isConfirmButtonLoading = false) }
        }
        // Runs after the success branch; on success exceptionOrNull() is null, so only one of the
        // two blocks acts. Failures that are not CoTravelCodeException show the generic error.
        activateResult.exceptionOrNull()?.let { throwable ->
            if (throwable !is CoTravelCodeException) _state.update { it!!.withGenericError() }
            (throwable as? CoTravelCodeException)?.let {
                // Loading is cleared before either branch, so the error screen path also ends with
                // isConfirmButtonLoading false.
                _state.update { state -> state!!.copy(isConfirmButtonLoading = false) }
                // An already-active discount is reported inline and keeps the user on this screen;
                // every other coded failure opens the error screen.
                if (it.isDiscountAlreadyActive) {
                    _state.update { state ->
                        state!!.copy(
                            isConfirmButtonLoading = false,
                            errorMessage = State.ErrorMessage(
                                title = ResString.String(it.title),
                                body = ResString.String(it.message),
                            )
                        )
                    }
                } else {
                    _navigation.value = Navigation.ErrorScreen(
                        errorModel = it.toErrorModel(
                            coTravelCode = code,
                            numberOfRemainingActivations = maxNumberOfTickets
                        )
                    )
                }
            }
        }
    }

    /**
     * The generic error takes its text from string resources rather than from the exception, and
     * it also clears the loading flag.
     */
    private fun State.withGenericError(): State = copy(
        isConfirmButtonLoading = false,
        errorMessage = State.ErrorMessage(
            title = ResString.ResId(R.string.co_travel_generic_error_title),
            body = ResString.ResId(R.string.co_travel_generic_error_message)
        )
    )

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_CHOOSETRAVELPRODUCT)
    }

    fun onRadioButtonSelected(type: RadioButtonType) {
        // The map is rebuilt from the initial buttons, so each key is set to whether it equals
        // type. Choosing FLEX_SEASON_TICKET therefore makes it true and every other option false.
        val radioButtonsCopy = TRAVEL_METHOD_BUTTONS.toMutableMap()
        radioButtonsCopy.keys.forEach { radioButtonsCopy[it] = it == type }
        _state.update { it!!.copy(buttons = radioButtonsCopy) }
    }

    fun onConfirmClicked() {
        // If neither option is selected, confirming does nothing.
        when {
            _state.value?.buttons?.get(RadioButtonType.E_TICKET) == true -> {
                _navigation.value = Navigation.ConfigureCoTravelDiscountOrder(
                    coTravelDiscountCode = code
                )
            }

            _state.value?.buttons?.get(RadioButtonType.FLEX_SEASON_TICKET) == true -> loadEligibleCards()
        }
    }

    fun onCardSelected(card: EligibleCoTravelCodeCard) {
        // Activation suspends, so it runs in viewModelScope and is cancelled together with the
        // ViewModel.
        viewModelScope.launch {
            activateCoTravelCode(OVChipCardNumber(card.number))
        }
    }

    fun onGoToMyNsClicked() {
        _navigation.value = Navigation.MyNS
    }

    fun onBackClicked() {
        _navigation.value = Navigation.CloseScreen
    }

    fun onLoginCompleted(isSuccessful: Boolean) {
        // A failed or cancelled login leaves the state unchanged, so the user can press confirm
        // again.
        if (isSuccessful) {
            loadEligibleCards()
        }
    }

    fun onExitFlowDialogConfirmed() {
        _navigation.value = Navigation.ExitFlow
    }

    fun onExitFlowDialogDismissed() {
        _state.update { it!!.copy(showExitFlowDialog = false) }
    }

    /**
     * Closing only shows the exit dialog; the flow ends when onExitFlowDialogConfirmed runs, and
     * dismissing the dialog hides it again.
     */
    fun onCloseClicked() {
        _state.update { it!!.copy(showExitFlowDialog = true) }
    }
}
