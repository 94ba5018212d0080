/*
 * Marks failures of the encrypted canary storage and keeps the underlying cause.
 */
package nl.ns.lib.authentication.data.tokenstorage

internal class CanaryException(message: String, cause: Throwable) : IllegalStateException(message, cause)
