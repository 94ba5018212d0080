/*
 * Drives the screen shown while a ticket order is processed. On creation it shows screen texts,
 * either given or loaded, and submits the order at once. On success it navigates to the
 * confirmation or the payment-retry destination; on failure it exposes an error state. Loading
 * texts and submitting run as separate coroutines in viewModelScope that both write one state
 * flow, and an Error set by submission is not overwritten by texts that arrive later. Try again
 * resets to Loading, reloads the texts and resubmits with the retry flag set.
 */
package nl.ns.feature.buytickets.ui.processorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.OrderConfirmation
import nl.ns.feature.buytickets.navigation.OrderDetailsScreen
import nl.ns.feature.buytickets.navigation.ReviewAndPaymentFailed
import nl.ns.lib.buytickets.domain.model.OrderConfirmationScreen
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.usecase.GetProcessOrderScreen
import nl.ns.lib.buytickets.domain.usecase.ProcessOrder
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderResult
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts

import timber.log.Timber

internal class BuyTicketsProcessOrderViewModel(
    private val orderId: String,
    private val orderNumber: String,
    texts: ProcessOrderScreenTexts? = null,
    private val getProcessOrderScreen: GetProcessOrderScreen,
    private val processOrder: ProcessOrder,
    private val navigator: BuyTicketsNavigator,
) : ViewModel() {

    /**
     * Starts as Loading and becomes Content once texts are known, or Error when submission fails.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        loadScreen(texts)
        submitOrder(false)
    }

    private fun loadScreen(screenTexts: ProcessOrderScreenTexts?) {
        if (screenTexts == null) {
            viewModelScope.launch {
                // catch {} swallows errors from the text flow, so a failed load leaves the state
                // unchanged; every emitted value goes through the check below.
                getProcessOrderScreen().catch {}.collect {
                    // An error from the order processing takes precedence over the loaded texts
                    if (mutableState.value !is State.Error) {
                        mutableState.value = State.Content(screenTexts = it)
                    }
                }
            }
        } else {
            // Given texts are applied directly, with no coroutine and no Error check.
            mutableState.value = State.Content(screenTexts = screenTexts)
        }
    }

    private fun submitOrder(retry: Boolean) {
        viewModelScope.launch {
            // retry is false for the first submission from init and true when it comes from
            // onTryAgainClicked.
            processOrder(orderId, orderNumber, retry).onSuccess {
                when (it) {
                    is ProcessOrderResult.ShowOrderConfirmationScreen -> {
                        // The confirmation screen is passed to the destination as a JSON string,
                        // and popping ProcessOrder inclusively removes this screen from the back
                        // stack.
                        navigator.navigate(
                            destination = OrderConfirmation(
                                orderId = orderId,
                                orderNumber = orderNumber,
                                orderConfirmationScreenJsonEncodedString = Json.encodeToString(it.screen),
                            ),
                            navOptions = NavOptions.Builder().setPopUpTo<nl.ns.feature.buytickets.navigation.ProcessOrder>(
                                inclusive = true,
                            ).build(),
                        )
                    }
                    is ProcessOrderResult.ShowRetryPaymentScreen -> {
                        // Same pattern as the confirmation branch: the retry screen is passed as
                        // JSON and this screen is removed from the back stack.
                        navigator.navigate(
                            destination = ReviewAndPaymentFailed(
                                reviewAndPaymentScreenJsonEncodedString = Json.encodeToString(it.screen),
                            ),
                            navOptions = NavOptions.Builder().setPopUpTo<nl.ns.feature.buytickets.navigation.ProcessOrder>(
                                inclusive = true,
                            ).build(),
                        )
                    }
                }
            }.onFailure {
                Timber.e(it)
                // Once this is Error, the collector in loadScreen ignores any texts that are still
                // arriving.
                mutableState.value = State.Error
            }
        }
    }

    fun onCloseScreenClicked() {
        viewModelScope.launch {
            // No pop options are given here, so the back stack is left as it is.
            navigator.navigate(
                destination = OrderDetailsScreen(
                    orderId = orderId,
                    orderNumber = orderNumber,
                ),
            )
        }
    }

    fun onTryAgainClicked() {
        // Resetting from Error first is what lets the reloaded texts pass the guard in loadScreen.
        mutableState.value = State.Loading
        // Always null here, so texts passed to the constructor are not reused and are fetched from
        // getProcessOrderScreen.
        loadScreen(screenTexts = null)
        submitOrder(true)
    }

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Content(val screenTexts: ProcessOrderScreenTexts) : State
    }
}
