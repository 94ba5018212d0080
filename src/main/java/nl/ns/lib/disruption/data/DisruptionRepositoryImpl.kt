/*
 * Wraps each API call in a try block. Successes are mapped with DisruptionMapper, and failures
 * come back as framework Results. Cancellation is always rethrown.
 */
package nl.ns.lib.disruption.data

import java.util.concurrent.CancellationException
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.data.error.getError
import nl.ns.lib.disruption.data.mapper.DisruptionMapper
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType

/**
 * Fetches disruptions and maps them; failures other than cancellation become the error the
 * general error converter gives.
 */
internal class DisruptionRepositoryImpl(
    private val api: DisruptionApiService,
    private val mapper: DisruptionMapper,
) : DisruptionRepository {

    /**
     * The mapping runs inside the block, so an exception from the mapper also becomes a
     * Result.Error.
     */
    private suspend fun <T> fetch(block: suspend () -> T): Result<T> =
        try {
            Result.Success(block())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of turning into
            // an error result.
            throw e
        } catch (e: Exception) {
            Result.Error(getError(e))
        }

    /**
     * The type's name is used as the path segment.
     */
    override suspend fun getDisruption(languageCode: String, disruptionId: String, type: DisruptionType): Result<Disruption> =
        fetch { mapper.map(api.getDisruption(type.name, disruptionId, languageCode)) }

    override suspend fun getDisruptions(languageCode: String, isActive: Boolean): Result<List<Disruption>> =
        fetch { api.getDisruptions(languageCode, isActive).map(mapper::map) }

    /**
     * Unlike the other calls, this one returns kotlin.Result holding the raw exception, without
     * getError conversion.
     */
    override suspend fun getDisruptionsForStation(stationCode: String): kotlin.Result<List<Disruption>> =
        try {
            kotlin.Result.success(api.getDisruptionsForStation(stationCode).map(mapper::map))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }

    /**
     * Passes the type name as the type filter of the same list endpoint.
     */
    override suspend fun getDisruptionsForType(languageCode: String, type: DisruptionType, isActive: Boolean): Result<List<Disruption>> =
        fetch { api.getDisruptions(languageCode, isActive, type.name).map(mapper::map) }
}
