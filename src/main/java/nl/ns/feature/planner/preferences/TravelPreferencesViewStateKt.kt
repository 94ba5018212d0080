/*
 * Provides one fixed sample TravelPreferencesViewState, with the generated JVM class name set
 * explicitly for Java callers.
 */
@file:JvmName("TravelPreferencesViewStateKt")

package nl.ns.feature.planner.preferences

import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions

/**
 * Public transport is on and every other flag is off. Modalities follow enum order, so with N
 * entries indexes 0 to N-2 are selected and index N-1 is not.
 */
val TEST_TRAVEL_PREFERENCES_VIEW_STATE = TravelPreferencesViewState(
    accessibilityEnabled = false,
    additionalTransferTime = 0,
    publicTransportModalities = PublicTransportationModality.entries.mapIndexed { index, it ->
        // Every modality except the last one is selected
        TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality(it, index != PublicTransportationModality.entries.lastIndex)
    },
    usePublicTransport = true,
    viaStation = null,
    hideTrainsWithReservation = false,
    showRegionalTrainsOnly = false,
    canPlanEntireJourney = false,
)
