/*
 * Immutable snapshot of the travel planner preference settings, so any change means building a new
 * instance.
 */
package nl.ns.feature.planner.preferences

import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions

/**
 * Only viaStation may be null, and nothing here checks ranges, so additionalTransferTime accepts
 * any Int.
 */
data class TravelPreferencesViewState(
    val usePublicTransport: Boolean,
    val additionalTransferTime: Int,
    val publicTransportModalities: List<TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality>,
    val viaStation: Station?,
    val accessibilityEnabled: Boolean,
    val hideTrainsWithReservation: Boolean,
    val showRegionalTrainsOnly: Boolean,
    val canPlanEntireJourney: Boolean,
)
