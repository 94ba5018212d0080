/*
 * Maps the domain FeedbackContext to its request model, copying context and parameters unchanged.
 */
package nl.ns.lib.feedback.data.mapper

import nl.ns.lib.feedback.data.model.FeedbackContextRequest
import nl.ns.lib.feedback.domain.model.FeedbackContext

fun FeedbackContext.toFeedbackContextRequest(): FeedbackContextRequest =
    FeedbackContextRequest(
        context = context,
        parameters = parameters,
    )
