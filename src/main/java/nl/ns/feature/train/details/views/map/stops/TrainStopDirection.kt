/*
 * Names the six layouts drawTrainStopBackground can draw for a stop marker.
 */
package nl.ns.feature.train.details.views.map.stops

enum class TrainStopDirection {
    TOP_RIGHT,
    RIGHT,
    BOTTOM_RIGHT,
    TOP_LEFT,
    LEFT,
    BOTTOM_LEFT,
}
