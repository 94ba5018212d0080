/*
 * Backs the add-card selector screen. The list of offered card types is built once, when the view
 * model is made, and is exposed as a state flow. Each choice ends as a one-shot navigation event.
 * A choice made while logged out is kept in pendingCardType and a login event is sent instead. The
 * screen must then call onLoginSuccess after the login, which replays that choice. Every
 * navigation to a card screen also sends a select-content analytics event naming the chosen card.
 */
package nl.ns.feature.addcard.selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository

/**
 * Lets the user pick which kind of card to add. The OV-pas is offered only while its feature flag
 * is on, and adding any card needs a logged-in consumer: without one the login comes first, and
 * the chosen card type is opened after a successful login.
 */
class AddCardWithOvPasViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    /**
     * Built once at construction. The list always starts with OVCP and ends with EMV, so it is
     * never empty.
     */
    private val mutableState = MutableStateFlow(
        State(
            selectableCardTypes = buildList {
                add(SelectableCardType.OVCP)
                // The flag is read only here, so switching it later does not change the list of an
                // existing view model.
                if (featureFlagRepository[FeatureFlag.SingleValue.OVPasConsumer]) add(SelectableCardType.OVPAS)
                add(SelectableCardType.EMV)
            },
        ),
    )
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Set only when a card is chosen while logged out. A later choice overwrites it, so only the
     * latest card is opened after login.
     */
    private var pendingCardType: SelectableCardType? = null

    fun onCardTypeSelected(selected: SelectableCardType) {
        if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            navigateToCardType(selected)
        } else {
            pendingCardType = selected
            // Login is asked for first. The chosen card is opened only when onLoginSuccess is
            // called.
            navigationEvent.value = Navigation.Login
        }
    }

    /**
     * Does nothing when no card was chosen before the login.
     */
    fun onLoginSuccess() {
        pendingCardType?.let {
            // Cleared before navigating, so a repeated login success cannot open the same card
            // screen twice.
            pendingCardType = null
            navigateToCardType(it)
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ADDCARDS)
    }

    /**
     * Each card type sends its own analytics label before its navigation event is set.
     */
    private fun navigateToCardType(cardType: SelectableCardType) {
        navigationEvent.value = when (cardType) {
            SelectableCardType.OVCP -> {
                analyticsTracker.trackSelectContent("button", "addcard_ov_chipcard")
                Navigation.AddOVChipcard
            }
            SelectableCardType.OVPAS -> {
                analyticsTracker.trackSelectContent("button", "addcard_ov_pas")
                Navigation.AddOVPas
            }
            SelectableCardType.EMV -> {
                analyticsTracker.trackSelectContent("button", "addcard_payment_card")
                Navigation.AddPaymentCard
            }
        }
    }

    /**
     * initialSelection defaults to the first type, which is always OVCP given how the list is
     * built.
     */
    data class State(
        val selectableCardTypes: List<SelectableCardType>,
        val initialSelection: SelectableCardType = selectableCardTypes.first(),
    )

    /**
     * Sent through a SingleLiveEvent, so each navigation is delivered once.
     */
    sealed class Navigation {
        data object Login : Navigation()
        data object AddOVChipcard : Navigation()
        data object AddOVPas : Navigation()
        data object AddPaymentCard : Navigation()
    }
}
