/*
 * Asks the feedback API which feedback type applies to a context and returns it as a Result. The
 * context is mapped to a request and the response mapped back to a type. For a Qualtrics type the
 * call suspends for that type's delay before succeeding. Failures become Result.failure, logged as
 * an error, a warning or not at all depending on their kind, while cancellation is rethrown.
 */
package nl.ns.framework.feedback

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import nl.ns.framework.feedback.mapper.toFeedbackContextRequest
import nl.ns.framework.feedback.mapper.toFeedbackType
import nl.ns.framework.feedback.model.FeedbackContext
import nl.ns.framework.feedback.model.FeedbackType
import nl.ns.framework.feedback.model.NoFeedBackType
import nl.ns.framework.feedback.model.QualtricsFeedbackType
import nl.ns.framework.feedback.model.UnsupportedFeedbackType
import nl.ns.framework.logging.LogNes
import retrofit2.HttpException

class GetFeedbackTypeImpl(
    private val feedbackApiService: FeedbackApiService
) : GetFeedbackType {

    override suspend fun invoke(feedbackContext: FeedbackContext): Result<FeedbackType> {
        return try {
            val feedbackTypeResponse =
                feedbackApiService.getFeedbackType(feedbackContext.toFeedbackContextRequest())
            val feedbackType = feedbackTypeResponse.toFeedbackType()
            // For a Qualtrics type with a 5000 ms delay, the caller gets the success about five
            // seconds later; a zero delay returns at once.
            when (feedbackType) {
                is NoFeedBackType,
                is UnsupportedFeedbackType -> {
                    // No action needed
                }

                is QualtricsFeedbackType -> delay(feedbackType.delayInMilliSeconds)
            }
            Result.success(feedbackType)
        } catch (exception: HttpException) {
            val statusCode = exception.code()
            // Only 4xx responses are logged; 5xx errors are returned silently.
            if (statusCode in 400..499) LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: IOException) {
            Result.failure(exception)
        } catch (exception: SerializationException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: JsonParseException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other error is logged only as a warning.
            LogNes.w(exception)
            Result.failure(exception)
        }
    }
}
