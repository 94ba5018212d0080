/*
 * Provides one shared ErrorEntity instance for failures that carry no further detail.
 */
package nl.ns.framework.result

@Deprecated(
    message = "UnknownError is deprecated. Use a standard exception or error handling mechanism.",
    replaceWith = ReplaceWith("Exception or a custom error handling class")
)
object UnknownError : ErrorEntity
