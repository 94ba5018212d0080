package nl.ns.framework.authentication

/**
 * Repository responsible for retrieving a business token based on the given card number.
 */
interface BusinessAuthRepository {
  /**
   * Exchanges a card number for a business token string.
   */
  suspend fun getBusinessToken(cardNumber: String): String
}
