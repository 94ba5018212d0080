/*
 * Maps a marker angle in degrees onto a TrainStopDirection.
 */
package nl.ns.feature.train.details.usecase

import nl.ns.feature.train.details.views.map.stops.TrainStopDirection

internal class GetTrainStopDirectionImpl : GetTrainStopDirection {

    /**
     * The angle range can be between -180 to 180 degree
     */
    override fun invoke(angle: Int): TrainStopDirection {
        // Ranges share end points and the first match wins, so -135 gives TOP_RIGHT, 0 gives
        // BOTTOM_RIGHT and 180 gives TOP_LEFT; anything outside -180..180 also gives TOP_LEFT.
        return when (angle) {
            in -180..-135 -> TrainStopDirection.TOP_RIGHT
            in -135..-45 -> TrainStopDirection.RIGHT
            in -45..0 -> TrainStopDirection.BOTTOM_RIGHT
            in 0..45 -> TrainStopDirection.BOTTOM_LEFT
            in 45..135 -> TrainStopDirection.LEFT
            in 135..180 -> TrainStopDirection.TOP_LEFT
            else -> TrainStopDirection.TOP_LEFT
        }
    }
}
