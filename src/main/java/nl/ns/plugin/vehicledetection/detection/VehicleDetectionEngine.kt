/*
 * Runs a repeating train-detection loop on a background scope and publishes its conclusions as
 * VehicleDetectionResult values on two state flows. start launches startValidationCycle, which
 * waits an initial delay and then repeats three steps: it reads the stored location trail and
 * scanned wifi endpoints, passes them to detectTrain, and sleeps for the retry delay from the
 * response. toDetectionResult and resolveConsideredTrains turn each response into a result, and
 * both share the detectedTrain field, so a train confirmed earlier is kept or dropped in later
 * rounds. publishResult sends every result to one flow but only non-uncertain ones to the other,
 * and stop cancels the loop and publishes DetectionIsStopped.
 */
package nl.ns.plugin.vehicledetection.detection

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.ns.plugin.vehicledetection.api.model.DetectionMethod
import nl.ns.plugin.vehicledetection.api.model.DetectionTrainPartResponse
import nl.ns.plugin.vehicledetection.api.vehicledetection.Recording
import nl.ns.plugin.vehicledetection.api.vehicledetection.TrainDetectionRequestBody
import nl.ns.plugin.vehicledetection.api.vehicledetection.TrainDetectionResponse
import nl.ns.plugin.vehicledetection.api.vehicledetection.VehicleDetectionApi
import nl.ns.vehicledetection.api.vehicledetection.WifiEndpoint
import nl.ns.plugin.vehicledetection.config.logDebug
import nl.ns.plugin.vehicledetection.config.logError
import nl.ns.plugin.vehicledetection.config.logInfo
import nl.ns.plugin.vehicledetection.location.Location
import nl.ns.plugin.vehicledetection.location.LocationTrailRepository

internal class VehicleDetectionEngine constructor(
    val application: Application,
    environment: VehicleDetectionAPIEnvironment = VehicleDetectionAPIEnvironment.PRODUCTION,
    vehicleDetectionApi: VehicleDetectionApi = VehicleDetectionApi.create(application, environment),
    internal val locationTrailRepository: LocationTrailRepository = LocationTrailRepository,
    internal val trainWifiScanner: TrainWifiScanner = TrainWifiScanner(application),
) {
    /**
     * Every detection round and every test-scenario save goes through this API client.
     */
    private val trainDetection: TrainDetection = TrainDetection(vehicleDetectionApi)
    /**
     * Receives every published result, including uncertain ones, and starts as DetectionIsStopped
     * so collectors have a value before start.
     */
    private val allResults: MutableStateFlow<VehicleDetectionResult> = MutableStateFlow(VehicleDetectionResult.DetectionIsStopped)
    /**
     * Receives only results that are not UncertainTrainDetection, so during uncertain rounds it
     * keeps the last certain result, for example Detecting.
     */
    private val certainResults: MutableStateFlow<VehicleDetectionResult> = MutableStateFlow(VehicleDetectionResult.DetectionIsStopped)
    /**
     * SupervisorJob lets stop cancel the children (the detection loop and wifi scanning) without
     * cancelling the scope itself, so a later start can launch on it again.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Set by start and cleared by stop, so a second start without a stop is refused.
     */
    private var running = false
    /**
     * The train last reported as TrainDetected; resolveConsideredTrains keeps or clears it when a
     * response only lists candidate trains.
     */
    private var detectedTrain: DetectionTrainPartResponse? = null

    /**
     * Read when start is called, so a change takes effect at the next start.
     */
    internal var initialDelayInSeconds = 5

    internal suspend fun detectTrain(
        locations: List<Location>,
        wifiEndpoints: List<WifiEndpoint>,
        pushId: String?
    ): Pair<VehicleDetectionResult, Int>? {
        return when {
            // With neither locations nor wifi endpoints there is nothing to send, and null makes
            // the loop keep its previous delay and publish nothing.
            locations.isEmpty() && wifiEndpoints.isEmpty() -> {
                logInfo("no recent locations or wifi AP's")
                null
            }

            else -> {
                // Any failure of the request is logged and becomes null, which the loop handles
                // the same as having no input.
                val response = try {
                    trainDetection
                        .detectTrain(locations, wifiEndpoints, pushId)
                } catch (throwable: Throwable) {
                    logError(throwable)
                    throwable.message?.let { logInfo(it) }
                    null
                }
                // The server's retry delay is paired with the result and becomes the wait before
                // the next round.
                response?.let { Pair(it.toDetectionResult(), it.retryDelayInSeconds) }
            }
        }

    }

    private fun resolveConsideredTrains(
        consideredTrainJourneys: List<DetectionTrainPartResponse>,
        trainDetectionResponse: TrainDetectionResponse
    ): VehicleDetectionResult {
        val trainNrs = consideredTrainJourneys.map { it.journeyNumber }
        // No train is held from an earlier round, so the candidates are reported as uncertain and
        // nothing is stored.
        if (detectedTrain == null) {
            logDebug("traindetection: Did find one or more trains, but we don't know if the user is in one.")
            logInfo(
                "UncertainDetection(${trainDetectionResponse.formatRetryDelay()}): ${consideredTrainJourneys.firstOrNull()?.detectionMethod?.asString()}, ${
                    trainNrs.joinToString()
                }"
            )
            return VehicleDetectionResult.VehicleDetected.UncertainTrainDetection(trainNrs)
        }

        // Is the currently detected train no longer among the considered trains?
        if (trainNrs.contains(detectedTrain?.journeyNumber) == false) {
            detectedTrain = null
            logDebug("traindetection: Did find one or more trains, but not the one we currently" +
                    "hold as detected, so we need to drop the current detected train.")
            logInfo("Detecting, ${trainDetectionResponse.formatRetryDelay()}, current train not considered")
            // For example, holding 1234 while the candidates are [5678, 9012] clears 1234 and
            // reports Detecting instead of an uncertain list.
            return VehicleDetectionResult.Detecting
        }

        // Check, was there a train matched by wifi, but now not anymore, then let go.
        if (detectedTrain?.detectionMethod == DetectionMethod.WIFI
            && consideredTrainJourneys.first().detectionMethod != DetectionMethod.WIFI
        ) {
            // Only the first candidate's method is compared, and first() relies on the non-empty
            // list that toDetectionResult passes. Example: 1234 held via WIFI with candidates
            // [1234 by USER_LOCATION, 5678] gives Detecting.
            logDebug("traindetection: We had a fix on wifidetection, but now we no longer do, so we're going to let go")
            logInfo("Detecting(${trainDetectionResponse.formatRetryDelay()}): current-wifi train ${detectedTrain?.journeyNumber} no longer considered with wifi")
            detectedTrain = null
            return VehicleDetectionResult.Detecting
        }

        // The held train is still a candidate and was not lost from wifi, so it stays stored while
        // the result is uncertain.
        logInfo(
            "UncertainTrainDetection(${trainDetectionResponse.formatRetryDelay()}): ${consideredTrainJourneys.firstOrNull()?.detectionMethod?.asString()}: ${
                trainNrs.joinToString()
            }"
        )
        return VehicleDetectionResult.VehicleDetected.UncertainTrainDetection(trainNrs)
    }

    /**
     * Formats the retry delay for log lines, so 30 becomes "30s".
     */
    private fun TrainDetectionResponse.formatRetryDelay(): String {
        return "${retryDelayInSeconds}s"
    }

    private fun TrainDetectionResponse.toDetectionResult(): VehicleDetectionResult {
        // Inside this extension, unqualified names are looked up on the response before the
        // engine, so writes to the engine's field use the this@VehicleDetectionEngine label.
        val trainNumber = detectedTrain?.journeyNumber
        val consideredTrainJourneys = consideredTrains

        // A train number is a definite detection: it is stored on the engine and reported as
        // TrainDetected with all candidate numbers, and the branches below run only without one.
        trainNumber?.let {
            val consideredTrains = consideredTrainJourneys.map { it.journeyNumber }
            this@VehicleDetectionEngine.detectedTrain = detectedTrain
            logInfo("Train(${formatRetryDelay()}): $trainNumber, ${detectedTrain?.detectionMethod}, [${consideredTrains.joinToString()}]")
            return VehicleDetectionResult.VehicleDetected.TrainDetected(trainNumber, consideredTrains)
        }

        // Candidates without a definite train go to resolveConsideredTrains, which decides from
        // the train held earlier.
        if (consideredTrainJourneys.isNotEmpty()) {
            return resolveConsideredTrains(consideredTrainJourneys, trainDetectionResponse = this)
        }

        // With no train and no candidates the held train is forgotten, so the next candidate list
        // starts out as uncertain.
        this@VehicleDetectionEngine.detectedTrain = null
        logDebug("traindetection: Did not find Train")
        logInfo("NotInVehicle(${formatRetryDelay()})")
        return VehicleDetectionResult.NotInVehicle
    }

    /**
     * Every result goes to allResults, while uncertain ones are kept out of certainResults.
     */
    private fun publishResult(vehicleDetectionResult: VehicleDetectionResult) {
        allResults.value = vehicleDetectionResult
        if (vehicleDetectionResult !is VehicleDetectionResult.VehicleDetected.UncertainTrainDetection) {
            certainResults.value = vehicleDetectionResult
        }
    }

    /**
     * Short label used only in log lines.
     */
    private fun DetectionMethod.asString(): String = when (this) {
        DetectionMethod.USER_LOCATION -> "LOC"
        DetectionMethod.WIFI -> "WIFI"
    }

    /**
     * Launches the detection loop on scope, and stop ends it by cancelling the scope's children.
     */
    private fun startValidationCycle(initialRetryDelay: Int, pushId: String?) {
        logDebug("startMainValidationCycle")
        scope.launch {
            if (!isActive) return@launch

            var retryDelayInSeconds = initialRetryDelay

            // Multiplying by 1000L gives milliseconds as a Long, so the default 5 makes the first
            // wait 5000 ms.
            delay(retryDelayInSeconds * 1000L)

            while (true) {
                val locations = locationTrailRepository.getUserLocationTrail()
                val wifiEndpoints = trainWifiScanner.getWifiEndpoints()

                // A null round keeps the previous delay and publishes nothing, so polling goes on
                // at the last interval.
                detectTrain(locations, wifiEndpoints, pushId)?.let { (result, retryDelay) ->
                    retryDelayInSeconds = retryDelay
                    publishResult(result)
                }

                // Leaves the loop once cancelled, and the following delay also throws on
                // cancellation.
                if (!isActive) break
                delay(retryDelayInSeconds * 1000L)
            }
        }
    }

    /**
     * By default it returns the flow without uncertain results, and passing false also yields
     * UncertainTrainDetection.
     */
    fun detectedTrainFlow(
        skipUncertainDetections: Boolean = true
    ): Flow<VehicleDetectionResult> {
        return if(skipUncertainDetections) certainResults else allResults
    }

    /** Contains the request used in the last detection. Useful for recording test scenario's. */
    val lastDetectionRequest
        get() = trainDetection.requestRecording

    val isRunning: Boolean
        get() = running

    /**
     * Runs on GlobalScope rather than scope, so stop does not cancel it; the location is stored
     * whether or not detection is running and is read by the next round.
     */
    fun offerLocation(location: android.location.Location) = GlobalScope.launch {
        logDebug("new location offered $location")
        locationTrailRepository.offerLocation(Location.from(location))
        if (!isRunning) {
            // You've send us a new location while we're not active, so we'll keep it in stock for you.
            logDebug("You are sending a new location while VehicleDetection is not active. We will keep it in stock for you.")
        }
    }

    /** Saves a test scenario. */
    suspend fun saveTestScenario(correctTrainNumber: Int?, scenarioPrefix: String?,
                                 requestRecording: Recording<TrainDetectionRequestBody>
    ): Boolean =
        try {
            // Returns true on success and false after logging any failure, so callers get a
            // Boolean rather than an exception.
            trainDetection.saveTestScenario(correctTrainNumber, scenarioPrefix, requestRecording)
            true
        } catch (throwable: Throwable) {
            logError(throwable)
            false
        }

    fun start(
        sessionId: String,
        pushId: String?,
        scanWifi: Boolean = true
    ) {
        // runBlocking only wraps the start-up steps; the loop and scanning are launched on scope,
        // and this returns without waiting for them.
        runBlocking {
            if (!isRunning) {
                logInfo("Start")
                // The session id is set before the loop is launched, and the loop waits
                // initialDelayInSeconds before its first request.
                VehicleDetectionApi.sessionId = sessionId

                // Detecting is published first so both flows leave DetectionIsStopped as soon as
                // detection starts.
                publishResult(VehicleDetectionResult.Detecting)
                running = true

                startValidationCycle(initialDelayInSeconds, pushId)

                // Scanning runs as a child of scope, so stop cancels it along with the loop.
                if (scanWifi) {
                    scope.launch {
                        trainWifiScanner.startScanning()
                    }
                }
            } else {
                logError("Start was called when VehicleDetection was already running. Did you forget to stop VehicleDetection?")
            }
        }
    }

    fun stop() {
        runBlocking {
            if (isRunning) {
                logInfo("Stop")
                publishResult(VehicleDetectionResult.DetectionIsStopped)
                // Clears the session id and cancels the loop and scanning, with running cleared
                // last; a stop while not running does nothing.
                VehicleDetectionApi.sessionId = ""
                scope.coroutineContext.cancelChildren()
                running = false
            }
        }
    }
}
