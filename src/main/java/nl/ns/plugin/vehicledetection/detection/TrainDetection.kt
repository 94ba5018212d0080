/*
 * Turns device locations and Wi-Fi scans into one train detection request, sends it through
 * VehicleDetectionApi on the IO dispatcher, and returns the server's payload. Before sending,
 * detectTrain stores the request and a timestamp in requestRecording. saveTestScenario takes such
 * a recording explicitly and sends it back with an optional train number and prefix.
 */
package nl.ns.plugin.vehicledetection.detection

import hirondelle.date4j.DateTime
import java.security.InvalidParameterException
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.plugin.vehicledetection.api.vehicledetection.Recording
import nl.ns.plugin.vehicledetection.api.vehicledetection.SaveTestScenarioRequestBody
import nl.ns.plugin.vehicledetection.api.vehicledetection.TrainDetectionRequestBody
import nl.ns.plugin.vehicledetection.api.vehicledetection.TrainDetectionResponse
import nl.ns.plugin.vehicledetection.api.vehicledetection.VehicleDetectionApi
import nl.ns.vehicledetection.api.vehicledetection.WifiEndpoint
import nl.ns.plugin.vehicledetection.config.logDebug
import nl.ns.plugin.vehicledetection.config.logInfo
import nl.ns.plugin.vehicledetection.location.Location

internal class TrainDetection(private val vehicleDetectionApi: VehicleDetectionApi) {
    /**
     * Replaced in each detectTrain call before the network call, so it holds the latest attempted
     * request even if that call throws.
     */
    internal var requestRecording: Recording<TrainDetectionRequestBody>? = null

    internal suspend fun detectTrain(
        locations: List<Location>,
        wifiEndpoints: List<WifiEndpoint>,
        pushId: String?
    ): TrainDetectionResponse =
        withContext(Dispatchers.IO) {
            logInfo("detectTrain call: ${wifiEndpoints.size} wifi AP's, ${locations.size} locations")

            // Only the case where both lists are empty is rejected; for example, zero locations
            // and three access points are still sent.
            if (locations.isEmpty() && wifiEndpoints.isEmpty())
                throw InvalidParameterException("Both the locations and the wifiEndpoints are empty lists")


            val userLocations = locations.map {
                it.toUserLocation()
            }

            val payload =
                TrainDetectionRequestBody(userLocations, wifiEndpoints, pushId)

            val requestRecordingTimestamp = DateTime.now(TimeZone.getTimeZone("CET"))
            // The qualified this sets the class field, not the parameter of the same name in
            // saveTestScenario.
            this@TrainDetection.requestRecording = Recording(requestRecordingTimestamp, payload)
            val response = vehicleDetectionApi.detectTrain(payload)
            val detectionResponse = response.payload
            // This is companion state set by the response interceptor, so it reflects the latest
            // response that client received.
            VehicleDetectionApi.Companion.lastFailureReason?.let {
                logInfo("Server: $it")
            }
            logDebug("VehicleDetectionApi find trains payload: $detectionResponse")
            return@withContext detectionResponse
        }


    internal suspend fun saveTestScenario(
        correctTrainNumber: Int?,
        scenarioPrefix: String?,
        requestRecording: Recording<TrainDetectionRequestBody>
    ) =
        withContext(Dispatchers.IO) {
            val body =
                SaveTestScenarioRequestBody(requestRecording, correctTrainNumber, scenarioPrefix)
            vehicleDetectionApi.saveTestScenario(body)
        }
}
