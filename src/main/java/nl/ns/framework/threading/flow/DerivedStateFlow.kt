package nl.ns.framework.threading.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * A StateFlow whose current value is computed on demand by [getValue]
 * and whose updates are taken from [flow].
 */
class DerivedStateFlow<T>(
    private val getValue: () -> T,
    private val flow: Flow<T>
) : StateFlow<T> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<T>): Nothing = coroutineScope {
        // Each collector gets its own stateIn scoped to this collection, so the upstream is
        // subscribed per collector and cancelled when collection ends.
        val shareIn =  flow.distinctUntilChanged().stateIn(this)
        shareIn.collect(collector)
    }

    /**
     * Holds exactly one element, recomputed from getValue on every read rather than cached.
     */
    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * Recomputed on each access, so it can differ from the last value emitted by collect.
     */
    override val value: T
        get() = getValue()
}
