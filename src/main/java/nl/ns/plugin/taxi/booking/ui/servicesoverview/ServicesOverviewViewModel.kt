/*
 * Holds the taxi services overview screen's state and its one-off navigation events. On creation
 * it fetches the taxi services and exposes Loading, then Content or Error, through a StateFlow;
 * the empty-state button reruns the same fetch. Each click handler launches its own viewModelScope
 * coroutine that emits a Navigation event on a SharedFlow for the screen to act on.
 */
package nl.ns.plugin.taxi.booking.ui.servicesoverview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen
import nl.ns.plugin.taxi.booking.domain.usecase.GetTaxiServices

class ServicesOverviewViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val getTaxiServices: GetTaxiServices
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Content(val screen: ServicesOverviewScreen) : State
        data object Error : State
    }

    sealed interface Navigation {
        data object Close : Navigation
        data class OpenBrowser(val destination: String) : Navigation
        data object ToBookingListScreen : Navigation
        data object ToBusinessLoginScreen : Navigation
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Default MutableSharedFlow has no replay, so an event is not re-delivered to a later
     * collector, and one emitted while nothing collects is dropped.
     */
    private val mutableNavigation = MutableSharedFlow<Navigation>()
    val navigation: SharedFlow<Navigation> = mutableNavigation.asSharedFlow()

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.BOOK_TAXI)
    }

    /**
     * Declared after mutableState so the field is already initialized when the launched coroutine
     * writes to it.
     */
    init {
        loadServices()
    }

    fun onEmptyStateButtonClicked() {
        loadServices()
    }

    private fun loadServices() {
        viewModelScope.launch {
            // Reset first so a retry from Error shows Loading again before the result arrives.
            mutableState.value = State.Loading
            getTaxiServices()
                .onSuccess {
                    mutableState.value = State.Content(it)
                }
                .onFailure {
                    mutableState.value = State.Error
                }
        }
    }

    fun onBusinessCardTaxiClicked() {
        viewModelScope.launch {
            // Business-logged-in users go straight to the booking list; everyone else is sent to
            // the business login screen first.
            val navigateTo = if (checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()) {
                Navigation.ToBookingListScreen
            } else {
                Navigation.ToBusinessLoginScreen
            }
            mutableNavigation.emit(navigateTo)
        }
    }

    fun onBackButtonClicked() {
        viewModelScope.launch {
            mutableNavigation.emit(Navigation.Close)
        }
    }

    /**
     * The url is forwarded unchanged.
     */
    fun onExternalTaxiServiceClicked(url: String) {
        viewModelScope.launch {
            mutableNavigation.emit(Navigation.OpenBrowser(url))
        }
    }
}
