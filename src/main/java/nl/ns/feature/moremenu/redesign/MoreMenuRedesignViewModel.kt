/*
 * Runs the redesigned more-menu screen. It builds the menu from the card header state and merges
 * it with the first Mijn NS status message into a `State` flow. Clicks are logged to analytics and
 * then turned into one-shot navigation events. The menu only loads when `refresh()` is called, and
 * `State` stays `Loading` until that build finishes. Items that need a login emit a `Login`
 * navigation wrapping the real target, and `onLoginResult` replays that target.
 */
package nl.ns.feature.moremenu.redesign

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.destinations.mapper.StatusMessageDestinationMapper
import nl.ns.feature.moremenu.legacy.MoreMenuRedesignScreenInteraction
import nl.ns.feature.moremenu.header.CardHeaderClickEvent
import nl.ns.feature.moremenu.usecase.GetMoreMenuCardHeaderState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages

internal class MoreMenuRedesignViewModel(
    private val menuBuilder: MoreMenuRedesignBuilder,
    private val analyticsTracker: AnalyticsTracker,
    private val resources: Resources,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getMoreMenuCardHeaderState: GetMoreMenuCardHeaderState,
    observeStatusMessages: ObserveMijnNsStatusMessages,
) : ViewModel(), MoreMenuRedesignScreenInteraction {

    sealed interface Navigation {
        data class Destination(val destination: nl.ns.component.navigation.destinations.Destination) : Navigation

        data class MenuLink(val item: MoreMenuRedesignItem) : Navigation

        /**
         * Holds the navigation to perform once login succeeds; `onLoginResult` unwraps it.
         */
        data class Login(val afterSuccessfulLogin: Navigation) : Navigation
    }

    sealed interface State {
        /**
         * Both states carry the message, so a status message can show while the menu is still
         * loading.
         */
        val statusMessage: StatusMessage?

        data class Loading(override val statusMessage: StatusMessage?) : State

        data class Success(val menu: MoreMenuRedesign, override val statusMessage: StatusMessage?) : State
    }

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: SingleLiveEvent<Navigation>
        get() = navigationEvent

    /**
     * Records the last emitted navigation so `onLoginResult` can check whether a login was the
     * most recent request.
     */
    private var currentNavigation: Navigation? = null
    private fun navigate(destination: Navigation) {
        currentNavigation = destination
        navigationEvent.value = destination
    }

    private val mutableState = MutableStateFlow<State>(State.Loading(null))
    private val mutableMenu = MutableStateFlow<MoreMenuRedesign?>(null)
    private val statusMessages = observeStatusMessages()

    init {
        viewModelScope.launch {
            // Emits once both flows have a value. A null menu means no build has finished, so
            // after `refresh()` the state drops to `Loading` and keeps the current message until
            // the new menu arrives.
            combine(mutableMenu, statusMessages) { menu, statusMessages ->
                val message = statusMessages.firstOrNull()
                if (menu == null) {
                    State.Loading(statusMessage = message)
                } else {
                    State.Success(menu = menu, statusMessage = message)
                }
            }.collect {
                mutableState.value = it
            }
        }
    }

    fun getState(): StateFlow<State> = mutableState

    override fun onCardHeaderItemClick(cardHeaderClickEvent: CardHeaderClickEvent) {
        viewModelScope.launch {
            analyticsTracker.trackEvent(
                Avo.AvoEvent.ButtonClickEvent(
                    buttonType = "button",
                    uniqueName = cardHeaderClickEvent.analyticsTag,
                ),
            )
            // The event is emitted only after the tracking call returns inside the coroutine.
            navigate(Navigation.Destination(cardHeaderClickEvent.destination))
        }
    }

    override fun onItemClick(menuItem: MoreMenuRedesignItem) {
        // The label is resolved against resources so analytics receive the text the user sees, as
        // both description and click text.
        val menuItemText = menuItem.label.resolve(resources)
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                buttonType = "button",
                uniqueName = menuItem.analyticsTag,
                description = menuItemText,
                clickText = menuItemText,
            ),
        )

        viewModelScope.launch {
            val destination = Navigation.MenuLink(menuItem)
            if (!menuItem.requiresLoggedIn) {
                navigate(destination)
            } else {
                // Only items flagged `requiresLoggedIn` reach this check; if logged out, the
                // item's link is wrapped in `Login` instead of opened.
                val isLoggedIn = checkUserLoggedIn.isUserLoggedIn()
                if (!isLoggedIn) {
                    navigate(Navigation.Login(destination))
                } else {
                    navigate(destination)
                }
            }
        }
    }

    fun onLoginResult(loginResult: Boolean) {
        if (loginResult) {
            val login = currentNavigation
            // A false result does nothing, and so does a true one when another navigation followed
            // the login request.
            if (login is Navigation.Login) {
                navigate(login.afterSuccessfulLogin)
            }
        }
    }

    override fun onMessageClick(message: StatusMessage) {
        // Messages without a destination ignore the click.
        message.destination?.let {
            navigate(Navigation.Destination(StatusMessageDestinationMapper().map(it)))
        }
    }

    fun refresh() {
        // Clearing first forces `Loading` while the header state is fetched and the menu rebuilt.
        mutableMenu.value = null
        viewModelScope.launch {
            val cardHeaderClickEvent = getMoreMenuCardHeaderState()
            mutableMenu.value = menuBuilder.build(cardHeaderClickEvent)
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(screenName = Avo.ScreenName.MORE_MENU)
    }
}
