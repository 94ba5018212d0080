/*
 * Supplies one fixed sample view state, with public transport on, zero additional transfer time,
 * no via station and every other boolean option off.
 */
package nl.ns.plugin.planner.preferences.ui

import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality

/**
 * Each modality enum entry becomes one list item in declaration order, and all are selected except
 * the last; with three entries the flags are true, true, false.
 */
public val TEST_TRAVEL_PREFERENCES_VIEW_STATE: TravelPreferencesViewState = TravelPreferencesViewState(
    usePublicTransport = true,
    additionalTransferTime = 0,
    publicTransportModalities = PublicTransportationModality.entries.mapIndexed { index, public ->
        SelectablePublicTransportModality(
            publicTransportationModality = public,
            selected = index != PublicTransportationModality.entries.lastIndex,
        )
    },
    viaStation = null,
    accessibilityEnabled = false,
    hideTrainsWithReservation = false,
    showRegionalTrainsOnly = false,
    canPlanEntireJourney = false,
)
