/*
 * Keeps the customer's account info in memory and loads it from the consumer account repository
 * when needed. A mutex guards locked reads and refreshes. A successful fetch replaces the cached
 * value and a failed fetch clears it.
 */
package nl.ns.feature.mijnns.account.edit

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.framework.account.model.info.AccountInfo

public class ConsumerAccountInfoCacheImpl(
  private val consumerAccountRepository: ConsumerAccountRepository,
) : ConsumerAccountInfoCache {
  private var accountInfo: AccountInfo? = null

  private val mutex: Mutex = Mutex()

  override fun getAccountInfo(): AccountInfo? = accountInfo

  /**
   * The lock is released before refresh runs. Mutex is not reentrant, so calling refresh while
   * still holding it would suspend forever.
   */
  override suspend fun getOrRefresh(): AccountInfo? = mutex.withLock { accountInfo }
      ?: refresh().getOrNull()

  override suspend fun refresh(): Result<AccountInfo> = mutex.withLock {
    consumerAccountRepository.getCustomerInfoV2().also {
      if (it.isSuccess) {
        accountInfo = it.getOrNull()
      }

      // Clearing on failure means the next getOrRefresh fetches again instead of returning stale
      // data.
      if (it.exceptionOrNull() != null) {
        accountInfo = null
      }
    }
  }
}
