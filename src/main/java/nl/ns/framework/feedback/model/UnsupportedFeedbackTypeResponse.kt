package nl.ns.framework.feedback.model

import kotlinx.serialization.Serializable

/**
 * [UnsupportedFeedbackTypeResponse] represents an unsupported feedback type response
 */
@Serializable
public data object UnsupportedFeedbackTypeResponse : FeedbackTypeResponse
