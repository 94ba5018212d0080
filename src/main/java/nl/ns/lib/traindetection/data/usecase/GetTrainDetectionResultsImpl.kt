/*
 * Hands the handler's stream of train detection results straight to callers; nothing is filtered
 * or mapped here, so emission timing, errors and completion are exactly those of the handler's
 * flow.
 */
package nl.ns.lib.traindetection.data.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.TrainDetectionResult
import nl.ns.lib.traindetection.domain.usecase.GetTrainDetectionResults

/**
 * [GetTrainDetectionResults] Use Case implementation.
 */
internal class GetTrainDetectionResultsImpl(
    private val trainDetectionHandler: TrainDetectionHandler
) : GetTrainDetectionResults {
    override operator fun invoke(): Flow<TrainDetectionResult> =
        trainDetectionHandler.trainDetectionResults()
}
