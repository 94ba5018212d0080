/*
 * Registers the travel assistance settings singletons in Koin. Each is bound to its interface and
 * gets a key-value store resolved by a named qualifier.
 */
package nl.ns.lib.travelassistance.settings

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val module: Module = module {

    declareDefinitions(this)
}

private fun declareDefinitions(module: Module): Unit = module.run {

    // Uses the travel planner preferences store and the application scope, so the eagerly shared
    // StateFlow lives as long as that scope.
    single<TravelAssistanceEnabled> {
        TravelAssistanceEnabledImpl(
            keyValueStore = get(named("TRAVELPLANNER_PREFS_STORAGE")),
            coroutineScope = get(named("APPLICATION_SCOPE")))
    }

    // Resolves its store under a different qualifier than the on/off switch; the support tool
    // lookup is injected unqualified.
    single<TravelAssistanceSettings> {
        TravelAssistanceSettingsImpl(
            keyValueStore = get(named("TRAVEL_PLANNER_OPTIONS_QUALIFIER")),
            getTravelAssistanceFeature = get()
        )
    }
}

/**
 * Every access returns the same module instance.
 */
val travelAssistanceSettingsModule: Module
    get() = module
