/*
 * Wraps an optional message in an ErrorEntity so a state failure can travel inside Result.Error.
 */
package nl.ns.framework.result

@Deprecated(
    message = "IllegalStateError is deprecated. Use IllegalStateException or a suitable Kotlin exception.",
    replaceWith = ReplaceWith("IllegalStateException(message)")
)
class IllegalStateError(val message: String? = null) : ErrorEntity
