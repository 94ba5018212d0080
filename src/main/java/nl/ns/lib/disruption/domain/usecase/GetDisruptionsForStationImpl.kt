/*
 * Returns the disruptions at one station by handing the station code unchanged to the repository.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption

internal class GetDisruptionsForStationImpl(
    private val repo: DisruptionRepository
) : GetDisruptionsForStation {
    override suspend fun execute(stationCode: String): Result<List<Disruption>> =
        repo.getDisruptionsForStation(stationCode)
}
