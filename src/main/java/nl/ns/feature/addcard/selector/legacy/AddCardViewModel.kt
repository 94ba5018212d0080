/*
 * Backs the add-card selector screen by exposing whether a consumer is logged in as LiveData state
 * and turning each choice into a navigation event. Login status is read at construction and
 * re-read only when onAuthenticationChanged is called; otherwise the state keeps its old value.
 * Payment-card and OV-chipcard choices are logged to analytics before the navigation event is set,
 * but the login choice is not logged.
 */
package nl.ns.feature.addcard.selector.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn

class AddCardViewModel(
    private val analyticsTracker: AnalyticsTracker,
    val userLoggedIn: CheckUserLoggedIn
) : ViewModel() {
    private val navigationEvent = SingleLiveEvent<Navigation>()
    private val mutableState = MutableLiveData(State(userLoggedIn.isConsumerLoggedInBasedOnFeatures()))

    val state: LiveData<State> = mutableState
    val navigation: SingleLiveEvent<Navigation> = navigationEvent

    fun onAuthenticationChanged() {
        mutableState.update { it.copy(isLoggedInConsumer = userLoggedIn.isConsumerLoggedInBasedOnFeatures()) }
    }

    fun onLoginSelected() {
        navigationEvent.value = Navigation.Login
    }

    fun onPaymentCardSelected() {
        analyticsTracker.trackSelectContent("button", "addcard_payment_card")
        navigationEvent.value = Navigation.AddPaymentCard
    }

    fun onOVChipcardSelected() {
        analyticsTracker.trackSelectContent("button", "addcard_ov_chipcard")
        navigationEvent.value = Navigation.AddOVChipcard
    }

    /**
     * Logs the screen view; nothing in this class calls it, so the screen must.
     */
    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ADDCARDS)
    }

    sealed class Navigation {
        object Login : Navigation()
        object AddPaymentCard : Navigation()
        object AddOVChipcard : Navigation()
    }

    data class State(val isLoggedInConsumer: Boolean)
}
