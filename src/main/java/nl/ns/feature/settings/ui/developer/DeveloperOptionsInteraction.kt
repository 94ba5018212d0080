/*
 * Event interface for the developer options screen. Every method has an empty default body, so an
 * implementer overrides only the events it handles.
 */
package nl.ns.feature.settings.ui.developer

import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.network.environment.Environment

/**
 * Callbacks of the developer options screen; each does nothing unless overridden.
 */
interface DeveloperOptionsInteraction {
    fun onCopyToClipboard(key: String, value: String) {}

    fun onEnvironmentSwitched(environment: Environment) {}

    fun onAnalyticsEnvironmentSwitched(analyticsEnvironment: AnalyticsEnvironment) {}

    fun onClickToggleAvoDebugger() {}

    fun navigateToFeatureToggles() {}
}
