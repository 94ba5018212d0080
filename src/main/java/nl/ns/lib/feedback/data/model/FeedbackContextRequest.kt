/*
 * Request body that names a feedback context and its parameters.
 */
package nl.ns.lib.feedback.data.model

import kotlinx.serialization.Serializable

/**
 * A custom serializer is needed because Map<String, Any> has no generated serializer.
 */
@Serializable(with = FeedbackContextSerializer::class)
data class FeedbackContextRequest(
    val context: String,
    val parameters: Map<String, Any> = emptyMap(),
)
