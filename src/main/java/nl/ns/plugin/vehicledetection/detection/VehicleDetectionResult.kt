/*
 * Sealed set of detection states; a confident detection carries its train number alongside nearby
 * train numbers.
 */
package nl.ns.plugin.vehicledetection.detection

sealed class VehicleDetectionResult {

    object NotInVehicle : VehicleDetectionResult()
    object Detecting : VehicleDetectionResult()
    object DetectionIsStopped : VehicleDetectionResult()

    sealed class VehicleDetected : VehicleDetectionResult() {
        data class TrainDetected(
            val trainNumber: Int,
            val trainsNearby: List<Int>
        ) : VehicleDetected()

        /**
         * Extends VehicleDetectionResult directly, so a check for VehicleDetected does not match
         * it.
         */
        data class UncertainTrainDetection(val trainsNearby: List<Int>) : VehicleDetectionResult()
    }
}
