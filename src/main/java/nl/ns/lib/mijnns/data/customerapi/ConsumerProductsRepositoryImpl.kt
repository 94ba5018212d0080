/*
 * Loads the consumer's product contracts from the customer API and maps them to products. Raw
 * contracts are cached in memory under a key built from the user name and the consumer cards'
 * coupling ids. getProducts holds a mutex for its whole body, so concurrent callers run one after
 * another, and a later caller can reuse what an earlier one stored. A cache hit skips the network
 * unless forceRefresh is set.
 */
package nl.ns.lib.mijnns.data.customerapi

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ns.framework.authentication.usecase.consumer.GetConsumerUserName
import nl.ns.framework.result.IllegalStateError
import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.cardType
import nl.ns.lib.mijnns.data.customerapi.mapper.ContractsResponseMapper
import nl.ns.lib.mijnns.data.customerapi.response.ContractResponse
import nl.ns.lib.mijnns.product.ConsumerProductsRepository
import nl.ns.lib.mijnns.product.model.Product
import nl.ns.lib.mijnns.usecase.GetAllCards
import timber.log.Timber

internal class ConsumerProductsRepositoryImpl(
    private val dataSource: CustomerConsumerApiApiPortalDataSource,
    private val getConsumerUserName: GetConsumerUserName,
    private val cache: ProductInMemoryDataSource,
    private val mapper: ContractsResponseMapper,
    private val getAllCards: GetAllCards
) : ConsumerProductsRepository {
    private val mutex = Mutex()

    // Key is the user name plus the sorted coupling ids of the consumer cards
    private fun buildCacheKey(): String? {
        // With no logged-in user name there is no key, and getProducts turns that into an error.
        val username = getConsumerUserName.invoke() ?: return null
        val couplingIds = getAllCards.invoke().filter {
            it.cardType() in listOf(CardType.OV_CHIPCARD_CONSUMER, CardType.OV_PAS_CONSUMER)
        }.mapNotNull { it.couplingId }.sorted().joinToString(",")
        // Ids are sorted as strings, so user u1 with coupling ids 9 and 10 gives the key u1:10,9.
        return "$username:$couplingIds"
    }

    private fun mapContracts(response: List<ContractResponse>): Result<List<Product>> {
        return try {
            Result.Success(response.map { mapper.map(it) })
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(UnknownError)
        }
    }

    override suspend fun getProducts(forceRefresh: Boolean): Result<List<Product>> = mutex.withLock {
        val key = buildCacheKey() ?: return@withLock Result.Error(IllegalStateError("No user logged in"))

        val cachedContracts = if (forceRefresh) null else cache.getConsumerContracts(key)

        if (cachedContracts != null) {
            mapContracts(cachedContracts)
        } else {
            when (val result = dataSource.getContracts()) {
                is NetworkResult.Failure -> Result.Error(UnknownError)
                is NetworkResult.Success -> {
                    // Raw responses are stored before mapping, so a later cache hit runs the
                    // mapper on them again.
                    cache.storeConsumerContracts(result.data, key)
                    mapContracts(result.data)
                }
            }
        }
    }
}
