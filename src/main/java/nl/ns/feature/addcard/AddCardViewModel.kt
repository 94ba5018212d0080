/*
 * Holds the add-card screen's login state and turns user choices into one-shot navigation events,
 * logging analytics for some of them. The login flag is read from CheckUserLoggedIn at
 * construction and is refreshed only when onAuthenticationChanged is called, so callers must
 * invoke it after authentication changes. Each selection method emits a Navigation value. The two
 * card choices log a select-content event before navigating.
 */
package nl.ns.feature.addcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.authentication.CheckUserLoggedIn

class AddCardViewModel(
    private val analyticsTracker: AnalyticsTracker,
    val userLoggedIn: CheckUserLoggedIn
) : ViewModel() {
    data class State(
        val isLoggedIn: Boolean
    )
    sealed class Navigation {
        object Login : Navigation()
        object AddPaymentCard : Navigation()
        object AddOVChipcard : Navigation()
    }

    /**
     * Each selection overwrites the event value, so the observer sees only the latest destination.
     */
    val navigation = SingleLiveEvent<Navigation>()

    private val mutableState = MutableLiveData(
        State(userLoggedIn.isConsumerLoggedInBasedOnFeatures())
    )
    val state: LiveData<State> = mutableState

    fun onAuthenticationChanged() {
        mutableState.update {
            it.copy(isLoggedIn = userLoggedIn.isConsumerLoggedInBasedOnFeatures())
        }
    }

    /**
     * Unlike the two card choices, selecting login records no analytics event.
     */
    fun onLoginSelected() {
        navigation.value = Navigation.Login
    }

    fun onPaymentCardSelected() {
        analyticsTracker.trackSelectContent("button", "addcard_payment_card")
        navigation.value = Navigation.AddPaymentCard
    }

    fun onOVChipcardSelected() {
        analyticsTracker.trackSelectContent("button", "addcard_ov_chipcard")
        navigation.value = Navigation.AddOVChipcard
    }

    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView("AddCard")
    }
}
