package nl.ns.feature.mijnns.account.edit

import nl.ns.framework.account.model.info.AccountInfo

/**
 * Keeps the account info of the logged-in consumer, so the account screens share one fetch.
 */
interface ConsumerAccountInfoCache {

    /** The cached account info, or null when none was fetched yet or the last fetch failed. */
    fun getAccountInfo(): AccountInfo?

    /** The cached account info, fetched first when none is cached. */
    suspend fun getOrRefresh(): AccountInfo?

    /** Fetches the account info again and caches it. */
    suspend fun refresh(): Result<AccountInfo>
}
