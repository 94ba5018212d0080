/*
 * Stateless serializable singleton implementing FeedbackTypeResponse, visible only inside this
 * module.
 */
package nl.ns.framework.feedback.model

import kotlinx.serialization.Serializable

@Serializable
internal data object NoFeedbackTypeResponse : FeedbackTypeResponse
