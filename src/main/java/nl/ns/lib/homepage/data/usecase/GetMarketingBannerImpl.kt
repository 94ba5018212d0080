/*
 * Fetches the marketing banner for the current push id and maps it to the domain model inside a
 * Result. A null response becomes a successful null. Every exception except cancellation becomes
 * Result.failure, and the exception type sets the log level.
 */
package nl.ns.lib.homepage.data.usecase

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.homepage.data.HomepageApiService
import nl.ns.lib.homepage.data.model.mapper.toDomain
import nl.ns.lib.homepage.domain.model.MarketingBanner
import nl.ns.lib.homepage.domain.usecase.GetMarketingBanner
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

class GetMarketingBannerImpl(
    private val getPushId: GetPushId,
    private val homepageApiService: HomepageApiService,
) : GetMarketingBanner {

    override suspend fun invoke(): Result<MarketingBanner?> = try {
        val pushId = getPushId()
        val response = homepageApiService.getMarketingBanner(pushId)
        Result.success(response?.toDomain())
    } catch (exception: IOException) {
        Result.failure(exception)
    } catch (exception: HttpException) {
        // Only client errors are logged; a 503, for example, fails silently like a network error.
        if (exception.code() in 400..499) {
            LogNes.e(exception)
        }
        Result.failure(exception)
    } catch (exception: SerializationException) {
        LogNes.e(exception)
        Result.failure(exception)
    } catch (exception: JsonParseException) {
        LogNes.e(exception)
        Result.failure(exception)
    } catch (exception: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being turned into a failure by
        // the catch-all below.
        throw exception
    } catch (exception: Exception) {
        LogNes.w(exception)
        Result.failure(exception)
    }
}
