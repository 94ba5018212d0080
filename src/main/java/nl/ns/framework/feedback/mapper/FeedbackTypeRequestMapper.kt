/*
 * Maps a feedback context to its request form, copying the context and parameters unchanged.
 */
package nl.ns.framework.feedback.mapper

import nl.ns.framework.feedback.model.FeedbackContext
import nl.ns.framework.feedback.model.FeedbackContextRequest

internal fun FeedbackContext.toFeedbackContextRequest(): FeedbackContextRequest =
    FeedbackContextRequest(
        context = context,
        parameters = parameters,
    )
