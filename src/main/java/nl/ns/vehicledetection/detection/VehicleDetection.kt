/*
 * Public entry point that forwards each call to a VehicleDetectionEngine built for the chosen
 * environment. By default it uses production and a logger that discards output.
 */
package nl.ns.vehicledetection.detection

import android.app.Application
import android.location.Location
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import nl.ns.vehicledetection.api.vehicledetection.Recording
import nl.ns.vehicledetection.api.vehicledetection.TrainDetectionRequestBody
import nl.ns.vehicledetection.config.EmptyLogger

class VehicleDetection(
    application: Application,
    logger: nl.ns.vehicledetection.config.Logger = EmptyLogger(),
    environment: VehicleDetectionAPIEnvironment = VehicleDetectionAPIEnvironment.PRODUCTION
) {
    private val engine: VehicleDetectionEngine

    init {
        // The shared logger is assigned before the engine is constructed, so the engine is created
        // with this logger already in place.
        nl.ns.vehicledetection.config.logger = logger
        engine = VehicleDetectionEngine(application, environment)
    }

    @Suppress("unused")
    public fun detectedTrainFlow(skipUncertainDetections: Boolean = true) : Flow<VehicleDetectionResult> {
        return engine.detectedTrainFlow(skipUncertainDetections)
    }

    @Suppress("unused")
    public fun getLastDetectionRequest() = engine.lastDetectionRequest

    @Suppress("unused")
    public fun isRunning() = engine.isRunning

    @Suppress("unused")
    public fun offerLocation(location: Location) = engine.offerLocation(location)

    @Suppress("unused")
    public suspend fun saveTestScenario(
        correctTrainNumber: Int?,
        scenarioPrefix: String?,
        requestRecording: Any
    ) = engine.saveTestScenario(
        correctTrainNumber, scenarioPrefix,
        requestRecording as Recording<TrainDetectionRequestBody>
    )

    @Suppress("unused")
    public fun start(sessionId: String, pushId: String?, useWifiDetection: Boolean = true) {
        engine.start(sessionId, pushId, useWifiDetection)
    }

    @Suppress("unused")
    public fun stop() {
        engine.stop()
    }
}
