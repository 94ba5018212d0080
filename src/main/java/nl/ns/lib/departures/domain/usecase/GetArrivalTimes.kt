/*
 * Suspending contract that returns a station's arrival times, looked up by integer UIC code.
 */
package nl.ns.lib.departures.domain.usecase

import kotlin.Result
import nl.ns.lib.departures.domain.train.DepartureTime

interface GetArrivalTimes {
    suspend operator fun invoke(stationUicCode: Int): Result<List<DepartureTime>>
}
