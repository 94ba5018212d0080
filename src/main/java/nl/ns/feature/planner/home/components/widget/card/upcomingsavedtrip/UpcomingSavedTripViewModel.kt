/*
 * Drives the saved-trips widget card: each refresh signal, fired from onResume, reloads the widget
 * through getSavedTripsWidget and publishes it as State. Loaded content and user clicks emit
 * one-off NavigationDestination events through a Channel that the UI collects as a flow. Clicks
 * are reported to analyticsTracker before any navigation is sent.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.homepage.domain.usecase.GetSavedTripsWidget

class UpcomingSavedTripViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getSavedTripsWidget: GetSavedTripsWidget
) : ViewModel(), UpcomingSavedTripInteraction {
    private val refreshTrigger = RefreshTriggerFlow()

    /**
     * Starts eagerly in viewModelScope with null content, so collectors get a value before the
     * first load completes; each refresh emission triggers a fresh load.
     */
    val state = refreshTrigger
        .map {
            val savedTrip = getSavedTripsWidget()
            val savedTripContent = savedTrip?.content
            // Only real trip content triggers the feedback survey; a null widget or another
            // content type just updates the state.
            if (savedTripContent is SavedTripsWidgetContent.Content) {
                openQualtricsFeedbackSurvey()
            }
            State(content = savedTripContent)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, State(content = null))

    /**
     * Sent to with trySend, which never suspends; with the default channel capacity an event is
     * delivered only if a collector is waiting.
     */
    private val navigationChannel = Channel<NavigationDestination>()
    val navigationDestination = navigationChannel.receiveAsFlow()

    private fun openQualtricsFeedbackSurvey() {
        navigationChannel.trySend(NavigationDestination.QualtricsFeedbackSurvey(QualtricsIntercept.SAVED_TRIPS_WIDGET))
    }

    override fun onResume() {
        refreshTrigger.refresh()
    }

    override fun onSavedTripsButtonClick() {
        analyticsTracker.trackEvent(Avo.AvoEvent.HomepageSavedTripsWidgetToSavedEvent)
        navigationChannel.trySend(NavigationDestination.SavedTrips)
    }

    override fun onTripClick(trip: SavedTripsWidgetContent.Content) {
        analyticsTracker.trackEvent(Avo.AvoEvent.HomepageSavedTripsWidgetClickEvent)

        // The click is tracked even when a station is missing, but TripDetails needs both
        // stations, so navigation is skipped then.
        if (trip.departureStation != null && trip.arrivalStation != null) {
            navigationChannel.trySend(
                NavigationDestination.TripDetails(
                    ctxRecon = trip.ctxRecon,
                    origin = trip.departureStation!!,
                    destination = trip.arrivalStation!!
                )
            )
        }
    }

    sealed interface NavigationDestination {
        data object SavedTrips : NavigationDestination

        data class TripDetails(val ctxRecon: String, val origin: String, val destination: String) :
            NavigationDestination

        data class QualtricsFeedbackSurvey(val intercept: QualtricsIntercept) :
            NavigationDestination
    }

    data class State(val content: SavedTripsWidgetContent?)
}
