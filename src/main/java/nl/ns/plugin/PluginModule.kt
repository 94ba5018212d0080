/*
 * Koin wiring: one shared registry for the app, and a new navigation manager per request, built
 * from that registry and an activity passed as a parameter.
 */
package nl.ns.plugin

import androidx.appcompat.app.AppCompatActivity
import nl.ns.core.navigation.PluginNavigationManager
import nl.ns.core.plugin.PluginRegistry
import org.koin.dsl.module

val pluginModule = module {
    single<PluginRegistry> { AppPluginRegistry() }
    factory<PluginNavigationManager> { (activity: AppCompatActivity) ->
        AppPluginNavigationManager(get(), activity)
    }
}
