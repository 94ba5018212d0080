/*
 * Holds one modality-chip callback, defaulting to a no-op when callers omit it.
 */
package nl.ns.feature.planner.preferences

import nl.ns.lib.mivatec.domain.model.PlannableModality

data class EntireJourneyTravelPreferencesInteraction(
    val onModalityChipClicked: (modality: PlannableModality) -> Unit = {}
)
