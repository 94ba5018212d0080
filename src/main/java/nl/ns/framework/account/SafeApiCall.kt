/*
 * Maps the exceptions of a suspending API call to NetworkResult failures. I/O problems become
 * NetworkError, Retrofit HTTP errors become HttpError, and kotlinx and Gson parse errors both
 * become JsonError. The catches are tried in order, so cancellation is rethrown before the
 * catch-all, which would otherwise turn it into GenericError.
 */
package nl.ns.framework.account

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import retrofit2.HttpException

/**
 * Runs [call] and wraps its outcome in a [NetworkResult]; cancellation is rethrown.
 */
@Suppress("detekt:TooGenericExceptionCaught")
suspend fun <T> safeApiCall(call: suspend () -> T): NetworkResult<T> =
    try {
        NetworkResult.Success(call())
    } catch (e: IOException) {
        NetworkResult.Failure.NetworkError(e)
    } catch (e: HttpException) {
        NetworkResult.Failure.HttpError(e)
    } catch (e: SerializationException) {
        NetworkResult.Failure.JsonError(e)
    } catch (e: JsonParseException) {
        NetworkResult.Failure.JsonError(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Failure.GenericError(e)
    }
