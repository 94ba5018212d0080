package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.BusinessTokens

/**
 * A repository that manages business tokens.
 */
interface BusinessTokensRepository {
  /**
   * @return A [BusinessTokens] object containing an access token belonging to a business account if present.
   */
  suspend fun getBusinessTokens(): BusinessTokens?

  /**
   * Removes the tokens for business user
   */
  suspend fun removeBusinessTokens()

  /**
   * Stores the given [BusinessTokens] on the device.
   */
  suspend fun storeBusinessTokens(tokens: BusinessTokens)
}
