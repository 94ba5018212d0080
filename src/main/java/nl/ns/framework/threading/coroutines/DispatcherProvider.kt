/*
 * Exposes the default, IO and main dispatchers behind a replaceable interface.
 */
package nl.ns.framework.threading.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {

    val default: CoroutineDispatcher

    val io: CoroutineDispatcher

    val mainThread: CoroutineDispatcher
}
