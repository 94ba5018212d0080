/*
 * A plugin whose screen is drawn directly as Compose UI from nullable parameters.
 */
package nl.ns.core.plugin

import androidx.compose.runtime.Composable

interface ComposablePlugin : Plugin {
    @Composable
    fun Render(parameters: Map<String, Any?>?)
}
