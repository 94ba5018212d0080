/*
 * Polls departure times for one stop on a timer built from repeatEvery, read as milliseconds,
 * running the work on the given dispatcher, IO by default. Each tick calls the use case with only
 * the stop code and emits the list only on success, while transformLatest cancels a fetch still
 * running when the next tick arrives.
 */
package nl.ns.lib.departures.domain.btm

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.ns.framework.threading.coroutines.timerFlow
import nl.ns.lib.departures.domain.usecase.GetBTMDepartureTimes

public class DefaultGetBTMDepartureTimesFlow(
    private val getBTMDepartureTimes: GetBTMDepartureTimes,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : GetBTMDepartureTimesFlow {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        stopCode: String,
        repeatEvery: Long
    ): Flow<List<BtmDepartureTime>> =
        timerFlow(repeatEvery.toDuration(DurationUnit.MILLISECONDS))
            .transformLatest {
                getBTMDepartureTimes(
                    stopCode,
                    null,
                    null,
                    null
                ).onSuccess { emit(it) }
            }
            .flowOn(dispatcher)
}
