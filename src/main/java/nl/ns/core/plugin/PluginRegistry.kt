package nl.ns.core.plugin

/**
 * Registry that provides access to available [Plugin]s and utility methods to fetch specific plugin types or components.
 *
 * Implementations should be responsible for managing the lifecycle and availability of plugins in the app.
 */
interface PluginRegistry {
    /**
     * List of [Plugin]s currently registered and available to the app.
     */
    val plugins: List<Plugin>
    /**
     * Retrieves a [Component] by its unique [identifier] from all available plugins.
     *
     * @param identifier The unique identifier of the component to retrieve.
     * @return A matching [Component] if found, or `null` if none exists.
     */
    fun getComponent(identifier: String): Component? = getComponentFromRegistry(registry = this, identifier = identifier)

    /**
     * Returns the list of plugins that implement [ComposablePlugin].
     *
     * @return A list of composable-compatible plugins.
     */
    fun getComposablePlugins() = getComposablePluginsFromRegistry(registry = this)

    /**
     * Returns the first plugin registered in the [plugins] list.
     *
     * @return The start [Plugin].
     */
    fun getStartPlugin() = getStartPluginFromRegistry(registry = this)
}
