/*
 * Lists every Tip entry and turns a tip click into a navigation event. The click is tracked first.
 * The resolved url is then sent through a channel as a web-flow or browser destination for the UI
 * to collect.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.resolve

internal class TipsAndTricksWidgetViewModel(
    private val resources: Resources,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), TipsAndTricksWidgetInteraction {

    interface Navigation {
        data class Browser(val url: String) : Navigation
        data class WebFlow(val url: String) : Navigation
    }

    val tips: List<Tip> = Tip.entries.toList()
    /**
     * Unbuffered, so each send suspends in viewModelScope until a collector receives it.
     */
    private val tipChannel = Channel<Navigation>()

    val navigation: Flow<Navigation> = tipChannel.receiveAsFlow()

    override fun onTipClicked(tip: Tip) {
        viewModelScope.launch {
            analyticsTracker.trackEvent(tip.analyticsEvent)
            // showUrlAsWebFlow picks the destination type, and the url is resolved the same way
            // for both.
            tipChannel.send(
                if (tip.showUrlAsWebFlow) {
                    Navigation.WebFlow(tip.url.resolve(resources))
                } else {
                    Navigation.Browser(tip.url.resolve(resources))
                }
            )
        }
    }
}
