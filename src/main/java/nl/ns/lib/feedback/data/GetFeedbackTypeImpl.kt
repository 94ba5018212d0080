/*
 * Asks the feedback API which feedback type fits a context and returns it as a Result. The context
 * is mapped to a request, and the response is mapped back to a domain type. A Qualtrics type
 * suspends for its delay before success is returned. Cancellation is rethrown; other failures
 * become Result.failure, logged according to their kind.
 */
package nl.ns.lib.feedback.data

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.feedback.data.mapper.toFeedbackContextRequest
import nl.ns.lib.feedback.data.mapper.toFeedbackType
import nl.ns.lib.feedback.domain.GetFeedbackType
import nl.ns.lib.feedback.domain.model.FeedbackContext
import nl.ns.lib.feedback.domain.model.FeedbackType
import nl.ns.lib.feedback.domain.model.NoFeedBackType
import nl.ns.lib.feedback.domain.model.QualtricsFeedbackType
import nl.ns.lib.feedback.domain.model.UnsupportedFeedbackType
import retrofit2.HttpException

internal class GetFeedbackTypeImpl(private val feedbackApiService: FeedbackApiService) : GetFeedbackType {

    override suspend fun invoke(feedbackContext: FeedbackContext): Result<FeedbackType> {
        try {
            val response = feedbackApiService.getFeedbackType(feedbackContext.toFeedbackContextRequest())
            val feedbackType = response.toFeedbackType()
            // The when has no else branch, so any new FeedbackType subtype must be handled here.
            val delayInMillis = when (feedbackType) {
                is QualtricsFeedbackType -> feedbackType.delayInMilliSeconds
                is NoFeedBackType, is UnsupportedFeedbackType -> 0L
            }
            // A delay of zero or less returns at once.
            delay(delayInMillis)
            return Result.success(feedbackType)
        } catch (e: IOException) {
            return Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors (4xx) are logged; other HTTP codes fail without logging.
            if (e.code() in 400..499) {
                LogNes.e(throwable = e)
            }
            return Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(throwable = e)
            return Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(throwable = e)
            return Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(throwable = e)
            return Result.failure(e)
        }
    }
}
