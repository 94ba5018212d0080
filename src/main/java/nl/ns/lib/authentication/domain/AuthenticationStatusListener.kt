/*
 * Suspending callbacks for consumer and business login and logout, with a flag telling whether
 * logout was voluntary.
 */
package nl.ns.lib.authentication.domain

interface AuthenticationStatusListener {
    suspend fun onLoggedInConsumer(accessToken: String)
    suspend fun onLoggedOutConsumer(voluntarily: Boolean)
    suspend fun onLoggedInBusiness()
    suspend fun onLoggedOutBusiness(voluntarily: Boolean)
}
