/*
 * Fetches a login URL from the server for a given redirect URL.
 */
package nl.ns.framework.authentication

internal interface RegisterUrlRemoteDataSource {
    suspend fun retrieveLoginUrl(redirectUrl: String): String
}
