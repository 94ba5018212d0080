/*
 * Yields an authenticated URL for an optional path, wrapped in a Result.
 */
package nl.ns.lib.authentication.domain.usecase

interface RetrieveAuthenticatedUrlNsGo {
    suspend operator fun invoke(urlPath: String = ""): Result<String>
}
