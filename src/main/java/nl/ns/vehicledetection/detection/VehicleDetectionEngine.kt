package nl.ns.vehicledetection.detection

import android.app.Application
import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.vehicledetection.api.model.DetectionMethod
import nl.ns.vehicledetection.api.model.DetectionTrainPartResponse
import nl.ns.vehicledetection.api.vehicledetection.Recording
import nl.ns.vehicledetection.api.vehicledetection.TrainDetectionRequestBody
import nl.ns.vehicledetection.api.vehicledetection.TrainDetectionResponse
import nl.ns.vehicledetection.api.vehicledetection.VehicleDetectionApi
import nl.ns.vehicledetection.api.vehicledetection.WifiEndpoint
import nl.ns.vehicledetection.config.logDebug
import nl.ns.vehicledetection.config.logError
import nl.ns.vehicledetection.config.logInfo
import nl.ns.vehicledetection.detection.VehicleDetectionResult.DetectionIsStopped
import nl.ns.vehicledetection.detection.VehicleDetectionResult.Detecting
import nl.ns.vehicledetection.detection.VehicleDetectionResult.NotInVehicle
import nl.ns.vehicledetection.detection.VehicleDetectionResult.VehicleDetected
import nl.ns.vehicledetection.detection.VehicleDetectionResult.VehicleDetected.UncertainTrainDetection
import nl.ns.vehicledetection.location.LocationTrailRepository

/**
 * Entry point for vehicle detection: collects locations and Wifi endpoints and
 * publishes detection results through [detectedTrainFlow].
 */

class VehicleDetectionEngine(
    private val application: Application,
    environment: VehicleDetectionAPIEnvironment = VehicleDetectionAPIEnvironment.PRODUCTION,
    vehicleDetectionApi: VehicleDetectionApi = VehicleDetectionApi.create(
        application,
        environment
    ),
    private val locationProvider: LocationTrailRepository = LocationTrailRepository,
    private val trainWifiScanner: TrainWifiScanner = TrainWifiScanner(application)
) {
    private val trainDetection = TrainDetection(vehicleDetectionApi)
    private var detectedTrain: DetectionTrainPartResponse? = null
    private var running = false
    /**
     * allResults receives every published result; certainResults receives every result except
     * UncertainTrainDetection.
     */
    private val allResults = MutableStateFlow<VehicleDetectionResult>(DetectionIsStopped)
    private val certainResults = MutableStateFlow<VehicleDetectionResult>(DetectionIsStopped)
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    internal var initialDelayInSeconds = 5

    val isRunning: Boolean
        get() =(running)

    val lastDetectionRequest: Recording<TrainDetectionRequestBody>?
            get() = trainDetection.requestRecording

    private suspend fun detect(locations: List<Location>,
                   wifiEndpoints: List<WifiEndpoint>,
                   pushId: String?): Pair<VehicleDetectionResult, Int>? {
        // Returning null means nothing is published and the cycle keeps its current retry delay.
        if (locations.isEmpty() && wifiEndpoints.isEmpty()) {
            logInfo("no recent locations or wifi AP's")
            return null
        }

        // Any failure is logged and turned into null, so one failed request never ends the cycle.
        val detectionResponse = try {
            trainDetection.detectTrain(locations, wifiEndpoints, pushId)
        } catch (throwable: Throwable) {
            logError(throwable)
            throwable.message?.let { logInfo(it) }
            null
        }

        return detectionResponse?.let {
            Pair(it.toResult(), it.retryDelayInSeconds)
        }
    }

    private fun evaluateConsideredTrains(consideredTrainJourneys: List<DetectionTrainPartResponse>,
        response: TrainDetectionResponse): VehicleDetectionResult {
        val consideredTrains = consideredTrainJourneys
            .map { it.journeyNumber }
        whenNull(detectedTrain) {
            // Did find one or more trains, but we don't know if the user is in one.
            logDebug("traindetection: Did find one or more trains, but we don't know if the user is in one.")
            logInfo("UncertainDetection(${response.formatRetryDelay()}): ${consideredTrainJourneys.firstOrNull().let { it?.detectionMethod?.methodLabel() }}, ${consideredTrains.joinToString()}")
            return UncertainTrainDetection(consideredTrains)
        }

        // A held train stays held only while it is still among the considered journeys.
        if (!consideredTrains.contains(detectedTrain!!.journeyNumber)) {
            //Did find one or more trains, but not the one we currently
            detectedTrain = null
            //hold as detected, so we need to drop the current detected train.
            logDebug("traindetection: Did find one or more trains, but not the one we currently" +
                    "hold as detected, so we need to drop the current detected train.")
            logInfo("Detecting, ${response.formatRetryDelay()}, current train not considered")
            return Detecting
        }

        //We had a fix on wifidetection, but now we no longer do, so we're going to let go
        if (detectedTrain!!.detectionMethod == DetectionMethod.WIFI
            && consideredTrainJourneys.first().detectionMethod != DetectionMethod.WIFI) {

            logDebug("traindetection: We had a fix on wifidetection, but now we no longer do, so we're going to let go")
            logInfo("Detecting(${response.formatRetryDelay()}): current-wifi train ${detectedTrain?.journeyNumber} no longer considered with wifi")
            detectedTrain = null
            return Detecting
        }

        logInfo("UncertainTrainDetection(${response.formatRetryDelay()}): ${consideredTrainJourneys.firstOrNull().let { it?.detectionMethod?.methodLabel() }}: ${consideredTrains.joinToString()}")
        return UncertainTrainDetection(consideredTrains)
    }

    private fun TrainDetectionResponse.formatRetryDelay() = "${this.retryDelayInSeconds}s"

    private fun TrainDetectionResponse.toResult(): VehicleDetectionResult {

        val detectedTrainNumber = this.detectedTrain?.journeyNumber
        val consideredTrains = this.consideredTrains

        if (detectedTrainNumber != null) {
            val result = consideredTrains
                .map { it.journeyNumber }
            // The detected train is remembered so that later responses listing only considered
            // trains can be checked against it.
            this@VehicleDetectionEngine.detectedTrain = this.detectedTrain

            logInfo("Train(${formatRetryDelay()}): $detectedTrainNumber, ${this.detectedTrain!!.detectionMethod.methodLabel()}, [${result.joinToString()}]")

            return VehicleDetected.TrainDetected(detectedTrainNumber, result)
        }

        if (consideredTrains.isNotEmpty()) {
            return evaluateConsideredTrains(consideredTrains, this)
        }

        // With neither a detected nor a considered train, any held train is dropped.
        this@VehicleDetectionEngine.detectedTrain = null
        logDebug("traindetection: Did not find Train")
        logInfo("NotInVehicle(${formatRetryDelay()})")
        return NotInVehicle
    }

    /**
     * Broadcast the detection result. Uncertain train detections are only pushed
     * to the flow that contains all results.
     */
    private fun publish(vehicleDetectionResult: VehicleDetectionResult) {
        allResults.value = vehicleDetectionResult
        // Uncertain results leave certainResults at its last certain value, so skipping collectors
        // never see them.
        if (vehicleDetectionResult !is UncertainTrainDetection) {
            certainResults.value = vehicleDetectionResult
        }
    }

    private fun DetectionMethod.methodLabel(): String = when (this) {
        DetectionMethod.USER_LOCATION -> "LOC"
        DetectionMethod.WIFI -> "WIFI"
    }

    /**
     * Repeatedly requests a detection, waiting the retry delay returned by the
     * previous detection (initially [initialRetryDelay] seconds) between requests.
     */
    private fun startMainValidationCycle(initialRetryDelay: Int, pushId: String?) {
        logDebug("startMainValidationCycle")
        scope.launch {
            var retryDelay = initialRetryDelay
            while (isActive) {
                // The retry delay comes from the previous response, so the server sets the polling
                // rate. When detect returns null, the delay stays unchanged. The Long factor keeps
                // the milliseconds from overflowing Int; for example, 5 seconds becomes 5000 ms.
                delay(retryDelay * 1000L)
                val recentLocations = locationProvider.userLocationTrail
                val wifiEndpoints = trainWifiScanner.wifiEndpoints
                detect(recentLocations, wifiEndpoints, pushId)?.let {
                    retryDelay = it.second
                    publish(it.first)
                }
            }
        }
    }

    /**
     * The detectedTrainFlow is a StateFlow and will contain the most recent value of the vehicle detection.
     * You can use this for example as follows:
     * myVehicleEngine.detectedTrainFlow().collect() {
     *     // do something with the new detection
     * }
     *
     * @param skipUncertainDetections When set to true, uncertain train detections will be skipped.
     * If you set this to false, all values will be pushed into the flow. The default value is true.
     */
    fun detectedTrainFlow(skipUncertainDetections: Boolean = true): Flow<VehicleDetectionResult> {
        // Both flows are StateFlows, so a new collector first receives the latest value, which is
        // DetectionIsStopped before any start.
        return if (skipUncertainDetections) certainResults else allResults
    }

    /**
     * Offers a new location to the location trail. Locations offered while
     * VehicleDetection is not running are kept as well.
     */
    fun offerLocation(location: Location) = GlobalScope.launch {
        logDebug("new location offered $location")
        // Offering runs in GlobalScope, not the engine scope, so stop does not cancel it and
        // locations are stored whether or not detection runs.
        locationProvider.offerLocation(
            nl.ns.vehicledetection.location.Location.from(
                location
            )
        )

        if (!isRunning) {
            logDebug("You are sending a new location while VehicleDetection is not active. We will keep it in stock for you.")
        }
    }

    suspend fun saveTestScenario(correctTrainNumber: Int?,
                                 scenarioPrefix: String?,
                                 requestRecording: Recording<TrainDetectionRequestBody>): Boolean
        = try {
            // Any failure is logged and reported as false instead of being thrown to the caller.
            trainDetection.saveTestScenario(correctTrainNumber, scenarioPrefix, requestRecording)
            true
        } catch (throwable: Throwable) {
            logError(throwable)
            false
        }

    /**
     * Starts Vehicle Detection.
     *
     * @param withWifiScanning When false, we do not scan for Wifi endpoints.
     */

    fun start(
        sessionId: String,
        pushId: String?,
        withWifiScanning: Boolean = true
    ) = runBlocking {
        // A second start is only logged and does not reset the session or launch a second cycle.
        if (!isRunning) {
            logInfo("Start")

            VehicleDetectionApi.setSessionId(sessionId)

            // Detecting is published before the cycle starts because the first real result arrives
            // only after initialDelayInSeconds.
            publish(Detecting)

            running = true

            // The initial delay is read here, so changes to initialDelayInSeconds apply from the
            // next start.
            startMainValidationCycle(initialDelayInSeconds, pushId)

            if (withWifiScanning) {
                scope.launch {
                    // Scanning runs in the engine scope so that stop cancels it together with the
                    // cycle.
                    trainWifiScanner.startScanning()
                }
            }
        } else {
            logError("Start was called when VehicleDetection was already running. Did you forget to stop VehicleDetection?")
        }
    }

    /**
     * Stops Vehicle Detection
     */
    fun stop() = runBlocking {
        if (isRunning) {
            logInfo("Stop")

            // DetectionIsStopped is not uncertain, so it reaches both flows.
            publish(DetectionIsStopped)

            // The session id is cleared here and set again by the next start.
            VehicleDetectionApi.setSessionId("")

            // Only the children are cancelled, which stops the cycle and the Wifi scanning. The
            // SupervisorJob stays active, so a later start can launch into the same scope again.
            scope.coroutineContext.cancelChildren()
            running = false
        }
    }
}
