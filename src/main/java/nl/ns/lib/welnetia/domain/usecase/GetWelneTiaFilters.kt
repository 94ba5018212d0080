/*
 * Fetches the filter list from the repository and turns an Exception into an Unknown server error
 * Result; Throwables that are not Exceptions still propagate.
 */
package nl.ns.lib.welnetia.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository

class GetWelneTiaFilters(private val welneTiaRepository: WelneTiaRepository) {
    suspend fun getFilters(): Result<List<WelneTiaFilter>> = try {
        Result.Success(welneTiaRepository.fetchWelneTiaFilters())
    } catch (exception: Exception) {
        Result.Error(ServerErrorEntity.Unknown(exception))
    }
}
