/*
 * Produces an authenticated login URL only when the consumer check passes and wraps every outcome
 * in a Result. retrieveWithFallback builds on retrieve and swaps any error for the given fallback.
 */
package nl.ns.framework.authentication.usecase

import java.util.concurrent.CancellationException
import nl.ns.framework.authentication.AuthenticateUrlRepository
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.result.ErrorEntity
import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError

/**
 * Retrieves an authenticated URL. This requires the user to be logged in, otherwise it will return
 * a [Result.Error] instead
 */
internal class RetrieveAuthenticatedUrlImpl(
    private val authenticateUrlRepository: AuthenticateUrlRepository,
    private val checkUserLoggedIn: CheckUserLoggedIn
) : RetrieveAuthenticatedUrl {

    override suspend fun retrieve(initialUrl: String): Result<String> =
        try {
            // If this check returns false, NotAuthorized is returned and the repository is never
            // called.
            if (checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
                val url = authenticateUrlRepository.retrieveLoginUrl(initialUrl)
                Result.Success(url)
            } else {
                Result.Error(NotAuthorized)
            }
        } catch (exception: CancellationException) {
            throw exception // Cancellation should not be packed into a Result
        } catch (exception: Exception) {
            // Any other failure from the check or the repository loses its details and becomes
            // UnknownError.
            Result.Error(UnknownError)
        }

    override suspend fun retrieveWithFallback(initialUrl: String, fallback: String): String =
        retrieve(initialUrl).let {
            // For example, when a logged-out user calls retrieveWithFallback(url) without a
            // fallback, url comes back unchanged.
            when (it) {
                is Result.Success -> it.data
                is Result.Error -> fallback
            }
        }

    /**
     * This error is reported when the consumer login check fails.
     */
    object NotAuthorized : ErrorEntity
}
