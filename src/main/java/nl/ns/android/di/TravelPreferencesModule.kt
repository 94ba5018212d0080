/*
 * Bundles the plannable modality and travel preferences modules. It also supplies
 * CardModalityApiService through Configuration.getEnabledModalityApiService, which is called again
 * on each injection because the binding is a factory.
 */
package nl.ns.android.di

import nl.ns.android.configuration.Configuration
import nl.ns.plugin.planner.preferences.di.travelPreferencesFeatureModule
import nl.ns.lib.mivatec.data.plannablemodality.enabled.CardModalityApiService
import nl.ns.lib.mivatec.data.plannablemodality.plannableModalityModule
import org.koin.dsl.module

val travelPreferencesModule =
    module {
        includes(plannableModalityModule)
        includes(travelPreferencesFeatureModule)
        factory<CardModalityApiService> {
            Configuration.getEnabledModalityApiService()
        }
    }
