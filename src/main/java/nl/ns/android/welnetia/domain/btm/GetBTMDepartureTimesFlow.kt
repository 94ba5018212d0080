/*
 * Turns the one-shot departure lookup into a repeating stream. A timer ticks every repeatEvery
 * milliseconds (60 seconds by default), each tick runs the lookup, and the work runs on the given
 * dispatcher (IO unless another is passed).
 */
package nl.ns.android.welnetia.domain.btm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import nl.ns.framework.threading.coroutines.timerFlow
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.domain_common.Result
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetBTMDepartureTimesFlow(
    private val getBTMDepartureTimes: GetBTMDepartureTimes,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getFlow(
        location: WelneTiaLocation.NavigatableLocation,
        repeatEvery: Long = 60000L
    ): Flow<List<BtmDepartureTime>> {
        val ticker = repeatEvery.toDuration(DurationUnit.MILLISECONDS)
        // transformLatest cancels a lookup still running when the next tick arrives, so with the
        // 60000 ms default, a lookup slower than a minute never emits.
        return timerFlow(ticker).transformLatest { _ ->
            val result = getBTMDepartureTimes.getBtmDepartureTimes(location)
            // Failed lookups emit nothing; the next tick tries again
            if (result is Result.Success) {
                emit(result.data)
            }
        }.flowOn(dispatcher)
    }

    companion object
}
