/*
 * Holds the state for one trip screen: the trip, the flags and optional banner, notification and
 * last-station data shown with it, and the backend support state.
 */
package nl.ns.feature.planner.trip.models

import nl.ns.lib.locations.Station
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * The nullable fields may be absent, and bffState defaults to Unsupported, so callers without
 * backend data can omit it.
 */
data class TripUiModel(
    val trip: Trip,
    val showEhijr: Boolean,
    val floatingTicketButton: FloatingTicketButtonState,
    val isTravelAssistanceEnabled: Boolean,
    val travelAssistanceHelpBanner: TravelAssistanceHelpBannerType?,
    val notificationPreferences: NotificationPreferences?,
    val lastTrainStation: Station?,
    val bffState: TripDetailsBffState = TripDetailsBffState.Unsupported,
)
