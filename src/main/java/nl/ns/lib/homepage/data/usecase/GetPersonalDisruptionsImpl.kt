/*
 * Loads the personal disruptions widget for the current push id. The push id must be fetched first
 * because it is the request argument. The result is mapped to the domain model and wrapped in a
 * Result, so callers never see thrown errors except cancellation.
 */
package nl.ns.lib.homepage.data.usecase

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.homepage.data.HomepageApiService
import nl.ns.lib.homepage.data.model.mapper.toDomain
import nl.ns.lib.homepage.domain.model.PersonalDisruptions
import nl.ns.lib.homepage.domain.usecase.GetPersonalDisruptions
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

class GetPersonalDisruptionsImpl(
    private val getPushId: GetPushId,
    private val homepageApiService: HomepageApiService,
) : GetPersonalDisruptions {

    override suspend fun invoke(): Result<PersonalDisruptions?> = try {
        val pushId = getPushId()
        val response = homepageApiService.getPersonalDisruptionsWidget(pushId)
        Result.success(response?.toDomain())
    } catch (exception: IOException) {
        Result.failure(exception)
    } catch (exception: HttpException) {
        // A 404 is logged as an error here, while a 500 is returned without logging.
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
        // Must precede the Exception catch, or cancellation would be swallowed.
        throw exception
    } catch (exception: Exception) {
        LogNes.w(exception)
        Result.failure(exception)
    }
}
