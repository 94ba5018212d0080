package nl.ns.plugin

import nl.ns.core.plugin.Component
import nl.ns.core.plugin.ComposablePlugin
import nl.ns.core.plugin.Plugin
import nl.ns.core.plugin.PluginRegistry
import nl.ns.core.plugin.PluginRegistryHelper
import nl.ns.plugin.taxi.booking.TaxiBookingPlugin

/**
 * The order of plugins matters: getStartPlugin returns the first entry through getFirstPlugin.
 */
internal class AppPluginRegistry : PluginRegistry {
    override fun getComponent(name: String): Component? {
        return PluginRegistryHelper.findComponent(this, name)
    }

    override fun getComposablePlugins(): List<ComposablePlugin> {
        return PluginRegistryHelper.getComposablePluginList(this)
    }

    override fun getStartPlugin(): Plugin {
        return PluginRegistryHelper.getFirstPlugin(this)
    }

    /**
     * Built once per registry instance; pluginModule keeps that instance as a single.
     */
    override val plugins: List<Plugin> = listOf(TaxiBookingPlugin())
}
