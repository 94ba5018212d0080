/*
 * Wraps a caller-supplied LiveActivitiesCounter in a Koin module, registering that same instance
 * as the singleton returned for LiveActivitiesCounter lookups.
 */
@file:JvmName("LiveActivitiesCounterKt")

package nl.ns.framework.application

import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.defineLiveActivitiesCounter(counter: LiveActivitiesCounter) {
  single<LiveActivitiesCounter> {
    counter
  }
}

public fun liveActivitiesModule(counter: LiveActivitiesCounter): Module = module {
  defineLiveActivitiesCounter(counter)
}
