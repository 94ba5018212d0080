/*
 * Use case contract that exposes a Flow of train detection results through invoke.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionResult

interface GetTrainDetectionResults {

    operator fun invoke(): Flow<TrainDetectionResult>

}
