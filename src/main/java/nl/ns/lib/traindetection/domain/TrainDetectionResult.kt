/*
 * States a detection run can report: a detected train with its info, still detecting, not in a
 * vehicle, or stopped.
 */
package nl.ns.lib.traindetection.domain

sealed class TrainDetectionResult {
    data class DetectedTrain(val train: TrainDetectionTrainInfo) : TrainDetectionResult()
    data object Detecting : TrainDetectionResult()
    data object NotInVehicle : TrainDetectionResult()
    data object DetectionIsStopped : TrainDetectionResult()
}
