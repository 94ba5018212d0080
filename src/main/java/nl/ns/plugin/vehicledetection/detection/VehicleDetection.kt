package nl.ns.plugin.vehicledetection.detection

import android.app.Application
import android.location.Location
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import nl.ns.plugin.vehicledetection.api.vehicledetection.Recording
import nl.ns.plugin.vehicledetection.api.vehicledetection.TrainDetectionRequestBody
import nl.ns.plugin.vehicledetection.config.EmptyLogger
import nl.ns.plugin.vehicledetection.config.Logger
import nl.ns.plugin.vehicledetection.config.setLogger

/**
 * This detection system will try to detect in which train the user is at the current time
 *
 * @param application the application passed on to the detection engine
 * @param logger the logger to use, defaults to [EmptyLogger]
 * @param environment If the API to be called is production or acceptance, defaults to [VehicleDetectionAPIEnvironment.PRODUCTION]
 */
class VehicleDetection(
    application: Application,
    logger: Logger = EmptyLogger(),
    environment: VehicleDetectionAPIEnvironment = VehicleDetectionAPIEnvironment.PRODUCTION
) {

    /**
     * Every call on this wrapper is forwarded to this engine; the wrapper holds no state of its
     * own.
     */
    private val engine: VehicleDetectionEngine

    init {
        // The logger is set before the engine is built, so anything the engine logs while being
        // constructed already goes to the given logger.
        setLogger(logger)

        engine = VehicleDetectionEngine(application, environment)
    }

    /**
     * A Flow producer to stream all the train detection during the train detection session
     * @param skipUncertainDetections toggle to return uncertain detections or not, defaults to true
     * @return A Flow which produces a new VehicleDetectionResult to the caller
     */
    fun detectedTrainFlow(skipUncertainDetections: Boolean = true): Flow<VehicleDetectionResult> =
        engine.detectedTrainFlow(skipUncertainDetections)

    /**
     * Get the value of the last made train detection
     * @return The last made train detection request, or null
     */
    fun getLastDetectionRequest(): Any? = engine.lastDetectionRequest

    /**
     * Check if the detection engine is currently running
     * @return Is the train detection running
     */
    fun isRunning() = engine.isRunning

    /**
     * Provides a location for the train detection requests
     * @param location The location of the users phone
     * @return The job that got created to scope the location
     */
    fun offerLocation(location: Location): Job = engine.offerLocation(location)

    /**
     * Saves the complete context of a train detection.
     *
     * @param correctTrainNumber The train number of the train we traveled in
     * @param scenarioPrefix The prefix for this scenario
     * @param requestRecording The recording of the detection requests, must be a [Recording] of [TrainDetectionRequestBody]
     *
     * @return Whether the scenario was saved successfully.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveTestScenario(
        correctTrainNumber: Int?,
        scenarioPrefix: String?,
        requestRecording: Any
    ): Boolean = engine.saveTestScenario(
        correctTrainNumber,
        scenarioPrefix,
        requestRecording as Recording<TrainDetectionRequestBody>
    )

    /**
     * Start looping through the waypoints to get a train detection live
     * @param sessionId The session id
     * @param pushId The push id
     * @param useWifiDetection toggle detect if in train by using Wifi or not, defaults to true
     */
    fun start(sessionId: String, pushId: String?, useWifiDetection: Boolean = true) = engine.start(sessionId, pushId, useWifiDetection)

    /**
     * Stop looping through the waypoints to stop the train detection
     */
    fun stop() = engine.stop()
}
