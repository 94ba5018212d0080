package nl.ns.framework.threading.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart

/**
 * Flow which can be triggered with the [refresh] function.
 *
 * The first call to [collect] will be delivered immediately, from that point
 * collecting will happen whenenver [refresh] is called.
 *
 * Note that there is no load/process/synchronize/error emission, only emissions of [Unit].
 *
 */
class RefreshTriggerFlow private constructor(
    private val mutableTriggerEvents: MutableSharedFlow<Unit>,
    private val triggerEvents: Flow<Unit>,
) : Flow<Unit> by triggerEvents {

    /**
     * tryEmit never suspends; with one extra buffer slot and no active subscribers the event is
     * dropped, and a full buffer drops further triggers.
     */
    fun refresh() {
        mutableTriggerEvents.tryEmit(Unit)
    }

    companion object {

        operator fun invoke(): RefreshTriggerFlow {
            // Buffer of one lets refresh succeed without suspending while a collector is slow.
            val mutableTriggerEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
            // Each new collector gets one immediate Unit, so it loads once before any refresh.
            val triggerEvents = mutableTriggerEvents.onStart {
                emit(Unit)
            }
            return RefreshTriggerFlow(mutableTriggerEvents, triggerEvents)
        }
    }
}
