/*
 * Koin bindings for coroutine threading: one shared application scope, plus dispatchers reachable
 * through DispatcherProvider or through the string qualifiers.
 */
package nl.ns.framework.threading.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import nl.ns.framework.threading.DEFAULT_THREAD
import nl.ns.framework.threading.IO_THREAD
import nl.ns.framework.threading.MAIN_THREAD
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coroutinesModule: Module =
    module { defineCoroutinesModule() }

private fun Module.defineCoroutinesModule() {
    // Declared as single, so every consumer shares this one scope and its cancellation.
    single<CoroutineScope>(qualifier = named(APPLICATION_SCOPE)) { createApplicationScope() }

    factory<DispatcherProvider> { DispatcherProviderImpl() }

    factory<CoroutineDispatcher>(qualifier = named(name = DEFAULT_THREAD)) { Dispatchers.Default }
    factory<CoroutineDispatcher>(qualifier = named(name = IO_THREAD)) { Dispatchers.IO }
    // Bound as MainCoroutineDispatcher, so it must be requested with that type, not as
    // CoroutineDispatcher.
    factory<MainCoroutineDispatcher>(qualifier = named(name = MAIN_THREAD)) { Dispatchers.Main }
}
