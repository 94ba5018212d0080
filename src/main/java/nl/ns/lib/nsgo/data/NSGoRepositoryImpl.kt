/*
 * Turns the data source's NetworkResult values into Kotlin Result values for the repository
 * contract, and maps fetched action lists into domain Action objects through the injected mapper.
 */
package nl.ns.lib.nsgo.data

import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.nsgo.data.network.mapper.AvailableActionsMapper
import nl.ns.lib.nsgo.domain.NSGoRepository
import nl.ns.lib.nsgo.domain.model.Action

internal class NSGoRepositoryImpl(
    private val dataSource: NSGoDataSource,
    private val mapper: AvailableActionsMapper,
) : NSGoRepository {
    override suspend fun getAvailableActions(engravedId: String): Result<List<Action>> {
        // runCatching turns the rethrown network error, and any exception from the data source or
        // the mapper, into Result.failure.
        return runCatching {
            val result = dataSource.getAvailableActions(engravedId)
            when (result) {
                is NetworkResult.Failure -> throw result.error
                is NetworkResult.Success -> mapper.map(result.data)
            }
        }
    }

    override suspend fun registerPushId(pushId: String, engravedId: String): Result<Unit> {
        // Without runCatching here, an exception thrown by the data source call reaches the caller
        // instead of becoming Result.failure.
        return when (val networkResult = dataSource.registerPushId(pushId, engravedId)) {
            is NetworkResult.Failure -> Result.failure(networkResult.error)
            is NetworkResult.Success -> Result.success(networkResult.data)
        }
    }
}
