/*
 * Backs the more-menu screen: it merges the built menu with the observed status messages into one
 * state flow, and turns clicks into analytics events plus one-shot navigation events. `menuFlow`
 * stays null until `refresh` builds the menu, so state stays Loading until then. Items that need a
 * login are wrapped in a Login navigation. `onLoginResult` later replays the wrapped target, but
 * only if that Login is still the most recent navigation.
 */
package nl.ns.feature.moremenu.activity

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.destinations.mapper.StatusMessageDestinationMapper
import nl.ns.feature.moremenu.header.CardHeaderClickEvent
import nl.ns.feature.moremenu.legacy.MoreMenuScreenInteraction
import nl.ns.feature.moremenu.usecase.GetMoreMenuCardHeaderState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages

internal class MoreMenuViewModel(
    private val menuBuilder: MoreMenuBuilder,
    private val analyticsTracker: AnalyticsTracker,
    private val resources: Resources,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getMoreMenuCardHeaderState: GetMoreMenuCardHeaderState,
    observeStatusMessages: ObserveMijnNsStatusMessages,
) : ViewModel(), MoreMenuScreenInteraction {

    sealed interface Navigation {
        /**
         * Carries the navigation to perform once the login succeeds.
         */
        data class Login(
            val afterSuccessfulLogin: Navigation,
        ) : Navigation

        data class Destination(val destination: nl.ns.component.navigation.destinations.Destination) : Navigation

        data class MenuLink(
            val item: MoreMenuItem,
        ) : Navigation
    }

    sealed interface State {

        val statusMessage: StatusMessage?

        data class Success(
            val menu: MoreMenu,
            override val statusMessage: StatusMessage?,
        ) : State

        data class Loading(
            override val statusMessage: StatusMessage?,
        ) : State
    }

    /**
     * Holds the last navigation emitted, so `onLoginResult` can check whether a Login was the
     * latest request. Every `navigate` call overwrites it.
     */
    private var pendingNavigation: Navigation? = null
    private val _navigation = SingleLiveEvent<Navigation>()

    /**
     * Each navigation is both stored as pending and pushed to observers of the event.
     */
    private fun navigate(destination: Navigation) {
        pendingNavigation = destination
        _navigation.value = destination
    }

    val navigation: SingleLiveEvent<Navigation> = _navigation

    /**
     * Starts as Loading with no message, until the combine collector first emits.
     */
    private val _state = MutableStateFlow<State>(State.Loading(null))
    val state: StateFlow<State> = _state

    /**
     * Null means the menu is not built yet or is being rebuilt; this alone picks Loading versus
     * Success.
     */
    private val menuFlow = MutableStateFlow<MoreMenu?>(null)
    private val statusMessages = observeStatusMessages()

    init {
        viewModelScope.launch {
            // Re-emits whenever either the menu or the message list changes. Only the first
            // message is shown, and an empty list gives null. For example, a built menu with
            // messages [a, b] yields Success(menu, a).
            combine(
                menuFlow,
                statusMessages,
            ) { menu, messages ->

                val statusMessage = messages.firstOrNull()

                if (menu == null) {
                    State.Loading(
                        statusMessage
                    )
                } else {
                    State.Success(
                        menu,
                        statusMessage
                    )
                }
            }.collect {
                _state.value = it
            }
        }
    }

    /**
     * Tracks the header click, then navigates to the header's own destination.
     */
    override fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent) {
        viewModelScope.launch {
            analyticsTracker.trackEvent(
                Avo.AvoEvent.ButtonClickEvent(
                    "button",
                    cardHeaderClickEvent.analyticsTag,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
            navigate(Navigation.Destination(cardHeaderClickEvent.destination))
        }
    }

    override fun onItemClick(menuItem: MoreMenuItem) {

        // The label is resolved once and sent in two of the event's fields.
        val name = menuItem.label.resolve(resources)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button",
                menuItem.analyticsTag,
                name,
                null,
                name,
                null,
                null
            )
        )

        viewModelScope.launch {
            val menuLink = Navigation.MenuLink(menuItem)
            // The login check runs only for items that require it. A logged-out user gets
            // Login(menuLink), and a successful login then leads to menuLink.
            when {
                !menuItem.requiresLoggedIn -> navigate(menuLink)
                checkUserLoggedIn.isUserLoggedIn() -> navigate(menuLink)
                else -> navigate(Navigation.Login(menuLink))
            }
        }
    }

    /**
     * Acts only on success and only if the latest navigation was a Login. A false result, or any
     * navigation emitted in between, drops the wrapped target.
     */
    fun onLoginResult(loginResult: Boolean) {
        if (loginResult) {
            (pendingNavigation as? Navigation.Login)?.let { login ->
                navigate(login.afterSuccessfulLogin)
            }
        }
    }

    override fun onMessageClick(message: StatusMessage) {
        // Messages without a destination are ignored; the rest are mapped to a navigation
        // destination.
        message.destination?.let { destination ->
            navigate(Navigation.Destination(StatusMessageDestinationMapper().map(destination)))
        }
    }

    fun refresh() {
        // Resets to null first so the state shows Loading while the menu is rebuilt from freshly
        // fetched header state.
        menuFlow.value = null
        viewModelScope.launch {
            menuFlow.value = menuBuilder.build(getMoreMenuCardHeaderState())
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MORE_MENU)
    }
}
