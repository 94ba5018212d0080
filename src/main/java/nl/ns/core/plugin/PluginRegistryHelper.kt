package nl.ns.core.plugin

/**
 * Returns the first [Plugin] in the registry's list.
 *
 * @param registry The [PluginRegistry] instance.
 * @return The first available [Plugin].
 */
internal fun getStartPluginFromRegistry(registry: PluginRegistry): Plugin = registry.plugins.first()

/**
 * Returns all plugins in the registry that implement [ComposablePlugin].
 *
 * @param registry The [PluginRegistry] instance.
 * @return A list of composable-capable plugins.
 */
internal fun getComposablePluginsFromRegistry(registry: PluginRegistry): List<ComposablePlugin> = registry
    .plugins
    .filterIsInstance<ComposablePlugin>()
/**
 * Finds a [Component] from the registry by its unique identifier.
 *
 * Searches across all plugins and their components.
 *
 * @param registry The [PluginRegistry] to search.
 * @param identifier The identifier of the component to find.
 * @return The matching [Component], or `null` if not found.
 */
internal fun getComponentFromRegistry(
    registry: PluginRegistry,
    identifier: String
): Component? = registry.plugins
    .asSequence()
    .map { it.components }
    .flatten()
    .firstOrNull { it.identifier == identifier }
