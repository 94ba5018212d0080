/*
 * Fetches the homepage widget list from the API and maps it to known widget kinds. Whenever the
 * call or parsing fails, it falls back to a list holding only the saved trips widget.
 */
package nl.ns.lib.homepage.data.usecase

import java.io.IOException
import java.util.concurrent.CancellationException

import com.google.gson.JsonParseException

import kotlinx.serialization.SerializationException

import nl.ns.framework.logging.LogNes
import nl.ns.lib.homepage.data.HomepageApiService
import nl.ns.lib.homepage.data.model.mapper.toDomain
import nl.ns.lib.homepage.domain.model.HomepageWidget
import nl.ns.lib.homepage.domain.usecase.GetHomepageWidgets

import retrofit2.HttpException

class GetHomepageWidgetsImpl(
    private val homepageApiService: HomepageApiService,
) : GetHomepageWidgets {

    override suspend fun invoke(): List<HomepageWidget> {
        return try {
            homepageApiService.getHomepageWidgets()
                .toDomain()
        } catch (e: IOException) {
            // Network errors are not logged; fall back to the saved trips widget.
            listOf(HomepageWidget.SAVED_TRIPS)
        } catch (e: HttpException) {
            // Only client errors are logged, so a 404 is logged but a 503 falls back silently.
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            listOf(HomepageWidget.SAVED_TRIPS)
        } catch (e: SerializationException) {
            // A malformed body from either serializer is logged as an error.
            LogNes.e(e)
            listOf(HomepageWidget.SAVED_TRIPS)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            listOf(HomepageWidget.SAVED_TRIPS)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            // Any other exception is logged as a warning and still falls back.
            LogNes.w(e)
            listOf(HomepageWidget.SAVED_TRIPS)
        }
    }
}
