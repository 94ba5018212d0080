/*
 * Forwards status, result flow, start and stop straight to one VehicleDetection instance, adding
 * no logic or state of its own.
 */
package nl.ns.lib.traindetection.data

import kotlinx.coroutines.flow.Flow
import nl.ns.plugin.vehicledetection.detection.VehicleDetection
import nl.ns.plugin.vehicledetection.detection.VehicleDetectionResult

/**
 * Runs the vehicle detection plugin for the train detection handler.
 */
class TrainDetectionProvider(private val vehicleDetection: VehicleDetection) {
    val isRunning: Boolean
        get() = vehicleDetection.isRunning()

    /**
     * A getter, so each read asks the plugin for its flow again instead of holding one.
     */
    val detectedTrainResult: Flow<VehicleDetectionResult>
        get() = vehicleDetection.detectedTrainFlow()

    fun start(sessionId: String, pushRegId: String?, wifi: Boolean) {
        vehicleDetection.start(sessionId, pushRegId, wifi)
    }

    fun stop() {
        vehicleDetection.stop()
    }
}
