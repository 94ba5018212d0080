/*
 * Loads map filters from the repository for the given disabled modalities and wraps the outcome in
 * a Result, so callers never see a thrown exception.
 */
package nl.ns.welnetia.domain.usecase

import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.welnetia.domain.model.WelneTiaFilter
import nl.ns.welnetia.domain.repository.WelneTiaRepository

internal class GetWelneTiaFilters(
    private val welneTiaRepository: WelneTiaRepository
) {

    suspend fun getFilters(disabledModalities: List<PlannableModality.Id>): Result<List<WelneTiaFilter>> = try {
        Result.Success(welneTiaRepository.fetchWelneTiaFilters(disabledModalities))
    } catch (e: Exception) {
        Result.Error(ServerErrorEntity.Unknown(e))
    }
}
