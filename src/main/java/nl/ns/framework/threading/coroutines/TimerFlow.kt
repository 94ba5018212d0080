/*
 * Emits Unit at once, then again after each period, until the collecting coroutine is no longer
 * active.
 */
package nl.ns.framework.threading.coroutines

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlin.time.Duration

fun timerFlow(period: Duration): Flow<Unit> = flow {
    // The first tick comes without waiting.
    emit(Unit)
    while (currentCoroutineContext().isActive) {
        delay(period)
        if (currentCoroutineContext().isActive) emit(Unit)
    }
}
