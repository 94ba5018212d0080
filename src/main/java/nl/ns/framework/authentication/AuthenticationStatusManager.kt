package nl.ns.framework.authentication

/**
 * Contract for communicating the authentication status related to business- and default users.
 */
interface AuthenticationStatusManager {
  /**
   * Broadcasts the "loggedIn" authentication status to listeners.
   */
  suspend fun onLoggedInConsumer()

  /**
   * Broadcasts the "loggedOut" authentication status to listeners.
   */
  suspend fun onLoggedOutConsumer()

  /**
   * Broadcasts the "loggedIn" authentication status to listeners.
   */
  suspend fun onLoggedInBusiness()

  /**
   * Broadcasts the "loggedOut" authentication status to listeners.
   */
  suspend fun onLoggedOutBusiness()
}
