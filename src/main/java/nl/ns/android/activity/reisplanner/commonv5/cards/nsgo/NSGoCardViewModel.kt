/*
 * Drives a card that shows one action fetched for the current chipcard and turns button taps into
 * one-off browser navigation events. setCard stores the card and by default calls refresh, which
 * sets Loading, then either Success with the first available action or Error. Each tap launches a
 * coroutine that resolves a path to a URL, authenticates it with the card if one is set, emits
 * Navigation.Browser, then logs analytics.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.overview.widgets.nsgo.usecases.GetNSGoUrl
import nl.ns.android.activity.mijnns.overview.widgets.nsgo.usecases.RetrieveAuthenticatedUrlNsGo
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.nsgo.domain.model.Action
import nl.ns.lib.nsgo.domain.usecase.GetAvailableActions

class NSGoCardViewModel(
    val authenticatedUrlNsGo: RetrieveAuthenticatedUrlNsGo,
    val getNSGoUrl: GetNSGoUrl,
    val analyticsTracker: AnalyticsTracker,
    val getAvailableActions: GetAvailableActions,
) : ViewModel() {

    /**
     * Read by refresh and getAuthenticatedUrl; when null, refresh reports Error and URLs are
     * passed on unauthenticated.
     */
    private var chipcard: MyOvChipcard? = null

    private val _state: MutableLiveData<State> = MutableLiveData()
    val state: LiveData<State> = _state
    val navigation = SingleLiveEvent<Navigation>()

    /**
     * Falls back to the plain url when no card is set.
     */
    private suspend fun getAuthenticatedUrl(url: String) =
        chipcard?.let { authenticatedUrlNsGo(url, it) } ?: url

    private suspend fun navigateToNSGoUrl(url: String) {
        navigation.value = Navigation.Browser(getAuthenticatedUrl(url))
    }

    private suspend fun navigateToNSGoUrlPath(urlPath: String) =
        navigateToNSGoUrl(getNSGoUrl(urlPath))

    /**
     * With refresh = false the card is only stored, and state keeps its old value until refresh is
     * called.
     */
    fun setCard(chipcard: MyOvChipcard?, refresh: Boolean = true) {
        this.chipcard = chipcard
        if (refresh) refresh()
    }

    /**
     * Does nothing unless the current state is Success with an action that has a url.
     */
    fun onActionButtonSelected() {
        (state.value as? State.Success)?.action?.url?.let { url ->
            viewModelScope.launch {
                // Analytics is sent only after navigateToNSGoUrl has finished suspending and set
                // the navigation value.
                navigateToNSGoUrl(url)
                analyticsTracker.trackSelectContent("button", "NSgo_CTA_button")
            }
        }
    }

    fun onAddRegistrationSelected() {
        viewModelScope.launch {
            navigateToNSGoUrlPath("/trip-registration")
            analyticsTracker.trackSelectContent("button", "NSgo_add_registration")
        }
    }

    fun onOpenNsGoSelected() {
        viewModelScope.launch {
            navigateToNSGoUrlPath("/start-hub")
            analyticsTracker.trackSelectContent("button", "NSgo_open_NSgo")
        }
    }

    fun onRegisterWorkplaceSelected() {
        viewModelScope.launch {
            navigateToNSGoUrlPath("/office-day-calendar/calendar")
            analyticsTracker.trackSelectContent("button", "NSgo_register_workplace")
        }
    }

    /**
     * Returns the Job so callers can wait for the update; Loading is always emitted before the
     * result.
     */
    fun refresh(): Job = viewModelScope.launch {
        _state.value = State.Loading
        chipcard?.let { card ->
            getAvailableActions(card.cardNumber)
                .also { if (it.isSuccess) _state.value = State.Success(it.getOrThrow().firstOrNull()) }
                .also { if (it.isFailure) _state.value = State.Error }
        }
            ?: run {
                // A missing card yields Error rather than an empty Success.
                _state.value = State.Error
            }
    }

    sealed class State {
        object Loading: State()
        /**
         * action is null when the use case returns an empty list.
         */
        data class Success(val action: Action?): State()
        object Error: State()
    }

    sealed class Navigation {
        data class Browser(val url: String) : Navigation()
    }
}
