/*
 * Opens plugin screens by route: it looks the route up in the registry, validates any parameters
 * against the plugin's declared navigation parameters, and starts the plugin's intent from the
 * given activity. Navigating up finishes that activity.
 */
package nl.ns.plugin

import android.app.Activity
import nl.ns.core.extentions.validateParameters
import nl.ns.core.navigation.PluginNavigationManager
import nl.ns.core.plugin.ActivityPlugin
import nl.ns.core.plugin.ComposablePlugin
import nl.ns.core.plugin.Plugin
import nl.ns.core.plugin.PluginRegistry
import timber.log.Timber

class AppPluginNavigationManager(
    private val pluginRegistry: PluginRegistry,
    private val activity: Activity
) :
    PluginNavigationManager {

    override fun navigateTo(route: String, parameters: Map<String, Any?>?) {
        // find returns the first plugin with this route, so a duplicate route hides any later
        // entry, and an unknown route is logged and ignored.
        val plugin = pluginRegistry.plugins.find { it.route == route }
        if (plugin == null) {
            Timber.e(Exception("route: $route is not registered in the plugin registry."))
            return
        }

        val params: Map<String, Any?>? = parameters?.let {
            try {
                parameters.validateParameters(route, plugin.navigationParameters)
            } catch (e: Exception) {
                // A validation exception stops navigation without logging, while null parameters
                // skip validation and are passed on as null.
                return
            }
        }


        when (plugin) {
            is ActivityPlugin -> {
                val intent = plugin.getIntent(activity, params)
                activity.startActivity(intent)
            }

            is ComposablePlugin -> {
                // Composable plugins are not handled here
            }
        }
    }

    override fun navigateUp() {
        activity.finish()
    }
}
