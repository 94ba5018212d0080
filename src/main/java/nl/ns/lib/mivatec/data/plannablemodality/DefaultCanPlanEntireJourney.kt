/*
 * Reports whether the whole journey can be planned by combining a feature flag with the enabled
 * modalities. The flag flow drives control: while off, the answer is a constant false; while on,
 * it follows the enabled modalities and updates whenever that list changes.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.plannablemodality.CanPlanEntireJourney
import nl.ns.lib.mivatec.domain.plannablemodality.PlannableModalitiesRepository

internal class DefaultCanPlanEntireJourney(
    private val plannableModalitiesRepository: PlannableModalitiesRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : CanPlanEntireJourney {

    // True when at least one enabled shared modality supports planning the complete trip
    private fun hasCompatibleModalities(): Flow<Boolean> =
        plannableModalitiesRepository.getEnabledModalities().map { modalities ->
            val sharedModalities = modalities.filter { modality ->
                modality.type == PlannableModality.Type.SHARED_MODALITY
            }

            // An empty list, or one with no shared modalities, yields false.
            sharedModalities.any { it.completeTripPossible }
        }

    /**
     * flatMapLatest cancels the previous inner flow on each flag change, so modality updates stop
     * counting once the flag turns off.
     */
    override fun invoke(): Flow<Boolean> = featureFlagRepository.observe(FeatureFlag.SingleValue.EntireJourneyPlanner).flatMapLatest { isFlagEnabled ->
        if (isFlagEnabled) {
            hasCompatibleModalities()
        } else {
            flowOf(false)
        }
    }

    /**
     * Blocks the calling thread until both flows produce a first value.
     */
    override fun invokeBlocking(): Boolean = runBlocking { invoke().first() }
}
