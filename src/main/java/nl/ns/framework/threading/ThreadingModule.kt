/*
 * One Koin module that includes the coroutine and RxJava threading bindings, so a single
 * registration covers both.
 */
package nl.ns.framework.threading

import nl.ns.framework.threading.coroutines.coroutinesModule
import nl.ns.framework.threading.rxjava.rxjavaModule
import org.koin.core.module.Module
import org.koin.dsl.module

val threadingModule: Module = module { defineThreadingModule() }

private fun Module.defineThreadingModule() {
    includes(
        coroutinesModule,
        rxjavaModule,
    )
}
