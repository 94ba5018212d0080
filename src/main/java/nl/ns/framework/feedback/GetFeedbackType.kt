package nl.ns.framework.feedback

import nl.ns.framework.feedback.model.FeedbackContext
import nl.ns.framework.feedback.model.FeedbackType

/**
 * As a fun interface, a lambda can stand in for it; failures come back as Result.
 */
fun interface GetFeedbackType {
    suspend operator fun invoke(feedbackContext: FeedbackContext): Result<FeedbackType>
}
