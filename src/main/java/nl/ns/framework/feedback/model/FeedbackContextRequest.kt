/*
 * Context name plus parameters, written as one flat JSON object by FeedbackContextSerializer.
 */
package nl.ns.framework.feedback.model

import kotlinx.serialization.Serializable

@Serializable(with = FeedbackContextSerializer::class)
data class FeedbackContextRequest(val context: String, val parameters: Map<String, Any> = emptyMap())
