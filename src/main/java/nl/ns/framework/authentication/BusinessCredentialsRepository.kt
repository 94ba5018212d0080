package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.BusinessAccount

/**
 * Repository that provides business user credentials.
 */
interface BusinessCredentialsRepository {
  /**
   * Returns null when no business account is stored.
   */
  suspend fun getBusinessCredentials(): BusinessAccount?

  fun removeBusinessCredentials()
}
