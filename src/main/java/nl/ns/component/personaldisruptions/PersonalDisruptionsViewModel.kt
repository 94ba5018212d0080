/*
 * Drives the homepage personal disruptions widget. Each refresh reloads the disruptions into a
 * StateFlow, and clicks and resumes become one-shot navigation events on a channel. A click on a
 * widget that has a button stores the click, logs analytics and, for a trip-list action, replaces
 * the travel request before navigating to MivaTec. onResume refreshes the data, and if a click was
 * stored earlier, it asks for the feedback survey.
 */
package nl.ns.component.personaldisruptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.homepage.domain.model.Button
import nl.ns.lib.homepage.domain.model.PersonalDisruptions
import nl.ns.lib.homepage.domain.usecase.GetPersonalDisruptions
import nl.ns.lib.homepage.domain.usecase.PersonalDisruptionsClickObserver
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import timber.log.Timber

class PersonalDisruptionsViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val personalDisruptionsClickObserver: PersonalDisruptionsClickObserver,
    private val travelRequestMapper: TravelRequestMapper,
    private val modifyTravelRequest: ModifyTravelRequest,
    getPersonalDisruptions: GetPersonalDisruptions,
) : ViewModel(), PersonalDisruptionsWidgetInteraction {
    sealed interface NavigationDestination {
        object MivaTec : NavigationDestination
        data class QualtricsFeedbackSurvey(val intercept: QualtricsIntercept) : NavigationDestination
    }

    /**
     * The default channel has no buffer, and each event reaches only one collector. send suspends
     * until a collector receives, while trySend drops the event when no collector is waiting.
     */
    private val channel = Channel<NavigationDestination>()

    val navigationDestination = channel.receiveAsFlow()

    private val refreshTrigger = RefreshTriggerFlow()

    data class State(val personalDisruptions: PersonalDisruptions?)

    /**
     * Every refresh fetches the disruptions again. A failed fetch becomes null, and the view event
     * is tracked only when data arrived. Eager sharing starts collecting at once and holds
     * State(null) until the first result.
     */
    val state: StateFlow<State> = refreshTrigger.map {
        val personalDisruptions = getPersonalDisruptions().getOrNull()
        if (personalDisruptions != null) {
            analyticsTracker.trackEvent(PersonalDisruptionsAnalytics.viewEvent)
        }
        State(personalDisruptions)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State(null))

    private fun handleMivaTecAction(button: Button) {
        // A null action logs an error and returns without navigating; TRIP_LIST is the only action
        // handled.
        when (button.action ?: kotlin.run {
            Timber.e("Navigation should not be called if action is null")
            return
        }) {
            Button.ButtonAction.TRIP_LIST -> {
                viewModelScope.launch {
                    val travelRequest =
                        travelRequestMapper.fromTripListData(button.data)
                    modifyTravelRequest(
                        ModifyTravelRequest.ModifyAction.Replace(travelRequest)
                    )
                    // The destination is sent only after the travel request has been replaced,
                    // because both steps run in order inside one coroutine.
                    channel.send(NavigationDestination.MivaTec)
                }
            }
        }
    }

    private fun sendQualtricsSurveyIfClicked() {
        if (personalDisruptionsClickObserver.isButtonClicked()) {
            channel.trySend(
                NavigationDestination.QualtricsFeedbackSurvey(
                    intercept = QualtricsIntercept.PERSONAL_DISRUPTIONS_WIDGET
                )
            )
        }
    }

    override fun onPersonalDisruptionsClick(personalDisruptions: PersonalDisruptions) {
        // Clicks on a widget with no button are ignored: nothing is stored, tracked or navigated.
        personalDisruptions.information.button?.let { button ->
            personalDisruptionsClickObserver.storeButtonAsClicked()
            analyticsTracker.trackEvent(PersonalDisruptionsAnalytics.clickEvent)
            handleMivaTecAction(button)
        }
    }

    override fun onResume() {
        // On each resume the disruptions reload, and if a click was stored earlier, the survey
        // event is offered.
        refreshTrigger.refresh()
        sendQualtricsSurveyIfClicked()
    }
}
