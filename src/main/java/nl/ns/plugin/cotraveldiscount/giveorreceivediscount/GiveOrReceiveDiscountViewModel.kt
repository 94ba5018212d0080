/*
 * Holds the state of a screen where the user gives or receives a co-travel discount, exposed as a
 * StateFlow of Loading, Content, ForceUpdate or Error. The screen loads as soon as the ViewModel
 * is built. Giving a discount marks the button as loading and checks eligibility with the card
 * number and type. If that succeeds, a business or consumer code is generated, depending on login,
 * and the flow navigates to the share screen. resetLoadingState and the button handler require the
 * current state to be Content, so these steps assume the content screen is still shown.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCodeAsBusinessUser
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountUpdateScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen
import nl.ns.plugin.cotraveldiscount.domain.usecase.GetGiveOrReceiveCoTravelDiscountScreen
import nl.ns.plugin.cotraveldiscount.domain.usecase.GetGiveOrReceiveResult
import nl.ns.plugin.cotraveldiscount.domain.usecase.GiveCoTravelDiscount
import nl.ns.plugin.cotraveldiscount.domain.usecase.GiveCoTravelDiscountResult
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelNavigator
import nl.ns.plugin.cotraveldiscount.navigation.ShareCoTravelDiscountCodeLegacy
import nl.ns.plugin.cotraveldiscount.navigation.UseCoTravelDiscountLegacy

/**
 * The code generation and the discount check both get the raw ovChipCardNumber string.
 */
internal class GiveOrReceiveDiscountViewModel(
    private val getGiveOrReceiveCoTravelDiscountScreen: GetGiveOrReceiveCoTravelDiscountScreen,
    private val giveCoTravelDiscount: GiveCoTravelDiscount,
    private val generateCoTravelCode: GenerateCoTravelCode,
    private val generateBusinessCoTravelCode: GenerateCoTravelCodeAsBusinessUser,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val ovChipCardNumber: String,
    private val cardType: String,
    private val navigator: CoTravelNavigator,
) : ViewModel() {

    /**
     * Starts as Loading so collectors have a value before the first load finishes.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    private fun loadScreen() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            // The when is used as an expression, so it has to cover every result type. Each result
            // maps to exactly one screen state.
            getGiveOrReceiveCoTravelDiscountScreen().onSuccess { result ->
                mutableState.value = when (result) {
                    is GetGiveOrReceiveResult.GiveOrReceiveOverview -> State.Content(screen = result.screen)
                    is GetGiveOrReceiveResult.GiveOrReceiveUpdate -> State.ForceUpdate(screen = result.screen)
                }
            }.onFailure {
                mutableState.value = State.Error
            }
        }
    }

    /**
     * Property initialisers and init blocks run in order, so mutableState already exists when
     * loadScreen writes to it here.
     */
    init {
        loadScreen()
    }

    private fun generateBusinessCodeAndShare() {
        viewModelScope.launch {
            // The business call's success value is passed straight to the share screen, whereas
            // the consumer path below passes its discountCode property.
            generateBusinessCoTravelCode(
                ovChipCardNumber,
            ).onSuccess { code ->
                resetLoadingState()
                navigator.navigate(ShareCoTravelDiscountCodeLegacy(code))
            }.onFailure {
                // The loading flag is cleared while the state is still Content, because the Error
                // assignment that follows would make requireContent throw.
                resetLoadingState()
                mutableState.value = State.Error
            }
        }
    }

    private fun generateCodeAndShare() {
        viewModelScope.launch {
            generateCoTravelCode(
                ovChipCardNumber,
            ).onSuccess { code ->
                resetLoadingState()
                navigator.navigate(ShareCoTravelDiscountCodeLegacy(code.discountCode))
            }.onFailure {
                resetLoadingState()
                mutableState.value = State.Error
            }
        }
    }

    /**
     * Casts to Content or throws IllegalStateException with the state in the message; for example,
     * when the state is Error the message reads "State was Error".
     */
    private fun State.requireContent() = this as? State.Content
        ?: error("State was $this")

    /**
     * Only the button flag changes; the screen itself is kept as it is.
     */
    private fun resetLoadingState() {
        mutableState.update { current ->
            current.requireContent().copy(isGiveCoTravelButtonLoading = false)
        }
    }

    fun onEmptyStateRetryButtonClicked() {
        loadScreen()
    }

    fun onGiveDiscountButtonClick() {
        // Clears any earlier inline message so an old eligibility error is not shown while the new
        // request runs.
        mutableState.update { current ->
            val content = current.requireContent()
            content.copy(
                screen = content.screen.copy(inlineMessage = null),
                isGiveCoTravelButtonLoading = true,
            )
        }
        viewModelScope.launch {
            // Business login is queried here for the eligibility check and again below, after the
            // result arrives, to pick the code path.
            val isBusinessLoggedIn = checkUserLoggedIn.isBusinessLoggedIn()
            giveCoTravelDiscount(
                ovChipCardNumber = ovChipCardNumber,
                cardType = cardType,
                businessLoggedIn = isBusinessLoggedIn,
            ).onSuccess { result ->
                when (result) {
                    is GiveCoTravelDiscountResult.GiveCoTravelDiscountError -> {
                        // Replaces the content with the returned screen. Because
                        // isGiveCoTravelButtonLoading defaults to false, this also stops the
                        // button's loading state.
                        mutableState.update { State.Content(screen = result.screen) }
                    }

                    is GiveCoTravelDiscountResult.GiveCoTravelDiscountProceed -> {
                        // Business login is checked first. When neither login check passes, no
                        // code is generated and the state is left as it is.
                        if (checkUserLoggedIn.isBusinessLoggedIn()) {
                            generateBusinessCodeAndShare()
                        } else if (checkUserLoggedIn.isConsumerLoggedIn()) {
                            generateCodeAndShare()
                        }
                    }
                }
            }.onFailure {
                // Replaces the state with Error directly, so the retry button reloads the whole
                // screen.
                mutableState.value = State.Error
            }
        }
    }

    fun onNavigationCloseClick() {
        viewModelScope.launch {
            navigator.closeBuyTicketsFlow()
        }
    }

    fun onUseCodeButtonClick() {
        viewModelScope.launch {
            navigator.navigate(UseCoTravelDiscountLegacy)
        }
    }

    sealed interface State {
        data object Loading : State
        /**
         * isGiveCoTravelButtonLoading is true only while a give request or code generation is
         * running.
         */
        data class Content(
            val screen: GiveOrReceiveDiscountScreen,
            val isGiveCoTravelButtonLoading: Boolean = false,
        ) : State

        data class ForceUpdate(
            val screen: GiveOrReceiveCoTravelDiscountUpdateScreen,
        ) : State

        data object Error : State
    }
}
