/*
 * Suspending contract that returns a station's departure times by integer UIC code, wrapped in
 * Result.
 */
package nl.ns.lib.departures.domain.usecase

import kotlin.Result
import nl.ns.lib.departures.domain.train.DepartureTime

interface GetDepartureTimes {
    suspend operator fun invoke(stationUicCode: Int): Result<List<DepartureTime>>
}
