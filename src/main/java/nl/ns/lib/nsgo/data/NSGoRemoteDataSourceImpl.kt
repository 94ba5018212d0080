/*
 * Calls the NS Go API service and turns each response or thrown exception into a NetworkResult, so
 * callers see no exceptions other than cancellation. Both methods use the same catch order and log
 * only JSON failures through Timber.
 */
package nl.ns.lib.nsgo.data

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.network.model.Representation
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.nsgo.data.network.NSGoApiService
import nl.ns.lib.nsgo.data.network.request.RegisterPushIdRequestBody
import nl.ns.lib.nsgo.data.network.response.ActionListResponse
import retrofit2.HttpException
import timber.log.Timber

internal class NSGoRemoteDataSourceImpl(
    private val apiService: NSGoApiService
) : NSGoDataSource {

    override suspend fun getAvailableActions(engravedId: String): NetworkResult<ActionListResponse> {
        val result = try {
            // Only the response payload is passed on, and any exception thrown here falls into the
            // catches below.
            val response = apiService.getAvailableNotifications(engravedId).payload
            NetworkResult.Success(response)
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            NetworkResult.Failure.JsonError(e)
        } catch (exception: CancellationException) {
            throw exception
        } catch (e: Exception) {
            NetworkResult.Failure.GenericError(e)
        }
        (result as? NetworkResult.Failure.JsonError)?.let { Timber.w(it.error) }

        return result
    }

    override suspend fun registerPushId(
        pushId: String,
        engravedId: String
    ): NetworkResult<Unit> {
        // The request body carries both IDs, and the reply body is never read.
        val body = RegisterPushIdRequestBody(pushId, engravedId)
        val result = try {
            val response = apiService.registerPushId(body)
            // A non-2xx status throws here and ends up as HttpError; an empty body is still
            // a success.
            if (!response.isSuccessful) throw HttpException(response)
            NetworkResult.Success<Unit>(Unit)
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            NetworkResult.Failure.JsonError(e)
        } catch (exception: CancellationException) {
            throw exception
        } catch (e: Exception) {
            NetworkResult.Failure.GenericError(e)
        }
        (result as? NetworkResult.Failure.JsonError)?.let { Timber.w(it.error) }

        return result
    }
}
