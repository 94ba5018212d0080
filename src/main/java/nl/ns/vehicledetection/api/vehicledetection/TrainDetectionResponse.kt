/*
 * Gson model of a detection response holding a nullable detected train part, the train parts
 * considered, and a retry delay in seconds.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

import nl.ns.vehicledetection.api.model.DetectionTrainPartResponse

/**
 * The retry delay defaults to 10 when this is constructed in Kotlin without one.
 */
internal data class TrainDetectionResponse(
    @SerializedName("detectedTrain")
    val detectedTrain: DetectionTrainPartResponse?,
    @SerializedName("consideredTrains")
    val consideredTrains: List<DetectionTrainPartResponse>,
    @SerializedName("retryDelayInSeconds")
    val retryDelayInSeconds: Int = 10,
)
