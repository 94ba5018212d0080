/*
 * A use case contract for a station's disruptions, which wraps the list in a Result.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.lib.disruption.domain.model.Disruption

/**
 * The disruptions that touch one station, by its code.
 */
interface GetDisruptionsForStation {
    suspend fun execute(stationCode: String): Result<List<Disruption>>
}
