/*
 * Request body that wraps a timestamped train detection request together with a correct train
 * number and a device identifier.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

/**
 * Both the correct train number and the device identifier are nullable.
 */
internal data class SaveTestScenarioRequestBody(
    @SerializedName("recordedRequest")
    val recordedRequest: Recording<TrainDetectionRequestBody>,
    @SerializedName("correctTrainNumber")
    val correctTrainNumber: Int?,
    @SerializedName("deviceIdentifier")
    val deviceIdentifier: String?,
)
