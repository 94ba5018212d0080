/*
 * Use case contract that exposes the train detection enabled state as a Flow.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow

interface IsTrainDetectionEnabled {

    operator fun invoke(): Flow<TrainDetectionEnabledState>

}
