/*
 * Retrofit endpoint that posts a feedback context to v1/feedback and returns the server's feedback
 * type response.
 */
package nl.ns.lib.feedback.data

import nl.ns.lib.feedback.data.model.FeedbackContextRequest
import nl.ns.lib.feedback.data.model.FeedbackTypeResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FeedbackApiService {
    @POST("v1/feedback")
    suspend fun getFeedbackType(
        @Body body: FeedbackContextRequest,
    ): FeedbackTypeResponse
}
