/*
 * Loads the marketing banner each time a refresh is signalled and exposes the result as state.
 * Clicks become an analytics event plus a one-off browser navigation. onResume fires the refresh
 * trigger, which re-runs the lookup inside the state pipeline. Navigation is sent through its own
 * channel, kept apart from state.
 */
package nl.ns.component.marketingbanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.homepage.domain.model.MarketingBanner
import nl.ns.lib.homepage.domain.usecase.GetMarketingBanner

class MarketingBannerViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getMarketingBanner: GetMarketingBanner,
) : ViewModel(),
    MarketingBannerInteraction {

    interface Navigation {
        data class Browser(val url: String) : Navigation
    }

    data class State(
        val marketingBanner: MarketingBanner?,
        val isLoading: Boolean,
    )

    /**
     * This channel has no buffer, so send suspends until a navigation collector receives the
     * event, and events are never replayed.
     */
    private val navigationChannel = Channel<Navigation>()
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    private val refreshTrigger = RefreshTriggerFlow()

    val state: StateFlow<State> = refreshTrigger
        .map {
            // A failed lookup shows no banner
            val banner = getMarketingBanner().getOrNull()
            // A view event is tracked on every successful load, so each resume that finds a banner
            // logs another impression.
            banner?.let {
                analyticsTracker.trackEvent(it.asNbaViewEvent())
            }
            // isLoading goes false after the first result and stays false on later refreshes, even
            // when the lookup fails.
            State(
                marketingBanner = banner,
                isLoading = false,
            )
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = State(null, true)
        )

    override fun onBannerClick(banner: MarketingBanner) {
        // Launched because send can suspend; the click is tracked before the navigation is sent.
        viewModelScope.launch {
            analyticsTracker.trackEvent(banner.asBannerClickEvent())
            navigationChannel.send(Navigation.Browser(url = banner.callToActionUrl))
        }
    }

    override fun onResume() {
        refreshTrigger.refresh()
    }

}
