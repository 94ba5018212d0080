package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

/**
 * Request body for saving a test scenario: a timestamped detection request, plus an optional
 * correct train number and device identifier, both nullable.
 */
data class SaveTestScenarioRequestBody (
    // The recorded request for automatic train detection
    @SerializedName("recordedRequest") val recordedRequest: Recording<TrainDetectionRequestBody>,
    // The correct train number
    @SerializedName("correctTrainNumber") val correctTrainNumber: Int?,
    // Identifier of the device that sent/recorded the test scenario
    @SerializedName("deviceIdentifier") val deviceIdentifier: String?
)
