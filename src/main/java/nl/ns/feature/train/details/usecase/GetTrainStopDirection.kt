package nl.ns.feature.train.details.usecase

import nl.ns.feature.train.details.views.map.stops.TrainStopDirection

/**
 * GetTrainStopDirection is a use case that converts a calculated angle
 * into a [TrainStopDirection].
 */
internal fun interface GetTrainStopDirection {

    /**
     * Takes the angle produced by the stop-marker angle calculation.
     */
    operator fun invoke(angle: Int): TrainStopDirection
}
