/*
 * Declares URL authentication in two forms: one reports the outcome as a Result, and the other
 * collapses any failure into a fallback string.
 */
package nl.ns.framework.authentication.usecase

import nl.ns.framework.result.Result

/**
 * See [RetrieveAuthenticatedUrlImpl]
 */
public interface RetrieveAuthenticatedUrl {
    public suspend fun retrieve(initialUrl: String): Result<String>
    /**
     * The fallback defaults to the unmodified initial URL.
     */
    public suspend fun retrieveWithFallback(initialUrl: String, fallback: String = initialUrl): String
}
