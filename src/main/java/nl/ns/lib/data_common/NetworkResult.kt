/*
 * A sealed result type. Each Failure subclass narrows the cause to one kind of exception: HTTP,
 * JSON, network or generic.
 */
package nl.ns.lib.data_common

import java.io.IOException
import retrofit2.HttpException

/**
 * Outcome of a network call: the decoded [Success.data], or a [Failure] that keeps the cause.
 */
sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()

    /**
     * Failure extends NetworkResult<Nothing>, which the out variance lets stand in for any
     * NetworkResult<T>.
     */
    sealed class Failure(open val error: Throwable) : NetworkResult<Nothing>() {
        data class HttpError(override val error: HttpException) : Failure(error)
        data class JsonError(override val error: Exception) : Failure(error)
        data class NetworkError(override val error: IOException) : Failure(error)
        data class GenericError(override val error: Exception) : Failure(error)
    }
}
