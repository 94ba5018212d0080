/*
 * Wraps the login-event call so callers get a NetworkResult instead of exceptions. A success
 * carries the response, and network, HTTP or decoding failures become typed Failure cases.
 */
package nl.ns.lib.nsanalytics.data

import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.nsanalytics.data.network.request.LoginEventBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

internal class NsAnalyticsDataSource(
    private val api: NsAnalyticsApi,
) {
    suspend fun linkLoginEvent(event: LoginEventBody): NetworkResult<Response<Unit>> = try {
        val response = api.linkLoginEvent(event)
        if (response.isSuccessful) {
            NetworkResult.Success(response)
        } else {
            // Any non-2xx response is thrown here so that the HttpException catch below turns it
            // into HttpError; a 500, for example, becomes HttpError.
            throw HttpException(response)
        }
    } catch (e: IOException) {
        NetworkResult.Failure.NetworkError(e)
    } catch (e: HttpException) {
        NetworkResult.Failure.HttpError(e)
    } catch (e: SerializationException) {
        NetworkResult.Failure.JsonError(e)
    }
}
