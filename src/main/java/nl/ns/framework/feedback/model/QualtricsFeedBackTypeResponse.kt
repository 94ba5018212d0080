package nl.ns.framework.feedback.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the response for a Qualtrics feedback type.
 *
 * This class is used to deserialize the JSON response into a structured object. It encapsulates
 * the details necessary for configuring Qualtrics feedback, including an intercept ID, delay, and
 * custom embedded properties.
 *
 * @property interceptId the unique identifier for the feedback intercept.
 * @property delayInMilliSeconds the delay (in milliseconds) before the feedback prompt is shown
 * after an app bootstrap.
 * @property embeddedProperties an optional list of custom [EmbeddedPropertiesResponse] to be
 * included in the Qualtrics feedback survey. These properties allow you to pass additional data
 * (such as user attributes) to the Qualtrics platform.
 */
@Serializable
public data class QualtricsFeedBackTypeResponse(
    val interceptId: String,
    @SerialName("delayInMilliseconds")
    val delayInMilliSeconds: Long,
    val embeddedProperties: List<EmbeddedPropertiesResponse>? = null,
) : FeedbackTypeResponse
