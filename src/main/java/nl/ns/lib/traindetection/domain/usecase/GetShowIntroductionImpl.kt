/*
 * Exposes the stored show-introduction flag as a flow, passed straight through from the
 * preferences without any transformation.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionPreferences

internal class GetShowIntroductionImpl(
    private val trainDetectionPreferences: TrainDetectionPreferences
) : GetShowIntroduction {

    override fun invoke(): Flow<Boolean> = trainDetectionPreferences.trainDetectionShowIntroductionFlow
}
