package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.BusinessAccount
import nl.ns.framework.authentication.storage.BusinessLegacyAuthenticationStorage

/**
 * Repository providing business user credentials.
 */
internal class BusinessCredentialsRepositoryImpl(
  val businessStorage: BusinessLegacyAuthenticationStorage,
) : BusinessCredentialsRepository {
  /**
   * @return The stored [BusinessAccount] identifying a business user.
   */
  override suspend fun getBusinessCredentials(): BusinessAccount? =
    businessStorage.getBusinessAccount()

  /**
   * Removes the user credentials for the current logged in user.
   */
  override fun removeBusinessCredentials() {
    // This call is not suspending, so it runs on the caller's thread.
    businessStorage.removeBusinessAccount()
  }
}
