/*
 * Declares the empty marker interface that every error carried by Result.Error must implement.
 */
package nl.ns.framework.result

@Deprecated(
    message = """The ErrorEntity interface and its implementations are deprecated. Consider using a more standardized error handling approach or Kotlin's built-in exceptions.""",
    replaceWith = ReplaceWith("Throwable or a suitable error class")
)
interface ErrorEntity
