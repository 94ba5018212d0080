/*
 * Pairs a journey number with the method used to detect the train part.
 */
package nl.ns.plugin.vehicledetection.api.model

internal data class DetectionTrainPartResponse(
    val journeyNumber: Int,
    val detectionMethod: DetectionMethod,
)
