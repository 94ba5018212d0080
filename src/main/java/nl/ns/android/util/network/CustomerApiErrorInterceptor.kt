package nl.ns.android.util.network

import com.google.gson.Gson
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorBody
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorResponse
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor converts specific Customer API errors to the [CustomerApiException].
 * It checks the body of a 400 response and relies on the given error messages first, falling back to the
 * error code.
 */
internal class CustomerApiErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only a 400 is turned into an exception; every other status passes through untouched.
        if (response.code == 400) {
            val responseBody = response.body
            // string() consumes the body, so it cannot be read again; the response is never
            // returned once it is read, because the exception is thrown.
            val stringBody = responseBody?.string()
            if (stringBody != null) {
                // A specific message wins; the errorCode is used only when every message maps to
                // UNKNOWN or there are none.
                val exceptionType = Gson().fromJson(stringBody, ErrorResponse::class.java)
                    ?.errors?.map { ErrorType.create(it.message) }?.firstOrNull { it != ErrorType.UNKNOWN }
                    ?: Gson().fromJson(stringBody, ErrorBody::class.java)?.errorCode?.let { ErrorType.create(it) }
                    ?: ErrorType.UNKNOWN

                throw CustomerApiException(exceptionType)
            }
        }
        return response
    }
}
