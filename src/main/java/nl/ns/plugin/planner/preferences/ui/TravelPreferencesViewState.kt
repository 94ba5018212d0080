/*
 * Holds the settings the travel preferences screen shows, as one immutable data class with value
 * equality and copy support.
 */
package nl.ns.plugin.planner.preferences.ui

import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality

/**
 * viaStation is nullable, and which modalities are on is carried by each list entry's selected
 * flag rather than by separate fields.
 */
data class TravelPreferencesViewState(
    val usePublicTransport: Boolean,
    val additionalTransferTime: Int,
    val publicTransportModalities: List<SelectablePublicTransportModality>,
    val viaStation: Station?,
    val accessibilityEnabled: Boolean,
    val hideTrainsWithReservation: Boolean,
    val showRegionalTrainsOnly: Boolean,
    val canPlanEntireJourney: Boolean,
)
