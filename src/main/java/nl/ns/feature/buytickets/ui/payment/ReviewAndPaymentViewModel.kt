/*
 * Drives a ticket review-and-payment screen: the screen model sits in a StateFlow, scroll requests
 * go out on a SharedFlow, and the open explainer has its own StateFlow. UI callbacks either
 * rebuild the nested immutable screen model by copying it or launch navigation in viewModelScope.
 * Tapping pay sets loading, builds a Payment from the current selections and the stored open
 * order, and calls createPaymentUrl. The code then branches on failure or on the result kind: open
 * a payment URL, show returned error content, or hand off to order processing.
 */
package nl.ns.feature.buytickets.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import nl.ns.feature.buytickets.extensions.trackPaymentInfoEvent
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.ProcessOrder
import nl.ns.feature.buytickets.navigation.WebLinkDestination
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.Payment
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.usecase.CreatePaymentUrl
import nl.ns.lib.buytickets.domain.usecase.PaymentUrlResult
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts

/**
 * The reviewAndPaymentScreen parameter only seeds the initial state, and buyingFlow is only passed
 * on to analytics.
 */
class ReviewAndPaymentViewModel(
    private val buyingFlow: String,
    reviewAndPaymentScreen: ReviewAndPaymentScreen,
    private val navigator: BuyTicketsNavigator,
    private val createPaymentUrl: CreatePaymentUrl,
    private val analyticsTracker: AnalyticsTracker,
    private val processOpenOrder: ProcessOpenOrder,
) : ViewModel() {
    /**
     * isLoading is true from the pay tap until the result is handled, but in the ProcessOrder
     * branch with an open order it is never reset, because that branch pops this screen off the
     * back stack.
     */
    data class State(
        val isLoading: Boolean = false,
        val screen: ReviewAndPaymentScreen,
    )

    enum class ScrollEvent {
        TO_INLINE_MESSAGE,
        TO_TERMS_AND_CONDITIONS
    }

    private val mutableState = MutableStateFlow(
        State(
            screen = reviewAndPaymentScreen,
        )
    )
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * There is no replay, so a scroll event emitted while nothing collects is lost, and emit
     * suspends until subscribers take it.
     */
    private val mutableScrollEvents = MutableSharedFlow<ScrollEvent?>()
    val scrollEvent: SharedFlow<ScrollEvent?> = mutableScrollEvents.asSharedFlow()

    /**
     * A non-null value means an explainer is shown, and it stays until onExplainerBottomSheetClose
     * resets it to null.
     */
    private val mutableExplainer = MutableStateFlow<Explainer?>(null)
    val explainer: StateFlow<Explainer?> = mutableExplainer.asStateFlow()

    /**
     * Navigation runs in viewModelScope, so it is cancelled if the view model is cleared first.
     */
    fun onAdditionalInfoLinkClicked(link: String) {
        viewModelScope.launch {
            navigator.navigate(WebLinkDestination(link))
        }
    }

    fun onExplainerBottomSheetClose() {
        mutableExplainer.value = null
    }

    fun onExplainerClicked(explainer: Explainer) {
        mutableExplainer.value = explainer
    }

    fun onNavigationBackClick() {
        viewModelScope.launch {
            navigator.navigateUp()
        }
    }

    fun onNavigationCloseClick() {
        viewModelScope.launch {
            navigator.closeBuyTicketsFlow()
        }
    }

    /**
     * Each level of the nested model is copied, so only isChecked changes and the old state object
     * stays untouched for collectors.
     */
    fun onNewsLetterCheckboxClicked(checked: Boolean) {
        mutableState.value = mutableState.value.run {
            copy(
                screen = screen.copy(
                    newsletterPreference = screen.newsletterPreference.copy(
                        isChecked = checked
                    )
                )
            )
        }
    }

    fun onNewsLetterLinkClicked(link: String) {
        viewModelScope.launch {
            navigator.navigate(WebLinkDestination(link))
        }
    }

    /**
     * buildPayment reads mutableState after isLoading is set, so it sees the user's latest
     * checkbox and payment method choices.
     */
    fun onPayButtonClicked() {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)
            // Null is emitted before every request, ahead of any scroll target this attempt may
            // emit.
            mutableScrollEvents.emit(null)
            val result = createPaymentUrl(
                requestPath = mutableState.value.screen.payButton.requestPath,
                payment = buildPayment(state = mutableState.value),
            )
            // A failed call keeps the user's screen but sets a generic inline error, then asks the
            // UI to scroll to it.
            result.onFailure {
                mutableState.value = mutableState.value.run {
                    copy(
                        isLoading = false,
                        screen = screen.copy(inlineMessage = InlineMessageState.GenericError)
                    )
                }
                mutableScrollEvents.emit(ScrollEvent.TO_INLINE_MESSAGE)
            }.onSuccess {
                when (it) {
                    is PaymentUrlResult.PaymentUrl -> {
                        // The order data is stored before leaving, because the ProcessOrder branch
                        // and buildPayment later read it back through getOpenOrder.
                        processOpenOrder.storeOpenOrder(it.orderData)
                        trackPaymentInfo(it.tracking)
                        navigator.navigate(WebLinkDestination(it.url))
                        mutableState.value = mutableState.value.copy(isLoading = false)
                    }
                    is PaymentUrlResult.ErrorContent -> {
                        // The returned screen replaces the current one entirely, so the user's
                        // checkbox and method choices become whatever that screen holds.
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            screen = it.screen,
                        )
                        mutableScrollEvents.emit(findScrollEvent(it.screen))
                    }
                    is PaymentUrlResult.ProcessOrder -> {
                        // This branch needs an open order stored earlier; without one it shows the
                        // same generic error as a failed call.
                        val openOrder = processOpenOrder.getOpenOrder()
                        if (openOrder != null) {
                            // The screen texts are JSON-encoded into a string so they can travel
                            // as a navigation argument, and this screen is popped from the back
                            // stack.
                            navigator.navigateAndPopBackStack(
                                ProcessOrder(
                                    orderId = openOrder.orderId.value,
                                    orderNumber = openOrder.orderNumber.value,
                                    processOrderScreenJsonEncodedString = Json.encodeToString(
                                        ProcessOrderScreenTexts.serializer(),
                                        it.screen
                                    ),
                                )
                            )
                        } else {
                            mutableState.value = mutableState.value.run {
                                copy(
                                    isLoading = false,
                                    screen = screen.copy(inlineMessage = InlineMessageState.GenericError)
                                )
                            }
                            mutableScrollEvents.emit(ScrollEvent.TO_INLINE_MESSAGE)
                        }
                    }
                }
            }
        }
    }

    /**
     * The two methods are exclusive: selecting one always clears the other.
     */
    fun onPaymentMethodCreditCardClicked() {
        mutableState.value = mutableState.value.copy(
            screen = copyWithPaymentMethod(
                state = mutableState.value,
                isIdealSelected = false,
                isCreditCardSelected = true
            )
        )
    }

    fun onPaymentMethodIdealClicked() {
        mutableState.value = mutableState.value.copy(
            screen = copyWithPaymentMethod(
                state = mutableState.value,
                isIdealSelected = true,
                isCreditCardSelected = false
            )
        )
    }

    /**
     * Any toggle clears the terms error, so findScrollEvent no longer targets the terms until new
     * error content sets one.
     */
    fun onTermsAndConditionsCheckboxClicked(checked: Boolean) {
        mutableState.value = mutableState.value.run {
            copy(
                screen = screen.copy(
                    termsAndConditions = screen.termsAndConditions.copy(
                        isChecked = checked,
                        errorMessage = null,
                    )
                )
            )
        }
    }

    fun onTermsAndConditionsLinkClicked(link: String) {
        viewModelScope.launch {
            navigator.navigate(WebLinkDestination(link))
        }
    }

    /**
     * The inline message takes priority. If a screen has both an inline message and a terms error,
     * the result is TO_INLINE_MESSAGE. If it has neither, the result is null.
     */
    private fun findScrollEvent(screen: ReviewAndPaymentScreen): ScrollEvent? {
        return if (screen.inlineMessage != null) {
            ScrollEvent.TO_INLINE_MESSAGE
        } else if (screen.termsAndConditions.errorMessage != null) {
            ScrollEvent.TO_TERMS_AND_CONDITIONS
        } else null
    }

    /**
     * iDEAL wins if both flags are set. If neither is set, error throws IllegalStateException
     * inside the pay coroutine, outside the result handling.
     */
    private fun buildPayment(state: State): Payment {
        return Payment(
            acceptTermsAndConditions = state.screen.termsAndConditions.isChecked,
            optInForMarketingEmails = state.screen.newsletterPreference.isChecked,
            paymentMethod = if (state.screen.paymentMethods.ideal.isSelected) Payment.PaymentMethod.IDEAL
            else if (state.screen.paymentMethods.creditCard.isSelected) Payment.PaymentMethod.CREDITCARD
            else error("No payment method selected"),
            orderData = processOpenOrder.getOpenOrder()
        )
    }

    /**
     * A null tracking value sends no analytics event.
     */
    private fun trackPaymentInfo(tracking: Tracking?) {
        tracking?.let {
            trackPaymentInfoEvent(analyticsTracker, tracking, buyingFlow)
        }
    }

    /**
     * Both flags are written every time, so callers decide the exclusive pairing.
     */
    private fun copyWithPaymentMethod(
        state: State,
        isIdealSelected: Boolean,
        isCreditCardSelected: Boolean,
    ): ReviewAndPaymentScreen {
        return state.screen.run {
            copy(
                paymentMethods = paymentMethods.run {
                    copy(
                        ideal = ideal.copy(isSelected = isIdealSelected),
                        creditCard = creditCard.copy(isSelected = isCreditCardSelected)
                    )
                }
            )
        }
    }
}
