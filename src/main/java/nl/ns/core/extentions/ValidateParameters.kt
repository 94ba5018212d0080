package nl.ns.core.extentions

import nl.ns.core.plugin.ParameterInfo
import timber.log.Timber

/**
 * Validates and cleans the provided parameters based on the given parameter definitions.
 *
 * For each expected parameter:
 * - If the parameter is required:
 *     - It must exist in the `parameters` map and pass the provided validator. Otherwise,
 *       an IllegalArgumentException is thrown.
 * - If the parameter is optional:
 *     - If present but invalid, the parameter is removed from the result map.
 * - Any unknown parameters not included in [availableParameters] are also removed.
 *
 * Side effects:
 * - Removed or invalid parameters are logged using Timber.
 *
 * @param route A string used for logging and error messages to indicate context.
 * @param availableParameters A map of expected parameters with their metadata, including a validator
 * and whether the parameter is required.
 * @return A sanitized map containing only valid parameters from the input.
 * @throws IllegalArgumentException if a required parameter is missing or has an invalid type.
 */
internal fun Map<String, Any?>.validateParameters(
    route: String,
    availableParameters: Map<String, ParameterInfo>
) = buildMap<String, Any?> {
    // Starting from a full copy means valid parameters keep their values and only failing or
    // unknown keys are removed below.
    putAll(this@validateParameters)
    availableParameters.forEach { (name, info) ->
        val value = this[name]
        // A required key that is missing and one present with a null value are treated alike, and
        // both abort validation.
        if (info.required && (value == null || !info.isValidType(value))) {
            val exception =
                IllegalArgumentException("Required parameter '$name' missing or invalid type in route or identifier '$route'")
            Timber.w(exception)
            throw exception
        } else if (!info.required && value != null && !info.isValidType(value)) {
            val exception = Exception("Optional parameter '$name' has invalid type in route or identifier '$route'")
            Timber.w(exception)
            remove(name)
        }
    }
    (keys - availableParameters.keys).forEach { extraneousParameter ->
        val exception = Exception("Unknown parameter '$extraneousParameter' supplied to route or identifier '$route'")
        Timber.w(exception)
        remove(extraneousParameter)
    }
}
