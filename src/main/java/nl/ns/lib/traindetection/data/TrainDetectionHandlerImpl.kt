/*
 * Turns vehicle detection results from a TrainDetectionProvider into TrainDetectionResult values,
 * and fetches train info when a train is detected. start passes the provider a session id, which
 * is reused until more than three hours have passed since it was last renewed. start also does
 * nothing if the provider is already running. While a train is detected, its info is refetched
 * every 30 seconds for as long as the provider runs, and a newer detection result cancels that
 * polling. Errors are logged and end the affected polling or flow instead of reaching the
 * collector.
 */
package nl.ns.lib.traindetection.data

import android.annotation.SuppressLint
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transformLatest
import nl.ns.lib.traindetection.domain.GetTrainInfoResult
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.TrainDetectionResult
import nl.ns.lib.traindetection.domain.usecase.GetTrainInfo
import nl.ns.plugin.vehicledetection.detection.VehicleDetectionResult
import timber.log.Timber

class TrainDetectionHandlerImpl(
    private val trainDetectionProvider: TrainDetectionProvider,
    private val trainInfoFetcher: GetTrainInfo,
) : TrainDetectionHandler {

    /**
     * Replaced on the first start, because lastSessionRefreshMillis begins at 0 and the age check
     * in refreshSessionId then passes.
     */
    private var sessionId = UUID.randomUUID().toString()

    private var lastSessionRefreshMillis = 0L

    val result: MutableStateFlow<TrainDetectionResult> = MutableStateFlow(TrainDetectionResult.DetectionIsStopped)

    private fun refreshSessionId(): String {
        // Example: if the id was renewed at T, a start at T+2h keeps it, while a start at T+3h
        // plus 1 ms gets a new one.
        val sessionReaffirmation = (System.currentTimeMillis() - lastSessionRefreshMillis) > THREE_HOURS_MILLIS

        if (sessionReaffirmation) {
            sessionId = UUID.randomUUID().toString()
            lastSessionRefreshMillis = System.currentTimeMillis()
        }

        return sessionId
    }

    private suspend fun FlowCollector<TrainDetectionResult>.emitTrainInfo(trainDetected: VehicleDetectionResult.VehicleDetected.TrainDetected) {
        try {
            // The loop ends once the provider stops, and transformLatest cancels it when a new
            // detection result arrives.
            while(trainDetectionProvider.isRunning) {
                val result = trainInfoFetcher.invoke(trainDetected.trainNumber.toString(), null)
                // Only Data becomes a detected train, and only NoData reports not being in a
                // vehicle. Error and InvalidParams keep the state at Detecting.
                val collectedResult = when(result) {
                    GetTrainInfoResult.NoData -> TrainDetectionResult.NotInVehicle
                    is GetTrainInfoResult.Data -> TrainDetectionResult.DetectedTrain(result.info)
                    is GetTrainInfoResult.Error -> TrainDetectionResult.Detecting
                    GetTrainInfoResult.InvalidParams -> TrainDetectionResult.Detecting
                }
                this.emit(collectedResult)
                delay(30.seconds)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from transformLatest or the collector is not treated
            // as a fetch failure.
            throw e
        } catch (e: Exception) {
            // Any other failure emits Detecting once and stops polling for this train until the
            // provider emits a new result.
            this.emit(TrainDetectionResult.Detecting)
            Timber.w(e, "exception when fetching train ${trainDetected.trainNumber}")
        }
    }

    override fun trainDetectionResults(): Flow<TrainDetectionResult> =
        trainDetectionProvider.detectedTrainResult.transformLatest {  result ->
            when (result) {
                is VehicleDetectionResult.VehicleDetected -> emitTrainInfo(result as VehicleDetectionResult.VehicleDetected.TrainDetected)
                VehicleDetectionResult.Detecting -> emit(TrainDetectionResult.Detecting)
                VehicleDetectionResult.NotInVehicle -> emit(TrainDetectionResult.NotInVehicle)
                VehicleDetectionResult.DetectionIsStopped -> emit(TrainDetectionResult.DetectionIsStopped)
                is VehicleDetectionResult.VehicleDetected.UncertainTrainDetection -> {
                    // Uncertain detections are ignored.
                }
            }

        }.catch { e ->
            Timber.w(e, "Exception when fetching train detection result")
        }

    @SuppressLint("MissingPermission")
    override fun start(pushId: String?, wifiDetection: Boolean) {
        // refreshSessionId runs only here, so the session clock advances only when the provider is
        // actually started.
        if (!trainDetectionProvider.isRunning) {
            trainDetectionProvider.start(
                sessionId = refreshSessionId(),
                pushRegId = pushId,
                wifi = wifiDetection
            )
        }
    }

    override fun stop() {
        // Any polling loop ends once its current delay has passed, because the loop checks
        // isRunning before each fetch.
        trainDetectionProvider.stop()
    }

    private companion object {
        // A new session id is generated once the current one is older than this.
        const val THREE_HOURS_MILLIS = 10_800_000L
    }
}
