/*
 * Suspends to fetch train details for the given vehicles, optionally narrowed by station code and
 * date.
 */
package nl.ns.lib.virtualtrain.usecase

import java.time.ZonedDateTime
import nl.ns.lib.virtualtrain.model.GetTrainInfoResult

interface GetTrainInfo {
    suspend operator fun invoke(
        vehicleIds: List<String>,
        stationCode: Int?,
        date: ZonedDateTime?
    ): GetTrainInfoResult
}
