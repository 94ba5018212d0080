/*
 * Koin module that registers both migration actions as factories, so each lookup builds a new
 * instance wired with the PropertyService and either the language setter or the planner
 * preferences.
 */
@file:JvmName("MigrationsModuleKt")

package nl.ns.feature.startup.start.migrations

import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.PlannerPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

val migrationsModule =
    module {
        registerDefinitions()
    }

private fun Module.registerDefinitions() {
    factory {
        LanguageMigrationAction(
            propertyService = get<PropertyService>(),
            setLanguage = get<SetLanguage>()
        )
    }

    // Only dependencies are passed, so TravelPlannerMigrationAction keeps its default name.
    factory {
        TravelPlannerMigrationAction(
            propertyService = get<PropertyService>(),
            plannerPreferences = get<PlannerPreferences>()
        )
    }
}
