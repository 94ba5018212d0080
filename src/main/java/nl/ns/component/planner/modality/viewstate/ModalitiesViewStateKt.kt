/*
 * Provides fixed sample view states built from one test modality, for code that needs a ready
 * public-transport or journey state.
 */
@file:JvmName("ModalitiesViewStateKt")

package nl.ns.component.planner.modality.viewstate

import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY

/**
 * Every slot and list here uses the same TEST_PLANNABLE_MODALITY, so each option list has exactly
 * one entry.
 */
public val TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT: ModalitiesViewState.PublicTransport = ModalitiesViewState.PublicTransport(
    fromModality = TEST_PLANNABLE_MODALITY,
    toModality = TEST_PLANNABLE_MODALITY,
    firstMileModalities = listOf(TEST_PLANNABLE_MODALITY),
    lastMileModalities = listOf(TEST_PLANNABLE_MODALITY),
)

public val TEST_MODALITIES_VIEW_STATE_JOURNEY: ModalitiesViewState.Journey = ModalitiesViewState.Journey(
    entireJourneyModality = TEST_PLANNABLE_MODALITY,
    entireTripModalities = listOf(TEST_PLANNABLE_MODALITY),
)
