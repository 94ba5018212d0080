package nl.ns.core.navigation

/**
 * Interface for managing navigation between plugin-defined routes.
 *
 * Implementations of this interface handle navigating to other app screens dynamically defined by plugins.
 */
interface PluginNavigationManager {

    /**
     * Navigates to a destination route, optionally with parameters.
     *
     * @param route The navigation route to navigate to (e.g., "settings").
     * @param parameters Optional navigation arguments as a key-value map, defaults to empty.
     */
    fun navigateTo(route: String, parameters: Map<String, Any?>? = emptyMap())

    /**
     * Navigates back to the previous destination in the backstack.
     */
    fun navigateUp()
}
