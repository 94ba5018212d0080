package nl.ns.framework.authentication

import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService

/**
 * [BusinessAuthRepository] implementation retrieving a business token from a remote data source.
 */
internal class BusinessAuthRepositoryImpl(
  private val api: CustomerBusinessAuthApiService,
) : BusinessAuthRepository {
  /**
   * Only the payload is returned; the rest of the response is dropped.
   */
  override suspend fun getBusinessToken(cardNumber: String): String =
    api.getBusinessToken(cardNumber).payload
}
