/*
 * Registers the app's plugins, here only taxi booking, and answers component, composable and
 * start-plugin lookups by handing this registry to shared helper functions.
 */
package nl.ns.plugin

import nl.ns.core.plugin.Component
import nl.ns.core.plugin.ComposablePlugin
import nl.ns.core.plugin.Plugin
import nl.ns.core.plugin.PluginRegistry
import nl.ns.core.plugin.getComponentFromRegistry
import nl.ns.core.plugin.getComposablePluginsFromRegistry
import nl.ns.core.plugin.getStartPluginFromRegistry
import nl.ns.plugin.taxi.booking.TaxiBookingPlugin

internal class AppPluginRegistry : PluginRegistry {
    override fun getComponent(name: String): Component? {
        return getComponentFromRegistry(this, name)
    }

    override fun getComposablePlugins(): List<ComposablePlugin> {
        return getComposablePluginsFromRegistry(this)
    }

    override fun getStartPlugin(): Plugin {
        return getStartPluginFromRegistry(this)
    }

    /**
     * The list is built once per registry instance, and both the lookup helpers and the navigation
     * manager's route search read from it.
     */
    override val plugins: List<Plugin> = listOf(TaxiBookingPlugin())
}
