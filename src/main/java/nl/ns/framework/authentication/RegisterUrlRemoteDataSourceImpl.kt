/*
 * Requests an authenticated login URL on a background dispatcher, IO by default. Client-side HTTP
 * failures become an authentication exception, while cancellation and all other errors pass up to
 * the caller.
 */
package nl.ns.framework.authentication

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.ns.framework.authentication.exception.InvalidAuthenticationException
import nl.ns.framework.authentication.network.ApiPortalCustomerAuthService
import nl.ns.framework.authentication.network.request.AuthenticateUrlRequest

import retrofit2.HttpException

import timber.log.Timber

internal class RegisterUrlRemoteDataSourceImpl(
    private val apiPortalCustomerAuthService: ApiPortalCustomerAuthService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    RegisterUrlRemoteDataSource {
    override suspend fun retrieveLoginUrl(redirectUrl: String): String {
        return withContext(dispatcher) {
            try {
                val request = AuthenticateUrlRequest(redirectUrl = redirectUrl)
                val response = apiPortalCustomerAuthService.getLoginUrl(request)
                return@withContext response.authenticatedUrl
            } catch (exception: Exception) {
                // Cancellation is rethrown first so that it is neither logged nor rewrapped, which
                // keeps coroutine cancellation working.
                if (exception is CancellationException) {
                    throw exception
                }
                // Client errors mean the request itself was rejected
                if (exception is HttpException && exception.code() in 400..499) {
                    // The HTTP code and body are dropped here, so a 401 and a 404 both end up as
                    // this same exception.
                    throw InvalidAuthenticationException("Invalid credentials")
                }
                // Server errors, network failures and any other exception are logged as warnings
                // and then rethrown unchanged.
                Timber.w(exception)
                throw exception
            }
        }
    }
}
