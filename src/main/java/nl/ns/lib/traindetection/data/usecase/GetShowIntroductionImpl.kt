/*
 * Exposes the stored flag for whether to show the train detection introduction, passing the
 * preference flow through unchanged so callers also observe every later change.
 */
package nl.ns.lib.traindetection.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences
import nl.ns.lib.traindetection.domain.usecase.GetShowIntroduction

/**
 * [GetShowIntroduction] Use Case implementation.
 */
internal class GetShowIntroductionImpl(
    private val trainDetectionPreferences: TrainDetectionPreferences
): GetShowIntroduction {
    override operator fun invoke(): Flow<Boolean> =
        trainDetectionPreferences.trainDetectionShowIntroductionFlow
}
