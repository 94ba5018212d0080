/*
 * Callable contract producing a flow of departure time lists for a stop code, repeatEvery
 * defaulting to 60_000.
 */
package nl.ns.lib.departures.domain.btm

import kotlinx.coroutines.flow.Flow

interface GetBTMDepartureTimesFlow {
    operator fun invoke(
        stopCode: String,
        repeatEvery: Long = 60_000
    ): Flow<List<BtmDepartureTime>>

    companion object
}
