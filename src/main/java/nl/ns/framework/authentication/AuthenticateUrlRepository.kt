package nl.ns.framework.authentication

/**
 * Repository that provides the authentication url.
 */
interface AuthenticateUrlRepository {
  /**
   * Resolves the login URL; the user returns to redirectUrl after authenticating.
   */
  suspend fun retrieveLoginUrl(redirectUrl: String): String
}
