/*
 * Sealed root of feedback type responses, whose serialization is handled by
 * FeedbackTypeResponseSerializer.
 */
package nl.ns.framework.feedback.model

import kotlinx.serialization.Serializable

@Serializable(with = FeedbackTypeResponseSerializer::class)
sealed interface FeedbackTypeResponse
