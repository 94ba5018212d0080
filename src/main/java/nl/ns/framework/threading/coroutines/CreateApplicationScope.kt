/*
 * Builds a Default-dispatcher scope whose SupervisorJob is a child of the process lifecycle
 * scope's job. A failing child leaves its siblings running.
 */
package nl.ns.framework.threading.coroutines

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

fun createApplicationScope(): CoroutineScope {
    return CoroutineScope(
        context = SupervisorJob(parent = ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.job) + Dispatchers.Default,
    )
}
