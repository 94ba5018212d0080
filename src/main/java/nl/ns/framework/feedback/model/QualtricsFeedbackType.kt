package nl.ns.framework.feedback.model

import nl.ns.framework.feedback.EmbeddedProperty

/**
 * Represents the Qualtrics feedback type configuration for the mobile framework.
 *
 * This class holds the necessary configuration for displaying feedback prompts using Qualtrics
 * during an application bootstrap. It includes the intercept ID, delay time, and any embedded
 * properties that should be sent to Qualtrics.
 *
 * @property interceptId the unique identifier for the feedback intercept.
 * @property delayInMilliSeconds the delay (in milliseconds) before the feedback prompt is shown
 * after an app bootstrap.
 * @property embeddedProperties an optional list of custom [EmbeddedProperty] to be included in the
 * Qualtrics feedback survey. These properties allow you to pass additional data (such as user
 * attributes) to the Qualtrics platform.
 */
public data class QualtricsFeedbackType(
    val interceptId: String,
    val delayInMilliSeconds: Long,
    val embeddedProperties: List<EmbeddedProperty<*>>?,
) : FeedbackType
