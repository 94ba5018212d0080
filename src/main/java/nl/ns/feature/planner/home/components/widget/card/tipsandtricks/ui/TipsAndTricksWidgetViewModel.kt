/*
 * Backs the tips-and-tricks home widget. Tips from GetTipsToShow are mapped into a UiState
 * StateFlow, and both interaction callbacks run in viewModelScope. A click tracks the tip's click
 * event, turns its destination into a Browser or WebFlow Navigation with the URL resolved against
 * Resources, and sends it over a channel that the UI collects as a Flow. Closing hides the tip by
 * id and then tracks its close event.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.ui

import android.content.res.Resources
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
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.Tip
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.TipDestination
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase.GetTipsToShow
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase.HideTip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.resolve

class TipsAndTricksWidgetViewModel(
    private val resources: Resources,
    private val analyticsTracker: AnalyticsTracker,
    getTipsToShow: GetTipsToShow,
    private val hideTip: HideTip
) : ViewModel(), TipsAndTricksWidgetInteraction {

    /**
     * The tips flow is collected only while the UI subscribes; until it first emits, collectors
     * see an empty tip list.
     */
    val uiState: StateFlow<UiState> =
        getTipsToShow().map { UiState(tips = it) }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = UiState()
        )

    /**
     * Default rendezvous channel: send suspends until a collector receives, so each navigation
     * event reaches one collector once instead of being replayed like state.
     */
    private val navigationChannel: Channel<Navigation> = Channel()
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    override fun onTipClicked(tip: Tip) {
        viewModelScope.launch {
            analyticsTracker.trackEvent(tip.analyticsClickEvent)
            val destination: TipDestination = tip.destination
            // showUrlAsWebFlow picks WebFlow, otherwise Browser; both carry the same URL string
            // resolved from Resources.
            val navigation: Navigation = when (destination) {
                is TipDestination.Url ->
                    if (destination.showUrlAsWebFlow) {
                        Navigation.WebFlow(
                            url = destination.url.resolve(resources)
                        )
                    } else {
                        Navigation.Browser(
                            url = destination.url.resolve(resources)
                        )
                    }
            }
            navigationChannel.send(navigation)
        }
    }

    override fun onTipClosed(tip: Tip) {
        viewModelScope.launch {
            // Hiding runs before tracking, so if hideTip throws, the close event is not tracked.
            hideTip(tip.id)
            analyticsTracker.trackEvent(tip.analyticsCloseEvent)
        }
    }

    data class UiState(
        val tips: List<Tip> = emptyList()
    )

    sealed interface Navigation {
        data class Browser(val url: String) : Navigation
        data class WebFlow(val url: String) : Navigation
    }
}
