/*
 * Retrofit endpoint that posts a feedback context and returns the resulting feedback type
 * response.
 */
package nl.ns.framework.feedback

import nl.ns.framework.feedback.model.FeedbackContextRequest
import nl.ns.framework.feedback.model.FeedbackTypeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApiService {
    @POST("v1/feedback")
    suspend fun getFeedbackType(@Body body: FeedbackContextRequest): FeedbackTypeResponse
}
