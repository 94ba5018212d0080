package nl.ns.core.plugin

/**
 * Describes a parameter with its validation logic and requirement status.
 *
 * @param isValidType A function that returns `true` if the parameter value is valid.
 * @param required Whether this parameter must be present.
 */
data class ParameterInfo(val isValidType: (Any) -> Boolean, val required: Boolean)
