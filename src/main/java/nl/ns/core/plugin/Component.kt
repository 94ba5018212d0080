package nl.ns.core.plugin

import androidx.compose.runtime.Composable
import nl.ns.core.extentions.validateParameters

/**
 * Abstract class representing a UI component provided by a plugin and managed via a [PluginRegistry].
 *
 * Subclasses must implement the Composable [Content] method to define the rendered UI, and provide
 * the component's [identifier] and [inputParameters] metadata.
 *
 * Use [Render] to render the component with validated parameters.
 */
abstract class Component {
    /**
     * Unique identifier for this component, used to locate it via the registry.
     */
    abstract val identifier: String
    /**
     * Map of parameter keys and their [ParameterInfo], used for input validation.
     */
    abstract val inputParameters: Map<String, ParameterInfo>

    /**
     * Renders the component's Composable UI using parameters that have been validated
     * according to [inputParameters].
     *
     * @param validatedParameters A map of validated input parameters to pass to the rendering logic.
     */
    @Composable
    protected abstract fun Content(validatedParameters: Map<String, Any?>)

    /**
     * Validates the input parameters and renders the [Content] if validation succeeds.
     *
     * @param parameters Raw input parameters provided to the component.
     */
    @Composable
    fun Render(parameters: Map<String, Any?> = emptyMap()) {
        // Validation failure for a required parameter is swallowed here, so Render emits no UI at
        // all rather than crashing the composition.
        val validatedParameters = try {
            parameters.validateParameters(identifier, inputParameters)
        } catch (exception: Exception) {
            // This early return skips Content entirely; callers get no signal beyond the warning
            // already logged during validation.
            return
        }
        Content(validatedParameters)
    }
}
