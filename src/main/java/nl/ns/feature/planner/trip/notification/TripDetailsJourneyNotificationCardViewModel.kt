/*
 * Holds the display state of a trip's journey-notification card, exposed to observers as a
 * read-only StateFlow that starts at Loading. Calling refresh launches a coroutine in
 * viewModelScope. If a push id comes back, it writes Saved when journey notifications are enabled
 * for the trip and Default otherwise.
 */
package nl.ns.feature.planner.trip.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.usecase.AreJourneyNotificationsEnabled

class TripDetailsJourneyNotificationCardViewModel(private val getPushId: GetPushId, private val areJourneyNotificationsEnabled: AreJourneyNotificationsEnabled) : ViewModel() {
	private val widgetStateMutable = MutableStateFlow(WidgetState.Loading)

	val widgetStateFlow: StateFlow<WidgetState> = widgetStateMutable.stateIn(viewModelScope, SharingStarted.Eagerly, WidgetState.Loading)

	/**
	 * Each call launches a separate coroutine, so with overlapping calls the one that finishes
	 * last sets the state.
	 */
	fun refresh(trip: Trip) {
		viewModelScope.launch {
			// The state only leaves Loading once a push id is available
			getPushId()?.let {
				widgetStateMutable.value = if (areJourneyNotificationsEnabled(trip)) WidgetState.Saved else WidgetState.Default
			}
		}
	}
}
