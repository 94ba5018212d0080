/*
 * Backs the order confirmation screen. When it is created, it launches removal of the open order
 * and a feedback request for this order, and it turns screen events into navigation or into
 * explainer state. The nullable explainer flow is its only mutable state: a click sets it and
 * closing the bottom sheet resets it. All calls run in viewModelScope, so they are cancelled once
 * the view model is cleared.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.OrderDetailsScreen
import nl.ns.feature.buytickets.navigation.WebLinkDestination
import nl.ns.framework.feedback.GetFeedbackType
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.model.FeedbackContext
import nl.ns.framework.feedback.model.QualtricsFeedbackType
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder

internal class OrderConfirmationViewModel(
    private val orderId: String,
    private val orderNumber: String,
    private val getFeedbackType: GetFeedbackType,
    private val qualtricsFeedbackManager: QualtricsFeedbackManager,
    private val navigator: BuyTicketsNavigator,
    private val processOpenOrder: ProcessOpenOrder,
) : ViewModel() {

    /**
     * Null means no explainer sheet is shown, and the read-only flow below exposes this state to
     * the UI.
     */
    private val explainerFlow = MutableStateFlow<Explainer?>(null)
    val explainer: StateFlow<Explainer?> = explainerFlow.asStateFlow()

    /**
     * Both coroutines are launched without waiting for each other, so the feedback request does
     * not depend on the removal finishing.
     */
    init {
        clearOpenOrder()
        requestFeedback()
    }

    private fun requestFeedback() {
        viewModelScope.launch {
            // Sends the purchase context name, with the order ID and order number as properties.
            val feedbackTypeResult = getFeedbackType(
                FeedbackContext(
                    PURCHASED_ORDER_FEEDBACK_CONTEXT,
                    mapOf(
                        "orderId" to orderId,
                        "orderNumber" to orderNumber,
                    )
                )
            )
            // A failed lookup and any feedback type other than Qualtrics are silently ignored, and
            // only a Qualtrics type triggers an intercept.
            feedbackTypeResult.onSuccess { feedbackType ->
                if (feedbackType is QualtricsFeedbackType) {
                    // Null and empty properties both take the plain call, so the properties below
                    // are never null.
                    if (feedbackType.embeddedProperties.isNullOrEmpty()) {
                        qualtricsFeedbackManager.triggerIntercept(feedbackType.interceptId, emptyArray())
                    } else {
                        qualtricsFeedbackManager.triggerIntercept(
                            feedbackType.interceptId,
                            feedbackType.embeddedProperties!!.toTypedArray(),
                        )
                    }
                }
            }
        }
    }

    private fun clearOpenOrder() {
        viewModelScope.launch {
            processOpenOrder.removeOpenOrder()
        }
    }

    /**
     * Setting a value shows the explainer, and update replaces any explainer that was shown
     * before.
     */
    fun onExplainerClicked(explainer: Explainer) {
        explainerFlow.update { explainer }
    }

    fun onExplainerBottomSheetClose() {
        explainerFlow.update { null }
    }

    /**
     * Opens order details with the same ID and number that were sent in the feedback request.
     */
    fun onGoToMyTicketsClicked() {
        viewModelScope.launch {
            navigator.navigate(OrderDetailsScreen(orderId = orderId, orderNumber = orderNumber))
        }
    }

    fun onPromotionLinkClicked(url: String) {
        viewModelScope.launch {
            navigator.navigate(WebLinkDestination(url))
        }
    }

    /**
     * Leaves the whole ticket-buying flow rather than only this screen.
     */
    fun onNavigationCloseClick() {
        viewModelScope.launch {
            navigator.closeBuyTicketsFlow()
        }
    }
}
