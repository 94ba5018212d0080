/*
 * Builds fixed sample planner settings for tests: one public-transport option set and one
 * entire-journey option set, both using TEST_PLANNABLE_MODALITY and zero extra transfer time. Each
 * value is created once in a private field and returned through a public getter, so every read
 * returns the same instance. The JvmName annotation sets the JVM class name that Java callers use.
 */
@file:JvmName("TravelPlannerOptionsKt")

package nl.ns.lib.mivatec.domain.model

// Every modality is selected except the ferry
private val testPublicTransportModalities = PublicTransportationModality.entries.map { modality ->
    TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality(
        publicTransportationModality = modality,
        selected = modality != PublicTransportationModality.FERRY,
    )
}

/**
 * canPlanEntireJourney is false here, unlike the Journey sample below, whose flag is always true.
 */
private val testPlannerOptions = TravelPlannerOptions.PublicTransport(
    arrival = TEST_PLANNABLE_MODALITY,
    departure = TEST_PLANNABLE_MODALITY,
    accessibilityOptions = false,
    hideTrainsWithReservation = false,
    showRegionalTrainsOnly = false,
    canPlanEntireJourney = false,
    additionalTransferTime = 0,
    viaStation = null,
    selectablePublicTransportationModalities = testPublicTransportModalities,
    firstMileModalities = listOf(TEST_PLANNABLE_MODALITY),
    lastMileModalities = listOf(TEST_PLANNABLE_MODALITY),
)

private val testPlannerOptionsEntireJourney = TravelPlannerOptions.Journey(
    modality = TEST_PLANNABLE_MODALITY,
    entireTripModalities = listOf(TEST_PLANNABLE_MODALITY),
    additionalTransferTime = 0,
)

val TEST_PUBLIC_TRANSPORT_MODALITIES: List<TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality>
    get() = testPublicTransportModalities

val TEST_PLANNER_OPTIONS
    get() = testPlannerOptions

val TEST_PLANNER_OPTIONS_ENTIRE_JOURNEY
    get() = testPlannerOptionsEntireJourney
