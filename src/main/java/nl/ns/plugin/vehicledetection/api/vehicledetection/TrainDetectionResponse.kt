/*
 * Holds a train detection reply: an optional detected train, every train considered, and a retry
 * delay in seconds.
 */
package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName
import nl.ns.plugin.vehicledetection.api.model.DetectionTrainPartResponse

/**
 * Built in Kotlin without them, detectedTrain defaults to null and retryDelayInSeconds to 10.
 */
internal data class TrainDetectionResponse(
    @SerializedName("detectedTrain") val detectedTrain: DetectionTrainPartResponse? = null,
    @SerializedName("consideredTrains") val consideredTrains: List<DetectionTrainPartResponse>,
    @SerializedName("retryDelayInSeconds") val retryDelayInSeconds: Int = 10
)
