@file:JvmName("DerivedStateFlowKt")

package nl.ns.framework.threading.flow

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Reads the source value at call time, so value always reflects the current source state without
 * any collection running.
 */
@Suppress("FunctionName")
private fun <T1, R> applyTransform(transform: (value: T1) -> R, stateFlow: StateFlow<T1>) = transform(stateFlow.value)

/**
 * Creates a DerivedStateFlow which applies a given [transform] to every value of the current flow.
 * The result can be used wherever a StateFlow is required.
 */
fun <T1, R> StateFlow<T1>.mapState(transform: (T1) -> R): StateFlow<R> =
    DerivedStateFlow(
        getValue = { applyTransform(transform, this) },
        flow = this.map(transform)
    )
