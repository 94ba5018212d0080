package nl.ns.core.plugin

/**
 * Interface representing a plugin in the navigation system.
 *
 * A plugin defines a navigation [route], the navigation parameters it expects through [navigationParameters],
 * and a list of reusable UI [components] it provides.
 */
interface Plugin {
    /**
     * The unique navigation route identifier for this plugin.
     * This is used by the navigation system to direct users to this plugin's screen.
     */
    val route: String

    /**
     * The list of UI components provided by this plugin.
     * Each component can be rendered independently of navigation.
     */
    val components: List<Component>

    /**
     * A map defining expected navigation parameters for this plugin.
     * The key is the parameter name, and the value contains
     * a validator and whether it is required.
     */
    val navigationParameters: Map<String, ParameterInfo>
}
