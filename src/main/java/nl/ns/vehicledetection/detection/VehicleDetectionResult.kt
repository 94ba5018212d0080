/*
 * Models each outcome of vehicle detection as a closed hierarchy, so a `when` over a result can
 * list every case without an else branch.
 */
package nl.ns.vehicledetection.detection

internal sealed class VehicleDetectionResult {
    sealed class VehicleDetected : VehicleDetectionResult() {
        data class TrainDetected(val trainNumber: Int, val trainsNearby: List<Int>) : VehicleDetected()
        data class UncertainTrainDetection(val trainsNearby: List<Int>) : VehicleDetectionResult()
    }

    object Detecting : VehicleDetectionResult()

    object NotInVehicle : VehicleDetectionResult()

    object DetectionIsStopped : VehicleDetectionResult()
}
