/*
 * Returns the standard kotlinx Dispatchers on each property read. This is the implementation the
 * coroutines module binds.
 */
package nl.ns.framework.threading.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DispatcherProviderImpl : DispatcherProvider {

    override val default: CoroutineDispatcher
        get() = Dispatchers.Default

    override val io: CoroutineDispatcher
        get() = Dispatchers.IO

    override val mainThread: CoroutineDispatcher
        get() = Dispatchers.Main
}
