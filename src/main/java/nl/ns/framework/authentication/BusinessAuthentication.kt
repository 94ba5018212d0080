package nl.ns.framework.authentication

/**
 * Contract providing logon / logout logic related to business user types to the host application.
 */
interface BusinessAuthentication : Authentication {
  /**
   * Propagates the logged-in authentication status.
   */
  suspend fun onLoggedInBusiness()
}
