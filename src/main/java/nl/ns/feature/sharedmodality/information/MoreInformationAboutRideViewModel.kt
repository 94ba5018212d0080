/*
 * Turns clicks on the ride-information screen into an analytics call, then a navigation event.
 * Close and exit both lead to Close, and an option click leads to a Browser URL.
 */
package nl.ns.feature.sharedmodality.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.sharedmodality.analytics.SharedModalityAnalytics
import nl.ns.lib.sharedmodality.domain.use.usecase.GetSharedModalityWebFlowUrl

class MoreInformationAboutRideViewModel(
    private val analytics: SharedModalityAnalytics,
    informationOptionsProvider: InformationOptionsProvider,
    private val webFlowUrlUseCase: GetSharedModalityWebFlowUrl
) : ViewModel() {
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent
    /**
     * The options are read once at construction and the flow is not kept mutable, so this state
     * never changes afterwards.
     */
    val state: StateFlow<State> = MutableStateFlow(State(informationOptionsProvider.informationOptions))

    data class State(val informationOptions: List<InformationOption>)

    sealed class Navigation {
        data object Close : Navigation()
        data class Browser(val url: String) : Navigation()
    }

    fun onCloseClicked() {
        analytics.trackMoreInformationAboutRideOnCloseClick()
        navigationEvent.value = Navigation.Close
    }

    /**
     * This navigates exactly like close; only the analytics event differs.
     */
    fun onExitClicked() {
        analytics.trackMoreInformationAboutRideOnExitClick()
        navigationEvent.value = Navigation.Close
    }

    fun onInformationOptionClicked(informationOption: InformationOption) {
        analytics.trackMoreInformationAboutRideOnInformationOptionClick(informationOption)
        // The path is appended directly to the use-case result with no separator added, so
        // together they must supply exactly one slash.
        navigationEvent.value = Navigation.Browser(webFlowUrlUseCase.invoke() + informationOption.path)
    }
}
