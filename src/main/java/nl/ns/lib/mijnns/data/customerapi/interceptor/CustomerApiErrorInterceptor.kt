/*
 * Turns HTTP 400 responses from the customer API into a thrown CustomerApiException carrying an
 * ErrorType; other responses, and a 400 without a body, are returned as they are.
 */
package nl.ns.lib.mijnns.data.customerapi.interceptor

import com.google.gson.Gson
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorBody
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorResponse
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import okhttp3.Interceptor
import okhttp3.Response

class CustomerApiErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain) =
        chain.proceed(chain.request())
            .also { response ->
                if (response.code == 400) {
                    // Reading the body as a string consumes it, but every path from here ends in a
                    // throw.
                    response.body?.string()?.let { errorBodyMessage ->
                        val errorResponse =
                            Gson().fromJson(errorBodyMessage, ErrorResponse::class.java)
                        // Picks the first message that maps to a known type, so ["X",
                        // "RESOURCE_EXISTS"] gives RESOURCE_EXISTS; a null list or all-unknown
                        // messages fall through to parsing as ErrorBody.
                        val errorType = errorResponse?.errors
                            ?.map { error -> ErrorType.create(error.message) }
                            ?.firstOrNull { it != ErrorType.UNKNOWN }
                            ?: run {
                                val errorBody =
                                    Gson().fromJson(errorBodyMessage, ErrorBody::class.java)
                                errorBody?.errorCode?.let { ErrorType.create(it) } ?: ErrorType.UNKNOWN
                            }
                        throw CustomerApiException(errorType)
                    }
                }
            }
}
