/*
 * Passes through the handler's stream of train detection results, with no filtering or mapping.
 * Each invoke calls the handler's trainDetectionResults again.
 */
package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.TrainDetectionResult

internal class GetTrainDetectionResultsImpl(private val trainDetectionHandler: TrainDetectionHandler) : GetTrainDetectionResults {

    override fun invoke(): Flow<TrainDetectionResult> = trainDetectionHandler.trainDetectionResults()
}
