package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow

interface IsTrainDetectionEnabled {

    /**
     * Emits a nullable state, so collectors must handle null besides the three enum values.
     */
    operator fun invoke(): Flow<TrainDetectionEnabledState?>

}
